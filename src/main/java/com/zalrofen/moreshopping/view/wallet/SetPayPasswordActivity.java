/*
 * Lets the user set a payment password by typing it twice, then sends it to the server.
 * onViewClicked validates both entries in order and stops with a toast at the first failure. It
 * then builds a JSON body from the stored login id and the password and posts it through HttpUtil.
 * On success it records in preferences that a payment password exists and closes the screen.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.os.Bundle;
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
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 设置支付密码
 */
public class SetPayPasswordActivity extends ParentTitleBarActivity {

    private static final String TAG = SetPayPasswordActivity.class.getSimpleName();
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ed_set_pay_psd)
    EditText edPsd;
    @BindView(R.id.ed_set_pay_psd2)
    EditText edPsd2;
    @BindView(R.id.btn_set_pay_submit)
    Button btnSubmit;

    @Override
    protected String title() {
        // Unlike the other wallet screens, this title is a literal string, not a string resource.
        return "设置支付密码";
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_set_pay_password;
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

    @OnClick(R.id.btn_set_pay_submit)
    public void onViewClicked() {
        String psd = edPsd.getText().toString().trim();
        String psd2 = edPsd2.getText().toString().trim();
        if (StringUtils.isEmpty(psd)) {
            showToast("请输入支付密码");
            return;
        }
        // Each entry gets its own six-digit format check, so the message says which entry is wrong
        // before the two are compared.
        if (!StringUtils.isNumber(psd, 6)) {
            showToast("请输入6位数字密码");
            return;
        }
        if (StringUtils.isEmpty(psd2)) {
            showToast("请再次输入支付密码");
            return;
        }
        if (!StringUtils.isNumber(psd2, 6)) {
            showToast("请再次输入6位数字密码");
            return;
        }
        // The comparison uses the trimmed text, so "123456 " and "123456" count as the same entry.
        if (!psd.equals(psd2)) {
            showToast("两次密码输入不一致");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The buyer id is read from the "loginid" preference, and Gson turns the map into a JSON
        // object with the keys buyerId and payPassword, e.g. payPassword "123456"; HashMap decides
        // the key order.
        map.put("buyerId", PreferencesUtil.getString("loginid"));
        map.put("payPassword", psd);
        RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onSetPayPassword(body), new ProgressSubscriber<String>(this, true) {
            @Override
            protected void _onNext(String data) {
                showToast("设置成功");
                // The "setPayPwd" flag is written only after the server accepts the password, so a
                // failed request leaves it unchanged.
                PreferencesUtil.putBoolean("setPayPwd",true);
                finish();
            }

            @Override
            protected void _onError(String message) {
                // On error the server message is shown and the screen stays open for another try.
                showToast(message);
            }
        }, TAG, ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

    }
}
