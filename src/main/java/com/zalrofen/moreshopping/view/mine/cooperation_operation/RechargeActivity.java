/*
 * Drives a payment screen. On load it fetches an order number and amount from the server, lets the
 * user pick WeChat or Alipay through two checkboxes, asks the server for a payment payload for
 * that method, and hands the payload to the matching SDK. An Alipay result is read on a worker
 * thread and switched back to the UI thread, while a WeChat result arrives as an EventBus message
 * that is delivered only between onStart and onStop. Both success paths meet in toPage, which
 * shows a waiting dialog for three seconds and then moves on to CooperationOperationActivity. The
 * title bar's right button cancels the order on the server and closes the screen.
 */
package com.zalrofen.moreshopping.view.mine.cooperation_operation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zalrofen.commondialog.ConfirmDialog;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ActivityManager;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.AlipayResult;
import com.zalrofen.moreshopping.bean.ApplyNoBean;
import com.zalrofen.moreshopping.bean.WxPayBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.MainActivity;
import com.zalrofen.moreshopping.widget.dialog.KnowledgeDialog;
import com.zalrofen.moreshopping.widget.dialog.PayLoadDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：充值界面：选择微信或支付宝支付
 */
public class RechargeActivity extends ParentTitleBarActivity {

    /**
     * TAG also prefixes the request tags -A to -D, so each server call made here carries its own
     * tag.
     */
    private static final String TAG = RechargeActivity.class.getSimpleName();
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.iv_recharge_picture_wechat)
    ImageView ivRechargePictureWechat;
    @BindView(R.id.tv_recharge_wechat)
    TextView tvRechargeWechat;
    @BindView(R.id.checkbox_recharge_wechat)
    CheckBox checkboxRechargeWechat;
    @BindView(R.id.rl_recharge_wechat)
    RelativeLayout rlRechargeWechat;
    @BindView(R.id.iv_recharge_picture)
    ImageView ivRechargePicture;
    @BindView(R.id.tv_recharge_alipay)
    TextView tvRechargeAlipay;
    @BindView(R.id.checkbox_recharge_alipay)
    CheckBox checkboxRechargeAlipay;
    @BindView(R.id.rl_recharge_alipay)
    RelativeLayout rlRechargeAlipay;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_open_shop_knowledge)
    TextView tvOpenShopKnowledge;
    @BindView(R.id.btn_immediate_recharge)
    Button btnImmediateRecharge;
    @BindView(R.id.ll_page)
    LinearLayout llPage;

    /**
     * "1" means WeChat and "2" means Alipay, set from the checkboxes when the recharge button is
     * pressed; it starts empty and is never cleared, so it keeps the last chosen method.
     */
    private String payType = "";
    /**
     * Filled from the getApply response; appPayCode refuses to send a request while this is empty.
     */
    private String orderNo = "";

    @Override
    protected String title() {
        return "支付";
    }

    @Override
    protected void initBundle(Bundle parms) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {
        // Text without an amount; once getApply's response arrives it is replaced by a version
        // that includes shopSales.
        tvExplain.setText("说明：\n1、支付成功后将赠送 消费金，在充值区内使用；\n2、支付成功后，您不得以任何形式要求示例商城退还。");
    }

    @Override
    protected void initView() {
        initNaviView();
        // The right title text becomes a cancel-order action; the server call runs only after the
        // user confirms with the OK button of the dialog.
        tvRight.setText("取消订单");
        tvRight.setTextColor(getResources().getColor(R.color.red));
        tvRight.setOnClickListener(v -> {
            new ConfirmDialog(this)
                    .setTitle("是否取消订单")
                    .setOKBtn("是", getResources().getColor(R.color.text_red))
                    .setCancelBtn("否", getResources().getColor(R.color.text_default))
                    .setOnOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeSellerOrder();
                        }
                    })
                    .show();
        });
    }

    @Override
    protected void getDatas() {
        // Loading starts by fetching the order number and amount, which fill the labels and the
        // orderNo field.
        getApply();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means payment messages reach onMessageEvent
        // only while the screen is started; ThreadMode.MAIN runs the handler on the UI thread, so
        // toPage can touch views.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusMsg event) {
        // Any event type other than the WeChat one is ignored.
        switch (event.getEventType()) {
            // CLOSE_WXPAY_BUSINESS_CATEGORY is treated as the WeChat payment result and goes
            // straight to toPage, the same path as an Alipay "9000".
            case EventbusMsg.CLOSE_WXPAY_BUSINESS_CATEGORY:    //微信
                LogUtils.d("aaaa","充值界面的支付回调====");
                toPage();

                break;
            default:
                break;
        }
    }


    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * One handler serves four views and tells them apart by view id.
     */
    @OnClick({R.id.rl_recharge_wechat, R.id.rl_recharge_alipay, R.id.btn_immediate_recharge, R.id.tv_open_shop_knowledge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recharge_wechat:   //点击微信，取消支付宝
                checkboxRechargeWechat.setChecked(true);
                checkboxRechargeAlipay.setChecked(false);
                break;
            case R.id.rl_recharge_alipay:   //点击支付宝，取消微信
                checkboxRechargeWechat.setChecked(false);
                checkboxRechargeAlipay.setChecked(true);
                break;
            case R.id.btn_immediate_recharge:   //1为微信支付、2为支付宝支付
                // Alipay is tested last, so it wins if both boxes are checked; if neither is
                // checked, payType keeps its earlier value, the request is still sent, and the
                // "请选择支付方式" toast appears only after the response.
                if (checkboxRechargeWechat.isChecked()) {       //微信支付
                    payType = "1";
                }
                if (checkboxRechargeAlipay.isChecked()) {       //支付宝支付
                    payType = "2";
                }
                onSellerPay(payType);   //调用充值接口的时候需要传递相应的payType
                break;
            case R.id.tv_open_shop_knowledge:
                // A new dialog is built on each tap, with its text taken from string resources.
                KnowledgeDialog knowledgeDialog = new KnowledgeDialog(this);
                knowledgeDialog
                        .setTitle("开店小常识")
                        .setContent(getResources().getString(R.string.recharge_explain_content))
                        .show();
                break;
        }
    }

    /**
     * 充值接口    1为微信支付、2为支付宝支付
     */
    private void onSellerPay(final String payType) {
        // The body is JSON with a single key, for example {"payType":"2"}, sent with the media
        // type from Constans.MEDIA_TYPE_JSON.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("payType", payType);
        String strEntity = new Gson().toJson(paramsMap);
        RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, strEntity);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onSellerPay(body),
                new ProgressSubscriber<String>(this, true) {
                    @Override
                    protected void _onNext(String rebackPayCodeBean) {
                        // The response string is the SDK payload: JSON that wxpay parses into
                        // WxPayBean, or an Alipay order string passed on as is. The final
                        // parameter, not the field, picks the branch, so a later tap cannot change
                        // it.
                        if (!StringUtils.isEmpty(rebackPayCodeBean)) {
                            if ("1".equals(payType)) {
                                wxpay(rebackPayCodeBean);
                            } else if ("2".equals(payType)) {
                                //子线程支付宝支付
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        aliPay(RechargeActivity.this, rebackPayCodeBean);
                                    }
                                }).start();
                            } else {
                                showToast("请选择支付方式");
                            }
                        } else {
                            showToast("支付失败");
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        showToast(message);
                    }
                },
                TAG + "-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

    }



    /**
     * 支付宝支付
     * @param activity  传入的activity
     * @param orderInfo 传入的值
     */
    private void aliPay(Activity activity, String orderInfo) {
        Log.d(TAG, "alipay: " + orderInfo);
        PayTask alipay = new PayTask(activity);
        // Blocks the calling thread until the user finishes or leaves the Alipay flow; the
        // returned map is wrapped in AlipayResult so that its resultStatus can be switched on.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        final AlipayResult alipayResult = new AlipayResult(result);
        Log.d(TAG, alipayResult.toString());
        // Toasts and toPage touch views, so the status is handled on the UI thread; only "9000"
        // moves on to the next screen, and every other code just shows a message and leaves the
        // user here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String resultStatus = alipayResult.getResultStatus();
                switch (resultStatus) {
                    case "9000"://9000表示支付成功
                        showToast("支付成功");
                        toPage();
                        break;
                    case "8000"://8000表示处理中
                        showToast("支付正在处理中，请查看您订单的支付状态");
                        break;
                    case "6001"://6001表示支付取消
                        showToast("支付取消");
                        break;
                    case "4000"://4000表示支付失败
                        showToast("支付失败");
                        break;
                    case "6004"://6004表示支付结果未知，请查看您订单的支付状态
                        showToast("支付结果未知，请查看您订单的支付状态");
                        break;
                    case "6002"://6002表示网络连接出错
                        showToast("网络连接出错");
                        break;
                    case "5000"://5000表示重复请求
                        showToast("重复请求");
                        break;
                    default:
                        showToast("支付失败");
                        break;
                }
            }
        });
    }



    /**
     * 展示 耗时页面
     */
    private void toPage() {
        LogUtils.d("aaaa","toPage====");
        // The dialog is local; the delayed runnable holds the only reference to it and dismisses
        // it.
        PayLoadDialog payLoadDialog = new  PayLoadDialog(RechargeActivity.this);
        payLoadDialog.show();

        // The runnable is posted on llPage, so it runs on the UI thread 3000 ms later: a success
        // at t=0 keeps the dialog up until t=3s, then the dialog is dismissed and the next screen
        // is started.
        llPage.postDelayed(new Runnable() {
            @Override
            public void run() {
                payLoadDialog.dismiss();
                startActivity(CooperationOperationActivity.class);
                // Runs after startActivity, so the new screen is requested before ActivityManager
                // trims the stack down to MainActivity.
                ActivityManager.getManager().popAllActivityExceptOne(MainActivity.class);
            }
        }, 3000);
    }

    /**
     * 微信支付
     */
    private void wxpay(String result) {
        Log.d(TAG, "wxpay: " + result);
        // The result must be JSON whose fields match WxPayBean; its values are copied one by one
        // into the PayReq below.
        WxPayBean wxPayBean = new Gson().fromJson(result, WxPayBean.class);
        String appId = "WECHAT_APP_ID_PLACEHOLDER";
        // The same appId creates the API, registers the app and fills request.appId, so all three
        // stay in step.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        //检测是否安装了微信
        if (api.isWXAppInstalled()) {
            // The shared static flag is written only when WeChat is installed and a request is
            // about to be sent.
            MyApplication.wXPay = 2;
            //向微信注册应用
            api.registerApp(appId);
            PayReq request = new PayReq();

            //包名---
            request.packageValue = wxPayBean.getPackageX();
            request.appId = appId;
            //签名---
            request.sign = wxPayBean.getSign();
            //预付款ID---
            request.prepayId = wxPayBean.getPrepayid();
            request.partnerId = wxPayBean.getPartnerid();
            //随机串----
            request.nonceStr = wxPayBean.getNoncestr();
            //时间戳----
            request.timeStamp = wxPayBean.getTimestamp();
            Log.d(TAG, "appId: " + appId);
            Log.d(TAG, "prepayId: " + request.prepayId);
            // sendReq only hands the request to WeChat; no outcome is returned here, and the
            // screen reacts later through onMessageEvent.
            api.sendReq(request);
        } else {
            showToast("未检测到微信，请安装后重试");
        }
    }

    /**
     * 获取 订单号
     */
    private void getApply() {
        // With no network, only a toast is shown and no request is made, so orderNo stays empty
        // and the labels keep their earlier text.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onApplyNo(),
                    new ProgressSubscriber<ApplyNoBean>(this, true) {
                        @Override
                        protected void _onNext(ApplyNoBean applyNoBean) {
                            // A null body is ignored silently, leaving the earlier texts in place.
                            if (applyNoBean != null) {
                                LogUtils.d(TAG, "getApply:" + applyNoBean);
                                orderNo = applyNoBean.getOrderNo();
                                String shopSales = applyNoBean.getShopSales();
                                // An empty amount is shown as 0; for example, shopSales "" gives
                                // the WeChat label followed by " ( 0 )" and the explanation
                                // "赠送0消费金".
                                if (TextUtils.isEmpty(shopSales)) {
                                    shopSales = "0";
                                }
                                tvOrderNo.setText("订单号: " + orderNo);
                                tvRechargeWechat.setText(getResources().getString(R.string.wechat) + " ( " + shopSales + " )");
                                tvRechargeAlipay.setText(getResources().getString(R.string.alipay) + " ( " + shopSales + " )");
                                tvExplain.setText("说明：\n1、支付成功后将赠送" + shopSales + "消费金，在充值区内使用；\n2、支付成功后，您不得以任何形式要求示例商城退还。");
                            }
                        }
                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                        }
                    }, TAG + "-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }


    /**
     * 充值完成接口
     */
    private void appPayCode(String orderNo, String code) {
        Map<String, Object> paramsMap = new HashMap<>();

        // The checks run in order: an empty orderNo stops with one toast before code is looked at,
        // and an empty code stops with another; only when both are present is the request sent,
        // and success goes to toPage like the other success paths.
        if (StringUtils.isEmpty(orderNo)) {
            showToast("当前订单的订单号不能为空");
        } else {
            paramsMap.put("orderNo", orderNo);
            if (StringUtils.isEmpty(code)) {
                showToast("当前订单支付成功的支付吗不能为空");
            } else {
                paramsMap.put("code", code);
                LogUtils.d(TAG, "appPayCode:" + JsonMananger.beanToJson(paramsMap));
                // The JSON body holds both keys, for example {"orderNo":"…","code":"…"}, in
                // HashMap order.
                String strEntity = new Gson().toJson(paramsMap);
                RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, strEntity);
                HttpUtil.getInstance().toSubscribe(Api.getDefault().onAppPayCode(body),
                        new ProgressSubscriber<String>(RechargeActivity.this, false) {
                            @Override
                            protected void _onNext(String s) {
                                toPage();
                            }
                            @Override
                            protected void _onError(String message) {
                                showToast(message);
                            }
                        },
                        TAG + "-C", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
            }
        }
    }

    /**
     * 取消订单接口
     */
    private void closeSellerOrder() {
        // The call takes no order number or body; on success a toast is shown and the activity
        // finishes, and on error it stays open with the message.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onCloseSellerOrder(),
                new ProgressSubscriber<String>(this, false) {
                    @Override
                    protected void _onNext(String s) {
                        showToast("已取消订单");
                        finish();
                    }
                    @Override
                    protected void _onError(String message) {
                        showToast(message);
                    }
                },
                TAG + "-D", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

}
