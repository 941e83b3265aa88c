/*
 * Lets the user bind a WeChat or Alipay payout account, or replace one already bound. The intent
 * supplies the screen title, two "already bound" flags and the current account. initView shows
 * either the bind button or the modify button, depending on which title matches and on that
 * channel's flag. Either button reads the two fields, records in msg which action ran, and calls
 * bindModifyWechatAlipay with type 0 for WeChat or 1 for Alipay. That method validates the input,
 * posts the JSON request, and on success sets BIND_RESULTCODE and finishes.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class WechatOrAlipayActivity extends ParentTitleBarActivity {


	private static final String TAG = WechatOrAlipayActivity.class.getSimpleName();
	@BindView(R.id.llayout_title_bar)
	RelativeLayout llayoutTitleBar;
	@BindView(R.id.tv_left)
	TextView tvLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.et_bind_name)
	EditText edBindName;
	@BindView(R.id.et_bind_nodify)
	EditText edBindNodify;
	@BindView(R.id.btn_bind)
	Button btnBind;
	@BindView(R.id.btn_modify)
	Button btnModify;
	/**
	 * Compared against the wechat and alipay string resources, both to pick which button is shown
	 * and to pick the request type. A title matching neither, including a missing extra (equals on
	 * null is false), leaves the buttons as the layout sets them, and clicks then send nothing.
	 */
	private String title = "";
	private boolean isWXBind; //是否绑定微信
	private boolean isABind; //是否绑定支付宝
	/**
	 * Set by the click handler before the request is sent, and read again in _onNext to pick the
	 * success toast. Both values end with result BIND_RESULTCODE and finish.
	 */
	private String msg = "bind"; //判断 绑定还是编辑
	/**
	 * The account already bound, from the "account" extra. It is used only to reject a new account
	 * that is identical to it.
	 */
	private String account_ = "";


	@Override
	protected String title() {
		return title;
	}

	@Override
	protected void initBundle(Bundle bundle) {
		// The bundle parameter is ignored; all four values come from the launching intent, and a
		// missing boolean extra counts as not bound.
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			isWXBind = intent.getBooleanExtra("isWXBind", false);
			isABind = intent.getBooleanExtra("isABind", false);
			account_ = intent.getStringExtra("account");
		}
	}

	@Override
	protected int layoutId() {
		return R.layout.activity_wechat_or_alipay;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		initNaviView();

		// A title matching neither channel only logs, so both buttons keep their layout-default
		// visibility.
		if (!StringUtils.isEmpty(title)) {
			//1.绑定微信或者修改
			if (getResources().getString(R.string.wechat).equals(title)) {
				if (isWXBind) {
					btnBind.setVisibility(View.GONE);
					btnModify.setVisibility(View.VISIBLE);
				} else {
					btnBind.setVisibility(View.VISIBLE);
					btnModify.setVisibility(View.GONE);
				}
			} else if (getResources().getString(R.string.alipay).equals(title)) {
				//2.绑定支付宝或者修改
				if (isABind) {
					btnBind.setVisibility(View.GONE);
					btnModify.setVisibility(View.VISIBLE);
				} else {
					btnBind.setVisibility(View.VISIBLE);
					btnModify.setVisibility(View.GONE);
				}

			} else {
				LogUtils.d(TAG, "未知====");
			}

		}
	}

	@Override
	protected void getDatas() {

	}


	@OnClick({R.id.btn_bind, R.id.btn_modify})
	public void onViewClicked(View view) {
		// Both inputs are trimmed, so text made only of spaces becomes empty and fails validation.
		// edBindName holds the real name and edBindNodify holds the account.
		String userName = edBindName.getText().toString().trim();
		String mAccount = edBindNodify.getText().toString().trim();

		switch (view.getId()) {
			case R.id.btn_bind://绑定
				msg = "bind";
				if (getResources().getString(R.string.wechat).equals(title)) {
					bindModifyWechatAlipay(0, mAccount, userName);//微信
				} else if (getResources().getString(R.string.alipay).equals(title)) {
					bindModifyWechatAlipay(1, mAccount, userName);//支付宝
				}
				break;
			case R.id.btn_modify://修改
				msg = "modify";
				if (getResources().getString(R.string.wechat).equals(title)) {
					bindModifyWechatAlipay(0, mAccount, userName);//微信
				} else if (getResources().getString(R.string.alipay).equals(title)) {
					bindModifyWechatAlipay(1, mAccount, userName);//支付宝
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 绑定或者修改微信支付宝
	 *
	 * @param type    0微信  1支付宝
	 * @param account 账号
	 * @param name    真实姓名
	 */
	private void bindModifyWechatAlipay(int type, String account, String name) {
		// The checks run in a fixed order: network, name, account, then difference from the old
		// account. The first one that fails shows a toast and no request is sent.
		if (!NetUtils.isNetworkReachable()) {
			ToastUtil.showText("无网络，请检查网络连接");
		} else {
			// type goes into the map before validation, but the map is dropped whenever a later
			// check fails.
			Map<String, Object> map = new HashMap<>();
			map.put("type", type);
			if (StringUtils.isEmpty(name)) {
				showToast("请输入用户真实姓名");
			} else {
				map.put("name", name);
				if (StringUtils.isEmpty(account)) {
					showToast("请输入账号");
				} else {
					// The comparison is exact and case-sensitive, so "abc" against a stored "ABC"
					// is accepted as a new account.
					if (account.equals(account_)) {
						showToast("不能与原账号相同");
					} else {
						map.put("account", account);
						// The body is a JSON object with the keys type, name and account, for
						// example type 1 with the entered name and account.
						RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
						HttpUtil.getInstance().toSubscribe(Api.getDefault().onBindModifyWechatAlipay(body),
								new ProgressSubscriber<String>(this, true) {
									@Override
									protected void _onNext(String s) {
										switch (msg) {
											case "bind":
												showToast("绑定成功");
												setResult(BindPayAccountActivity.BIND_RESULTCODE);
												finish();
												break;
											case "modify":
												showToast("修改成功");
												setResult(BindPayAccountActivity.BIND_RESULTCODE);
												finish();
												break;
										}
									}

									@Override
									protected void _onError(String message) {
										// On failure the server or subscriber message is shown and
										// the screen stays open, so the user can correct the input
										// and retry.
										showToast(message);
									}
								}, "WechatOrAlipayActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
					}

				}
			}

		}


	}
}
