/*
 * Resets the payment password through an SMS code sent to the logged-in phone number. initData
 * shows the number saved under "loginphone". The get-code button asks the server to send a code.
 * Only when that request succeeds is a 60-second Timer started, and its onTick and onFinish
 * callbacks keep the button disabled and then re-enable it. Submit checks the code and a six-digit
 * numeric password, then posts them with the phone number. On success it sets the "setPayPwd"
 * preference and closes. Both requests are bound to the DESTROY lifecycle event, and onDestroy
 * stops any running timer.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.FindPayPasswordBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.Timer;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.TimerListener;

public class FindPayPasswordActivity extends ParentTitleBarActivity implements TimerListener {

    private static final String TAG = FindPayPasswordActivity.class.getSimpleName();
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_register_phone)
    TextView tvRegisterPhone;
    @BindView(R.id.btn_pay_get_code)
    Button btnGetCode;
    @BindView(R.id.ed_pay_username)
    EditText edUsername;
    @BindView(R.id.ed_pay_get_code)
    EditText edGetCode;
    @BindView(R.id.ed_pay_new_password)
    EditText edNewPassword;
    @BindView(R.id.btn_pay_submit)
    Button btnSubmit;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    /**
     * Stays null until an SMS request succeeds, and is null again after onDestroy.
     */
    private Timer downTimer;
    /**
     * Set in initData from preferences, then overwritten from the displayed text on each get-code
     * click. Submit sends this field as it is and does not read the view again.
     */
    private String phone;
    /**
     * initBundle replaces this with the "title" extra. getStringExtra returns null when that extra
     * is missing.
     */
    private String title = "";


    @Override
    protected String title() {
        return title;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Reads the launching Intent, not the bundle argument.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_find_pay_password;
    }

    @Override
    protected void initData() {
        phone = PreferencesUtil.getString("loginphone");
        tvRegisterPhone.setText(phone);
    }

    @Override
    protected void initView() {
        initNaviView();
    }

    @Override
    protected void getDatas() {

    }


    @OnClick({R.id.btn_pay_get_code, R.id.btn_pay_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_get_code:
                LogUtils.d(TAG, "获取验证码: +++++++++");
                // Reads the number back from the view, so the code goes to the number the user
                // sees.
                phone = tvRegisterPhone.getText().toString().trim();
                FindPayPasswordBean msgBean = new FindPayPasswordBean();
                msgBean.setPhone(phone);
                sendPayPasswordMsg(msgBean);
                break;
            case R.id.btn_pay_submit:
                // The checks run in order and the first one that fails stops the click. For
                // example, an empty code with the password "12ab" shows only the code prompt.
                String phone_code = edGetCode.getText().toString().trim();
                if (StringUtils.isEmpty(phone_code)) {
                    showToast("请输入验证码");
                    return;
                }
                String payPassword = edNewPassword.getText().toString().trim();
                if (StringUtils.isEmpty(payPassword)) {
                    showToast("请输入支付密码");
                    return;
                }
                // Rejects anything that is not six digits, so "12345" and "1234567" both stop
                // here.
                if (!StringUtils.isNumber(payPassword, 6)) {
                    showToast("请输入6位数字密码");
                    return;
                }
                FindPayPasswordBean bean = new FindPayPasswordBean();
                // Uses the phone field from initData or the last get-code click.
                bean.setPhone(phone);
                bean.setPhoneCode(phone_code);
                bean.setPayPassword(payPassword);
                findPayPassword(bean);
                break;
        }
    }

    @Override
    public void onTick(long mills) {
        // Integer division turns milliseconds into whole seconds, so 59999 ms shows "59s". Setting
        // the button unclickable on every tick keeps it blocked for the whole countdown.
        btnGetCode.setText(String.valueOf(mills / 1000) + "s");
        btnGetCode.setClickable(false);
    }

    @Override
    public void onFinish() {
        // Restores the label and lets the user ask for a new code.
        btnGetCode.setText("获取验证码");
        btnGetCode.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer callbacks touch btnGetCode, so stopping the timer here stops further updates
        // to this screen's views.
        if (downTimer != null) {
            downTimer.stopDown();
            downTimer = null;
        }
    }


    //设置支付密码
    private void findPayPassword(FindPayPasswordBean bean) {
        // When offline, only a toast is shown and no request is made.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            // The tag "_B" keeps this request apart from the SMS request "_A". Passing DESTROY
            // with lifecycleSubject ties the subscription to this activity's destruction.
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onFindPayPassword(bean), new ProgressSubscriber<String>(
                    mContext, true) {
                @Override
                protected void _onNext(String s) {
                    showToast("设置成功");
                    // Records that a payment password now exists, then closes the screen.
                    PreferencesUtil.putBoolean("setPayPwd",true);
                    finish();
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "FindPayPasswordActivity_B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    //发送短信验证码
    private void sendPayPasswordMsg(FindPayPasswordBean bean) {
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onSendPayPasswordMsg(bean), new ProgressSubscriber<String>(
                    mContext, true) {
                @Override
                protected void _onNext(String s) {
                    // The countdown starts only after the server accepts the send. 60000 ms gives
                    // ticks from about 60s down, and onFinish then re-enables the button.
                    downTimer = new Timer();
                    downTimer.setListener(FindPayPasswordActivity.this);
                    downTimer.startDown(60000);
                    showToast("发送成功");
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "FindPayPasswordActivity_A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
