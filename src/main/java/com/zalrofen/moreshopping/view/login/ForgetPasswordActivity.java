/*
 * Runs the first step of password recovery. The user asks the server to text a verification code
 * to a phone number, then submits the number and the code to get a token back. Both requests go
 * through HttpUtil with a ProgressSubscriber tied to this activity's DESTROY event. A successful
 * code request starts a 60-second Timer, which reports back through onTick and onFinish and keeps
 * the send button disabled while it counts down. A successful check passes the returned token to
 * ResetPasswordActivity under the "token" key.
 */
package com.zalrofen.moreshopping.view.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.Timer;
import com.zalrofen.moreshopping.widget.ClearEditText;
import com.zalrofen.moreshopping.widget.TimerListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ForgetPasswordActivity extends ParentTitleBarActivity implements TimerListener {
    private static final String TAG = ForgetPasswordActivity.class.getSimpleName();
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.bt_sendCode)
    Button btSendCode;
    @BindView(R.id.ed_inputCode)
    ClearEditText edInputCode;
    @BindView(R.id.bt_next)
    Button btNext;

    /**
     * Countdown for the send-code button. It is replaced after each successful send and stopped in
     * onDestroy.
     */
    private Timer downTimer;


    @Override
    protected String title() {
        return "找回密码";
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
    }

    @Override
    protected void getDatas() {

    }


    /**
     * Both buttons share this handler, which switches on the clicked view's id. Each branch runs
     * its checks in order, shows a toast for the first one that fails and leaves the switch
     * through break.
     */
    @OnClick({R.id.bt_next, R.id.bt_sendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                String callphone = edPhone.getText().toString().trim();
                String phoneCode = edInputCode.getText().toString().trim();
                if (StringUtils.isEmpty(callphone)) {
                    showToast("请输入手机号码");
                    break;
                }
                if (!StringUtils.isMobileNumber(callphone)) {
                    showToast("手机号码格式有误");
                    break;
                }
                if (StringUtils.isEmpty(phoneCode)) {
                    showToast("请输入短信验证码");
                    break;
                }
                // The network check comes last, so empty or badly formatted input is reported even
                // when the device is offline.
                if (!NetUtils.isNetworkReachable()) {
                    showToast("没有网络");
                    break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("phone", callphone);
                map.put("phoneCode", phoneCode);
                // Gson turns the map into a flat JSON object with the keys "phone" and
                // "phoneCode", sent as the JSON media type from Constans.
                RequestBody requestBody = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
                HttpUtil.getInstance().toSubscribe(Api.getDefault().onForgetCheckPwdMobile(requestBody), new ProgressSubscriber<String>(this, true) {
                    @Override
                    protected void _onNext(String token) {
                        // An empty token is treated as a failure because ResetPasswordActivity
                        // sends this token along with the new password.
                        if (TextUtils.isEmpty(token)) {
                            showToast("数据失败");
                        } else {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("token", token);
                            startActivity(ResetPasswordActivity.class, mBundle);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        showToast(error);
                    }
                }, "ForgetPasswordActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
                break;

            case R.id.bt_sendCode:
                String phone = edPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    break;
                }
                if (!StringUtils.isMobileNumber(phone)) {
                    showToast("手机号码格式有误");
                    break;
                }
                if (!NetUtils.isNetworkReachable()) {
                    showToast("没有网络");
                    break;
                }
                Map<String, String> mapp = new HashMap<>();
                mapp.put("phone", phone);
                RequestBody requestBodyy = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(mapp));
                HttpUtil.getInstance().toSubscribe(Api.getDefault().onForgetPwdMsg(requestBodyy), new ProgressSubscriber<String>(this, false) {
                    @Override
                    protected void _onNext(String entity) {
                        showToast("发送成功");
                        // The previous timer is stopped before a new one is created, so an older
                        // countdown does not keep writing to the button after a resend.
                        if (downTimer != null) {
                            downTimer.stopDown();
                        }
                        downTimer = new Timer();
                        downTimer.setListener(ForgetPasswordActivity.this);
                        // Counts down 60000 ms. Because onTick divides by 1000, a tick with 45000
                        // ms left shows "45s后重发".
                        downTimer.startDown(60000);
                    }

                    @Override
                    protected void _onError(String error) {
                        showToast(error);
                    }
                }, "ForgetPasswordActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
                break;
        }
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 45999 ms left still shows 45.
        btSendCode.setText(millisUntilFinished / 1000 + "s后重发");
        // Clickability is set to false on every tick, so the button stays inert for the whole
        // countdown. onFinish restores the original label and makes the button clickable again.
        btSendCode.setClickable(false);
    }

    @Override
    public void onFinish() {
        btSendCode.setText("获取验证码");
        btSendCode.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped and dropped on destroy so it no longer calls onTick or onFinish on
        // the views of a destroyed activity.
        if (downTimer != null) {
            downTimer.stopDown();
            downTimer = null;
        }
    }
}
