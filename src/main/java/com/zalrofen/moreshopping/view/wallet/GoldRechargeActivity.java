/*
 * Recharges the gold-coin wallet from one of three payment methods listed in datas: balance,
 * WeChat or Alipay. The list position is stored in category and sent to the server as the type. As
 * the amount is typed, a watcher previews the bonus gold from the "gold_coin_discount" preference.
 * The recharge button checks the amount and the agreement checkbox. A balance payment first
 * collects the payment password in a popup. The other two methods send the server response to the
 * WeChat SDK, or to Alipay's PayTask on a worker thread. A successful balance or Alipay payment
 * posts UPDATE_WALLET and finishes. A CLOSE_WALLET_CATEGORY event received while started also
 * closes the screen.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CategoryAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.AlipayResult;
import com.zalrofen.moreshopping.bean.DepositMoneyBean;
import com.zalrofen.moreshopping.bean.IconTextLabel;
import com.zalrofen.moreshopping.bean.WxPayBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.KeyboardUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.WebViewActivity;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;
import com.zalrofen.moreshopping.widget.dialog.HistoryProtocolDialog;
import com.zalrofen.moreshopping.widget.pwd.SelectPopupWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoldRechargeActivity extends ParentTitleBarActivity {
    private static final String TAG = GoldRechargeActivity.class.getSimpleName();

    @BindView(R.id.tv_recharge_prompt)
    TextView tvRechargePrompt;
    @BindView(R.id.ed_gold_recharge)
    EditText edGoldRecharge;
    @BindView(R.id.tv_give_gold)
    TextView tvGiveGold;
    @BindView(R.id.recyclerview_cash)
    RecyclerView recyclerview;
    @BindView(R.id.checkbox_gold_recharge)
    CheckBox checkBox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    private HistoryProtocolDialog historyDialog;

    @BindView(R.id.btn_immediate_recharge)
    Button btnImmediateRecharge;
    private CategoryAdapter adapter;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    /**
     * The order of insertion fixes the meaning of each index. Position 0 is balance, 1 is WeChat
     * and 2 is Alipay, and onDepositMoney switches on the same numbers.
     */
    private List<IconTextLabel> datas = new ArrayList<>();
    /**
     * Starts at -1. getDatas sets it to 0, and each item click then replaces it with the clicked
     * position.
     */
    private int category = -1;
    /**
     * Holds the password from the popup callback, which runs after the click handler has returned.
     */
    private String password = "";
    /**
     * Keeps the trimmed amount text so the popup callback can send the same value later.
     */
    private String amount = "";


    @Override
    protected String title() {
        return getResources().getString(R.string.gold_recharge);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_gold_recharge;
    }

    @Override
    protected void initData() {
        IconTextLabel bean1 = new IconTextLabel(R.drawable.icon_balance_payment, getResources().getString(R.string.balance_payment));
        IconTextLabel bean2 = new IconTextLabel(R.drawable.icon_weixing, getResources().getString(R.string.wechat));
        IconTextLabel bean3 = new IconTextLabel(R.drawable.icon_zhifubao, getResources().getString(R.string.alipay));
        datas.add(bean1);
        datas.add(bean2);
        datas.add(bean3);
        // The bonus preview starts at "0" until the user types.
        tvGiveGold.setText(String.format(getResources().getString(R.string.format_give_gold), "0"));
        // Shows the stored discount string as it is; it is not parsed here.
        tvRechargePrompt.setText(String.format(getResources().getString(R.string.fomat_prompt), PreferencesUtil.getString("gold_coin_discount")));
    }


    @Override
    protected void initView() {
        initNaviView();
        historyDialog = new HistoryProtocolDialog(this);
        // The font tag colours only the agreement words. Html.fromHtml turns the string into
        // styled text.
        String text = "点击表示同意<font color='#18b4ed'>充值协议</font>";
        tvAgreement.setText(Html.fromHtml(text));

        adapter = new CategoryAdapter(this, datas);
        recyclerview.setAdapter(adapter);

        // Vertical scrolling is turned off, so the three method rows do not scroll on their own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Only records the position; the adapter owns any visual selection.
                category = position;
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });

        edGoldRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.d(TAG, "beforeTextChanged" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d(TAG, "onTextChanged" + s);
                // The bonus is whole hundreds times the discount, using integer division. For
                // example, input "250" with discount "5" gives 250/100=2 and 2*5=10. An empty
                // preference counts as "0", so the bonus is 0.
                if (!StringUtils.isEmpty(s) && s.length() >= 1) {
                    long money = Long.valueOf(s.toString());
                    LogUtils.d(TAG, "参数:" + PreferencesUtil.getString("gold_coin_discount"));
                    String tem = PreferencesUtil.getString("gold_coin_discount");
                    if (StringUtils.isEmpty(tem)) {
                        tem = "0";
                    }
                    long num = money / 100;
                    long discount = Long.parseLong(tem);
                    tem = String.valueOf(num * discount);
                    tvGiveGold.setText(String.format(getResources().getString(R.string.format_give_gold), tem));

                } else {
                    // Clearing the field resets the preview to 0.
                    tvGiveGold.setText(String.format(getResources().getString(R.string.format_give_gold), "0"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void getDatas() {
        // Makes balance the default method before any item is clicked.
        category = 0;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so close events reach this screen only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, matching the registration made after super.onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusMsg event) {
        // CLOSE_WALLET_CATEGORY closes this screen; all other codes are ignored.
        switch (event.getEventType()) {
            case EventbusMsg.CLOSE_WALLET_CATEGORY:
                finish();
                break;
        }
    }


    @OnClick({R.id.btn_immediate_recharge, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // The whole handler runs only when ClickUtils.isFastClick() returns true; otherwise the
        // click is dropped.
        if (ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.btn_immediate_recharge:
                    // Hides the keyboard first, so toasts and the password popup are not covered.
                    KeyboardUtil.hideKeyboard(this);
                    amount = edGoldRecharge.getText().toString().trim();
                    if (StringUtils.isEmpty(amount)) {
                        showToast("请输入充值金额");
                        return;
                    } else {
                        int money;
                        try {
                            // Text that is not a valid int, for example one outside int range,
                            // shows a toast and stops the click.
                            money = Integer.valueOf(amount);
                        } catch (NumberFormatException e) {
                            showToast("请输入正确的充值金额");
                            return;
                        }
                        if (money == 0) {
                            showToast("充值金额不能为零");
                            return;
                        }
                        // Amounts must be whole hundreds, which matches the bonus rule per 100.
                        // For example, 250 is rejected and 300 is accepted.
                        if (money % 100 != 0) {
                            showToast("请输入100的倍数");
                            return;
                        }
                    }
                    // The agreement checkbox must be ticked before any payment method is used.
                    if (!checkBox.isChecked()) {
                        showToast("你暂未同意充值协议");
                        return;
                    }
                    if (category == 0) {
                        // The balance path needs a non-zero WalletFragment.balance that is at
                        // least the amount. For example, a balance of 500.0 with 300 opens the
                        // popup, while 600, or any amount against a balance of 0, shows the
                        // insufficient-balance toast.
                        if (0D != WalletFragment.balance && !(Integer.valueOf(amount) > WalletFragment.balance)) {
                            SelectPopupWindow menuWindow = new SelectPopupWindow(this, new SelectPopupWindow.OnPopWindowClickListener() {
                                @Override
                                public void onPopWindowClickListener(String psw, boolean complete) {
                                    // Only a completed entry triggers the deposit. Partial input
                                    // does nothing.
                                    if (complete) {
                                        LogUtils.d(TAG, "支付密码输入完成");
                                        password = psw;
                                        onDepositMoney(category, amount, password);
                                    }
                                }
                            });
                            Rect rect = new Rect();
                            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                            // winHeight minus the bottom of the visible frame is the height hidden
                            // below it, for example by the soft keyboard. A decor height of 1920
                            // with rect.bottom 1800 gives an offset of 120, which lifts the popup
                            // above that area.
                            int winHeight = getWindow().getDecorView().getHeight();

                            menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom); // 设置布局显示的位置
                        } else {
                            showToast("余额不足");
                        }
                    } else {
                        // WeChat and Alipay need no payment password, so null is passed and none
                        // is set on the bean.
                        onDepositMoney(category, amount, null);
                    }
                    break;
                case R.id.tv_agreement: {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "充值协议");
                    // Opens the agreement page on the app's server in WebViewActivity.
                    bundle.putString("httpurl", Constans.BASE_IP + "app/agreement.html?id=5");
                    startActivity(WebViewActivity.class, bundle);
                    break;
                }
            }
        }
    }

    //余额、微信或支付宝充值
    private void onDepositMoney(final int types, String money, String payPassword) {
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            // amount already passed the int and multiple-of-100 checks in onViewClicked.
            long moneys = Long.parseLong(money);
            DepositMoneyBean bean = new DepositMoneyBean();
            bean.setType("" + types);
            bean.setMoney(moneys);
            // Leaves the password unset for the non-balance methods.
            if (!StringUtils.isEmpty(payPassword)) {
                bean.setPayPassword(payPassword);
            }
            LogUtils.d(TAG, "bean: type=" + types + ", money=" + moneys);
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onDepositMoney(bean), new ProgressSubscriber<String>(this, true) {
                @Override
                protected void _onNext(String s) {
                    // What the response string holds depends on types. For 1 it is JSON parsed
                    // into WxPayBean, and for 2 it is the order string given to PayTask.
                    switch (types) {
                        case 0: //充值余额成功
                            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_WALLET));
                            showToast("充值成功");
                            finish();
                            break;
                        case 1://微信充值
                            // This path neither posts UPDATE_WALLET nor finishes; the screen stays
                            // open after the request goes to WeChat.
                            wxpay(s);
                            break;
                        case 2://支付宝充值
                            // payV2 blocks until the payment flow ends, so it runs on a new
                            // thread. aliPay then returns to the UI thread for toasts and finish.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    aliPay(GoldRechargeActivity.this, s);
                                }
                            }).start();
                            break;

                    }
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "GoldRechargeActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

   //支付宝充值
    private void aliPay(Activity activity, String orderInfo) {
        android.util.Log.d(TAG, "alipay: " + orderInfo);
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        final Map<String, String> resultMap = alipay.payV2(orderInfo, true);
        // Wraps the raw result map so the status can be read by getResultStatus.
        AlipayResult alipayResult = new AlipayResult(resultMap);
        android.util.Log.d(TAG, alipayResult.toString());

        // Toasts, EventBus posting and finish run on the main thread, not on the payment thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only "9000" counts as paid: it posts UPDATE_WALLET, as a balance recharge
                // does, and closes the screen. "8000" and "6004" leave the outcome open, so the user
                // is pointed to the order status. Unknown codes count as failure.
                switch (alipayResult.getResultStatus()) {
                    case "9000":
                        EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_WALLET));
                        showToast("支付成功");
                        finish();
                        break;
                    case "8000":
                        showToast("支付正在处理中，请查看您订单的支付状态");
                        break;
                    case "4000":
                        showToast("支付失败");
                        break;
                    case "5000":
                        showToast("重复请求");
                        break;
                    case "6001":
                        showToast("支付取消");
                        break;
                    case "6002":
                        showToast("网络连接出错");
                        break;
                    case "6004":
                        showToast("支付结果未知，请查看您订单的支付状态");
                        break;
                    default:
                        showToast("支付失败");
                        break;
                }
            }
        });
    }

    //微信支付
    public void wxpay(String json) {
        android.util.Log.d(TAG, "wxpay: " + json);
        // Gson fills WxPayBean from the server JSON. Its fields are copied into PayReq below.
        final WxPayBean wxPayBean = new Gson().fromJson(json, WxPayBean.class);
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appId);
        // Only checks that WeChat is installed. When it is not, the user gets a toast and no
        // request is sent.
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if (isPaySupported) {
            // Sets the global MyApplication.wXPay flag to 1 before the request is sent.
            MyApplication.wXPay = 1;
            // 将该app注册到微信
            msgApi.registerApp(appId);
            PayReq request = new PayReq();
            request.packageValue = wxPayBean.getPackageX();
            // appId comes from the local string, not from the server response, and the same value
            // is used to create and register the API.
            request.appId = appId;
            request.sign = wxPayBean.getSign();
            request.prepayId = wxPayBean.getPrepayid();
            request.partnerId = wxPayBean.getPartnerid();
            request.nonceStr = wxPayBean.getNoncestr();
            request.timeStamp = wxPayBean.getTimestamp();

            android.util.Log.d(TAG, "appId: " + appId);
            android.util.Log.d(TAG, "prepayId: " + request.prepayId);

            // Hands the signed request to WeChat. This method gets no payment result back here.
            msgApi.sendReq(request);
        } else {
            showToast("未检测到微信，请安装后重试");
        }
    }


}
