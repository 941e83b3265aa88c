/*
 * Shows the user's withdrawal history in a pull-to-refresh list. initView starts a refresh, turns
 * off load-more, builds an adapter that renders each CashDetailsBean row, and attaches a refresh
 * listener that calls getCashDetails. A non-empty response replaces dataList in place and notifies
 * the adapter. An empty or null response hides the list and shows the tvDefault text instead.
 * onRefresh stops the refresh indicator from both the error and completion callbacks.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CommonAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.CashDetailsBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CashDetailsActivity extends ParentTitleBarActivity {
	
	
	private static final String TAG = CashDetailsActivity.class.getSimpleName();
	@BindView(R.id.llayout_title_bar)
	RelativeLayout llayoutTitleBar;
	@BindView(R.id.recycler)
	RecyclerView recycler;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.tv_default)
	TextView tvDefault;
	@BindView(R.id.tv_left)
	TextView tvLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	private CommonAdapter<CashDetailsBean> adapter;
	/**
	 * The adapter is given this same list, so getCashDetails mutates it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<CashDetailsBean> dataList = new ArrayList<>();

	@Override
	protected String title() {
		return "提现记录";
	}

	@Override
	protected void initBundle(Bundle bundle) {

	}

	@Override
	protected int layoutId() {
		return R.layout.activity_cash_details;
	}

	@Override
	protected void initData() {


	}

	@Override
	protected void initView() {
		initNaviView();
		// getDatas loads nothing; every fetch goes through the refresh listener set at the end of
		// this method.
		refreshLayout.autoRefresh();
		// With load-more off, the finishLoadMore branch in onRefresh is skipped.
		refreshLayout.setEnableLoadMore(false);
		adapter = new CommonAdapter<CashDetailsBean>(this, R.layout.item_recycler_cash_details, dataList) {
			@Override
			protected void convert(BaseViewHolder holder, CashDetailsBean bean) {
				LinearLayout llayoutRefuseReason = holder.getView(R.id.llayout_refuse_reason);
				View div = holder.getView(R.id.div);
				// Rows are recycled, so the refusal block is hidden on every bind. Without this, a
				// row reused from a rejected record would keep showing its reason.
				llayoutRefuseReason.setVisibility(View.GONE);
				div.setVisibility(View.GONE);
				/**
				 *0:已申请 （正在审核）
				 *1:平台已同意（待打款）
				 *2:平台拒绝（提现失败，请重新申请）
				 *3:打款成功（到账成功）
				 *4:打款被拒绝（后台审核没能通过，请重新申请）
				 */
				Integer status = bean.getStatus();
				// Only statuses 2 and 4 reveal the refusal block and divider; codes 0 to 4 each
				// set their own status label.
				if (!StringUtils.isEmpty(status)) {
					switch (status) {
						case 0:
							holder.setText(R.id.tv_status, "已申请,等待处理");
							break;
						case 1:
							holder.setText(R.id.tv_status, "已同意");
							break;
						case 2:
							llayoutRefuseReason.setVisibility(View.VISIBLE);
							div.setVisibility(View.VISIBLE);
							holder.setText(R.id.tv_status, "已拒绝");
							break;
						case 3:
							holder.setText(R.id.tv_status, "已到账");
							break;
						case 4:
							llayoutRefuseReason.setVisibility(View.VISIBLE);
							div.setVisibility(View.VISIBLE);
							holder.setText(R.id.tv_status, "打款拒绝");
							break;
					}
				}
				// Empty values are written as "" so that recycled rows do not keep text from
				// earlier records.
				holder.setText(R.id.tv_phone, StringUtils.isEmpty(bean.getMobile()) ? "" : bean.getMobile());
				// doubleValue keeps any fraction, so 12.5 is passed to formatPrice as is.
				holder.setText(R.id.tv_money, StringUtils.isEmpty(bean.getCash()) ? "" : StringUtils.formatPrice(bean.getCash().doubleValue()));
				/**
				 *0:微信
				 *1:支付宝
				 *2:银行卡
				 */
				String balanceType = bean.getBalanceType();
				// balanceType is compared as the strings "0", "1" and "2", while status is an
				// Integer.
				if (!StringUtils.isEmpty(bean.getBalanceType())) {
					switch (balanceType) {
						case "0":
							holder.setText(R.id.tv_balance_type, "微信");
							break;
						case "1":
							holder.setText(R.id.tv_balance_type, "支付宝");
							break;
						case "2":
							holder.setText(R.id.tv_balance_type, "银行卡");
							break;
					}
				}

				holder.setText(R.id.tv_name, StringUtils.isEmpty(bean.getRealname()) ? "" : bean.getRealname());
				holder.setText(R.id.tv_account, StringUtils.isEmpty(bean.getBalanceAccount()) ? "" : bean.getBalanceAccount());
				// The request date is converted by TimeUtil.formatUTC into the yyyy-MM-dd HH:mm:ss
				// pattern.
				holder.setText(R.id.tv_date, StringUtils.isEmpty(bean.getAskForDate()) ? "" : TimeUtil.formatUTC(bean.getAskForDate(), "yyyy-MM-dd HH:mm:ss"));
				holder.setText(R.id.tv_refuse_reason, StringUtils.isEmpty(bean.getRefuseReason()) ? "" : bean.getRefuseReason());
			}
		};
		recycler.setLayoutManager(new LinearLayoutManager(this));
		recycler.setAdapter(adapter);

		// Every pull calls getCashDetails again; the lambda's layout argument is not used.
		refreshLayout.setOnRefreshListener(refreshLayout -> {
			getCashDetails();
		});
	}

	@Override
	protected void getDatas() {

	}

	/**
	 * 获取提现明细
	 */
	private void getCashDetails() {

		HttpUtil.getInstance().toSubscribe(Api.getDefault().onCashDetails(),
				new ProgressSubscriber<List<CashDetailsBean>>(this, false) {
					@Override
					protected void _onNext(List<CashDetailsBean> list) {
						// An empty or null list hides the whole refresh layout and leaves dataList
						// as it was.
						if (list != null && list.size() > 0) {
							tvDefault.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.VISIBLE);
							dataList.clear();
							dataList.addAll(list);
							adapter.notifyDataSetChanged();
						} else {
							tvDefault.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						}

					}

					@Override
					protected void _onError(String message) {
						// The refresh is ended before the toast is shown, so the indicator stops
						// on failure too.
						onRefresh();
						showToast(message);
					}

					@Override
					public void onCompleted() {
						// On success the refresh indicator is stopped here, after
						// super.onCompleted runs.
						super.onCompleted();
						onRefresh();
					}
				}, "CashDetailsActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
	}

	/**
	 * The null check guards against the layout not being bound. setNoMoreData(false) clears the
	 * no-more flag after each refresh.
	 */
	private void onRefresh() {
		if (refreshLayout != null) {
			if (refreshLayout.isEnableRefresh()) {
				refreshLayout.finishRefresh();
				refreshLayout.setNoMoreData(false);
			}
			if (refreshLayout.isEnableLoadMore()) {
				refreshLayout.finishLoadMore();
			}
		}
	}

}
