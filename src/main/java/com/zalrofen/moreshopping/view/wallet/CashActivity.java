/*
 * Requests a cash withdrawal from the wallet. initData builds three account-type rows (Alipay,
 * WeChat, bank card), which appear in a non-scrolling list; tapping a row stores its title in
 * category. getDatas defaults category to Alipay and fetches the withdrawal counts that fill the
 * total, remaining and fee-notice texts. The apply button checks category and amount, hides the
 * keyboard and opens a password popup. Once the password is complete, onSupplyMoney posts the
 * request and closes the screen on success.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CategoryAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.IconTextLabel;
import com.zalrofen.moreshopping.bean.SupplyMoneyBean;
import com.zalrofen.moreshopping.bean.WithdrawalsNumberBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.KeyboardUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;
import com.zalrofen.moreshopping.widget.pwd.SelectPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CashActivity extends ParentTitleBarActivity {


	private static final String TAG = CashActivity.class.getSimpleName();
	@BindView(R.id.llayout_title_bar)
	RelativeLayout llayoutTitleBar;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.recyclerview_cash)
	RecyclerView recyclerview;
	@BindView(R.id.tv_total)
	TextView tvTotal;
	@BindView(R.id.tv_surplus)
	TextView tvSurplus;
	@BindView(R.id.tv_notice)
	TextView tvNotice;
	@BindView(R.id.btn_apply_cash)
	Button btnApplyCash;
	@BindView(R.id.tv_left)
	TextView tvLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.ed_cash_amount)
	EditText edAmount;
	/**
	 * Free-withdrawal count returned by the server, kept as text and placed into both count slots
	 * of the notice.
	 */
	private String total = "";
	private CategoryAdapter adapter;
	/**
	 * Row order fixes the click positions: 0 is Alipay, 1 is WeChat and 2 is bank card.
	 */
	private List<IconTextLabel> datas = new ArrayList<>();
	/**
	 * Holds the title text of the chosen row. onViewClicked compares it with the same string
	 * resources that label the rows, so labels and comparisons must use the same resources.
	 */
	private String category = "";
	private String password = "";

	@Override
	protected String title() {
		return getResources().getString(R.string.cash);
	}

	@Override
	protected void initBundle(Bundle bundle) {

	}

	@Override
	protected int layoutId() {
		return R.layout.activity_cash;
	}

	@Override
	protected void initData() {
		// The labels come from the same string resources that onViewClicked later compares
		// category against.
		IconTextLabel bean1 = new IconTextLabel(R.drawable.icon_zhifubao, getResources().getString(R.string.alipay));
		IconTextLabel bean2 = new IconTextLabel(R.drawable.icon_weixing, getResources().getString(R.string.wechat));
		IconTextLabel bean3 = new IconTextLabel(R.drawable.yinghangka, getResources().getString(R.string.bank_card));

		datas.add(bean1);
		datas.add(bean2);
		datas.add(bean3);

	}

	@Override
	protected void initView() {
		initNaviView();
		tvRight.setText("提现记录");
		tvRight.setTextColor(getResources().getColor(R.color.color_333333));
		tvRight.setOnClickListener((view) -> {
			startActivity(CashDetailsActivity.class);
		});

		// Placeholders with empty values until getWithdrawalsNumber returns.
		tvTotal.setText(String.format(getResources().getString(R.string.format_total_withdrawals), ""));
		tvSurplus.setText(String.format(getResources().getString(R.string.format_surplus_withdrawals), ""));
		// The fee percentage is read from the "bill_of_charge" preference and wrapped in a red
		// font tag, which Html.fromHtml renders; the counts stay blank here.
		String notice = "每月可免费提现 次，超过 次<font color=\"#FF0000\">按提现金额的" + PreferencesUtil.getString("bill_of_charge") + "%</font>收取手续费。";
		tvNotice.setText(Html.fromHtml(notice));

		adapter = new CategoryAdapter(this, datas, "CASH");
		recyclerview.setAdapter(adapter);
		// Vertical scrolling is disabled so the three fixed rows do not scroll on their own inside
		// the page.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;// 禁用滚动
			}
		};
		recyclerview.setLayoutManager(layoutManager);
		recyclerview.addItemDecoration(new RecycleViewDivider(this, 0));

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClickListener(View view, int position) {
				// position indexes datas directly, so category receives the row title, for example
				// the alipay string for position 0.
				category = datas.get(position).getTitle();
			}

			@Override
			public boolean onItemLongClickListener(int position) {
				return false;
			}
		});


	}

	@Override
	protected void getDatas() {
		// Alipay is preselected, so the apply button works even if no row is tapped.
		category = getResources().getString(R.string.alipay);
		getWithdrawalsNumber();
	}


	@OnClick(R.id.btn_apply_cash)
	public void onViewClicked() {

		final SupplyMoneyBean bean = new SupplyMoneyBean();

		if (StringUtils.isEmpty(category)) {
			showToast("请选择提现账户类型");
		} else {

			// Only Alipay continues, with withdrawType 1; WeChat and bank card show a "not open
			// yet" toast and return.
			if (getResources().getString(R.string.wechat).equals(category)) {
				showToast("微信暂未开放");
				return;
			} else if (getResources().getString(R.string.alipay).equals(category)) {
				bean.setWithdrawType(1);
			} else if (getResources().getString(R.string.bank_card).equals(category)) {
				showToast("银行卡暂未开放");
				return;
			} else {
				showToast("请选择提现类型");
			}
			String amount = edAmount.getText().toString().trim();
			if (StringUtils.isEmpty(amount)) {
				showToast("请输入提现金额");
			} else {
				// Integer.valueOf accepts only whole numbers within int range. Input such as
				// "12.5", "abc" or "99999999999" throws, shows a toast and returns.
				int money;
				try {
					money = Integer.valueOf(amount);
				} catch (NumberFormatException e) {
					showToast("请输入正确的提现金额");
					return;
				}
				if (money == 0) {
					showToast("提现金额不能为零");
				} else if ((money % 10) != 0) {
					showToast("请输入10的倍数");
				} else if (money > WalletFragment.balance) {
					showToast("余额不足");
				} else {
					// The trimmed text is sent as typed, not the parsed int, so "030" is sent as
					// "030" although it was checked as 30.
					bean.setMoney(amount);

					//隐藏软键盘
					KeyboardUtil.hideKeyboard(this);

					//显示密码键盘
					SelectPopupWindow menuWindow = new SelectPopupWindow(CashActivity.this,
							new SelectPopupWindow.OnPopWindowClickListener() {

								@Override
								public void onPopWindowClickListener(String psw, boolean isComplete) {
									// The popup reports every change; the request is sent only
									// when isComplete is true, using the bean captured above.
									if (isComplete) {//输入密码完成了
										password = psw;//密码
										bean.setPayPassword(password);
										onSupplyMoney(bean);

									}
								}
							});
					//获取屏幕高度
					Rect rect = new Rect();
					// The visible frame's bottom, subtracted from the decor height, gives the
					// height covered at the bottom of the window. For example, 1920 − 1800 = 120,
					// so the popup is lifted 120 px.
					getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
					int winHeight = getWindow().getDecorView().getHeight();
					//显示window
					menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
							0, winHeight - rect.bottom);

				}
			}


		}
	}

	/**
	 * 申请提现
	 *
	 * @param bean 请求体
	 */
	private void onSupplyMoney(SupplyMoneyBean bean) {
		if (!NetUtils.isNetworkReachable()) {
			ToastUtil.showText("无网络，请检查网络连接");
		} else {
			HttpUtil.getInstance().toSubscribe(Api.getDefault().onSupplyMoney(bean),
					new ProgressSubscriber<String>(this, true) {
						@Override
						protected void _onNext(String s) {
							// On success the screen closes without setting a result code.
							showToast("申请成功，待平台审核");
							finish();
						}

						@Override
						protected void _onError(String message) {
							showToast(message);

						}
					}, "CashActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

		}
	}

	/**
	 * 获取提现相关数据
	 */
	private void getWithdrawalsNumber() {
		if (!NetUtils.isNetworkReachable()) {
			ToastUtil.showText("无网络，请检查网络连接");
		} else {
			Map<String, Object> map = new HashMap<>();
			// The user id is read from the "loginid" preference and is the only field in the
			// request.
			map.put("id", PreferencesUtil.getString("loginid"));
			LogUtils.d(TAG, "getWithdrawalsNumber:" + JsonMananger.beanToJson(map));

			RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
			HttpUtil.getInstance().toSubscribe(Api.getDefault().onWithdrawalsNum(body),
					new ProgressSubscriber<WithdrawalsNumberBean>(this, false) {
						@Override
						protected void _onNext(WithdrawalsNumberBean bean) {
							// A null response leaves the blank placeholders set in initView.
							if (bean != null) {
								total = bean.getTotal();
								tvTotal.setText(String.format(getResources().getString(R.string.format_total_withdrawals),
										total));
								tvSurplus.setText(String.format(getResources().getString(R.string.format_surplus_withdrawals),
										bean.getRemainder()));
								// The same total fills both slots: a total of "3" gives
								// "每月可免费提现3次，超过3次" followed by the red fee percentage.
								String notice = "每月可免费提现" + total + "次，超过" + total + "次<font color=\"#FF0000\">按提现金额的"
										+ PreferencesUtil.getString("bill_of_charge") + "%</font>收取手续费。";
								tvNotice.setText(Html.fromHtml(notice));
							}

						}

						@Override
						protected void _onError(String message) {
							showToast(message);

						}
					}, "CashActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

		}
	}


}
