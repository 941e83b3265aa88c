/*
 * Receives the outcome of a WeChat Pay request and turns it into app-wide EventBus messages plus a
 * toast. Both onCreate and onNewIntent pass the incoming Intent to the SDK's IWXAPI, which calls
 * back onResp with the result. onResp reads the static MyApplication.wXPay value to choose which
 * screen's events to post, then finishes the activity for every pay-type response.
 */
package com.zalrofen.moreshopping.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXPayEntryActivity";

	/**
	 * Created in onCreate; onNewIntent depends on it already existing.
	 */
	private IWXAPI api;

	private String tag_page="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		String wxappid="WX_APP_ID_PLACEHOLDER";
		api = WXAPIFactory.createWXAPI(this, wxappid);
		api.registerApp(wxappid);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see this redelivered result rather
		// than the one that started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Responses of other types are ignored, and the activity stays open.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			switch (resp.errCode)
			{
				// Success: wXPay values 1 to 4 each select a different set of events; any other
				// value only logs, but the toast and finish still happen.
				case 0:
					if(1 == MyApplication.wXPay){
						EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_WALLET));//支付成功
						EventBus.getDefault().post(new EventbusMsg(EventbusMsg.CLOSE_WALLET_CATEGORY));//支付成功
					}else if(2 == MyApplication.wXPay){
						EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_MINE_INFO));//支付成功
						EventBus.getDefault().post(new EventbusMsg(EventbusMsg.CLOSE_WXPAY_BUSINESS_CATEGORY));//支付成功
					}else if(3 == MyApplication.wXPay){
						EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_ORDER_ITEM_PAY));//支付成功
					}else if(4 == MyApplication.wXPay){
						// For wXPay 4 the pay code travels with the event (0 here, -1 and -2
						// below), so the receiver can tell success, failure and cancel apart.
						EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_ORDER_CONFIRM, 0));//支付成功
					}else {
						LogUtils.d(TAG,"未给页面设置标识!");
					}
					ToastUtil.showText("支付成功");
					this.finish();
					break;
				case -1:
					if(4 == MyApplication.wXPay){
						EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_ORDER_CONFIRM, -1));//支付失败
					}
					ToastUtil.showText("支付失败，请重新支付");
					this.finish();
					break;
				case -2:
					if(4 == MyApplication.wXPay){
						EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_ORDER_CONFIRM, -2));//支付取消
					}
					ToastUtil.showText("支付取消");
					this.finish();
					break;
				// Unexpected codes post no events; the code is only shown in the toast.
				default:
					ToastUtil.showText("支付出错，错误码" + resp.errCode);
					this.finish();
					break;
			}
		}
	}
}
