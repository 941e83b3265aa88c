/*
 * Collects a phone number and verification code and returns the chosen number to the caller in the
 * "call" extra under RESULT_OK. initBundle reads the current number from "phone". When one is
 * present, the screen works as a change: the entered old number must equal it, a new number and
 * new code are also required, and the new number is what is returned. Each get-code button runs
 * its own one-minute countdown that disables it and shows the remaining seconds, and onDestroy
 * stops both timers.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.Timer;
import com.zalrofen.moreshopping.widget.TimerListener;

/**
 * 修改绑定手机号码
 */
public class BindPhoneActivity extends ParentTitleBarActivity {

    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_phone_verifyin_code)
    EditText edPhoneVerifyinCode;
    @BindView(R.id.btn_old_get_code)
    Button btnOldGetCode;
    @BindView(R.id.ll_new_phone)
    LinearLayout llNewPhone;
    @BindView(R.id.ed_new_phone)
    EditText edNewPhone;
    @BindView(R.id.btn_phone_submint)
    Button btnSubmint;
    @BindView(R.id.btn_new_get_code)
    Button btnNewGetCode;
    @BindView(R.id.ll_new_verfyin_code)
    LinearLayout llNewVerfyinCode;
    @BindView(R.id.ed_new_phone_verifyin_code)
    EditText edNewPhoneVerifyinCode;
    private String title = "";
    /**
     * Number passed in by the caller. It stays empty when the bundle or the key is missing, which
     * leaves isBind false.
     */
    private String telphone = "";
    /**
     * Picks the branch in the submit handler. When true, the entered number must equal telphone
     * and is then replaced by the new number.
     */
    private boolean isBind;
    private static final String TAG = BindPhoneActivity.class.getSimpleName();
    /**
     * Countdown for the old-number code button; newDownTimer serves the new-number button. Both
     * are created on each press and stopped in onDestroy.
     */
    private Timer downTimer;
    private Timer newDownTimer;

    boolean runningThree;

    @Override
    protected String title() {
        return getResources().getString(R.string.modify_bind_phone);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            telphone = bundle.getString("phone", "");
            isBind = !StringUtils.isEmpty(telphone);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_bind_phone;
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

    @OnClick({R.id.btn_new_get_code, R.id.btn_old_get_code, R.id.btn_phone_submint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_new_get_code:
                // A new Timer is created for each press. Clickability is turned off from onTick,
                // so the button stays disabled until onFinish restores its label.
                newDownTimer = new Timer();
                newDownTimer.setListener(new TimerListener() {
                    @Override
                    public void onTick(long mills) {
                        // Ticks report the remaining milliseconds, and integer division turns them
                        // into whole seconds. For example, 45999 ms shows "45s".
                        btnNewGetCode.setText(String.valueOf(mills / 1000) + "s");
                        btnNewGetCode.setClickable(false);

                    }

                    @Override
                    public void onFinish() {
                        btnNewGetCode.setText(getResources().getText(R.string.get_verifying_code));
                        btnNewGetCode.setClickable(true);
                    }
                });
                // 60 * 1000 = 60000 ms, a one-minute countdown, the same length as the old-number
                // button uses.
                newDownTimer.startDown(60 * 1000);
                break;
            case R.id.btn_old_get_code:
                downTimer = new Timer();
                downTimer.setListener(new TimerListener() {
                    @Override
                    public void onTick(long mills) {
                        btnOldGetCode.setText(String.valueOf(mills / 1000) + "s");
                        btnOldGetCode.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        btnOldGetCode.setText(getResources().getText(R.string.get_verifying_code));
                        btnOldGetCode.setClickable(true);
                    }
                });
                downTimer.startDown(60 * 1000);
                break;
            case R.id.btn_phone_submint:
                // The first number and code are checked in this order: empty number, format
                // through StringUtils.isMobileNumber, then empty code. Each failure shows a toast
                // and stops the submit.
                final String phone = edPhone.getText().toString().trim();
                final String code = edPhoneVerifyinCode.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!StringUtils.isMobileNumber(phone)) {
                    showToast("手机号码格式有误");
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // Holds the number to return: the entered one when nothing is bound, or the new
                // number once the checks below pass.
                String temPhone = phone;
                if (isBind) {
                    if (StringUtils.isEmpty(telphone)) {
                        showToast("上级页面传递过来的手机号码为null");
                    }
                    // Exact string match after trimming, so the old number must be typed exactly
                    // as the caller passed it.
                    if (!temPhone.equals(telphone)) {
                        showToast("您输入的旧号码有误");
                        return;
                    }

                    // The new number is checked for emptiness, then its code for emptiness, and
                    // only then the number's format.
                    String newphone = edNewPhone.getText().toString().trim();
                    String newcode = edNewPhoneVerifyinCode.getText().toString().trim();
                    if (StringUtils.isEmpty(newphone)) {
                        showToast("新手机号码不能为空");
                        return;
                    }
                    if (StringUtils.isEmpty(newcode)) {
                        showToast("新号码验证码不能为空");
                        return;
                    }
                    if (!StringUtils.isMobileNumber(newphone)) {
                        showToast("请输入正确的手机格式");
                        return;
                    }
                    temPhone = newphone;
                }
                // Reached only when every check passes. The caller receives the number under
                // "call" with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("call", temPhone);
                setResult(RESULT_OK, intent);
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each timer that was started is stopped and released. The null checks cover buttons that
        // were never pressed.
        if (null != downTimer) {
            downTimer.stopDown();
            downTimer = null;
        }
        if (null != newDownTimer) {
            newDownTimer.stopDown();
            newDownTimer = null;
        }
    }
}
