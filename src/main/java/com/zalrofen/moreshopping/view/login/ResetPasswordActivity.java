/*
 * Final step of password recovery. It reads the token from the Intent extras, checks that the two
 * new-password fields are filled in and match, and posts the password together with the token. On
 * success it shows a toast, opens LoginActivity and closes this screen. Errors are shown as
 * toasts.
 */
package com.zalrofen.moreshopping.view.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.zalrofen.moreshopping.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ResetPasswordActivity extends ParentTitleBarActivity {


    @BindView(R.id.ed_password)
    ClearEditText edPassword;
    @BindView(R.id.ed_repeatPassword)
    ClearEditText edRepeatPassword;
    @BindView(R.id.bt_ensure)
    Button btEnsure;


    /**
     * Stays empty unless initBundle finds a "token" extra. Without one, the update request is sent
     * with an empty token.
     */
    private String token = "";

    @Override
    protected String title() {
        return "输入新密码";
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The token comes from the Intent's extras, not from the bundle parameter.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null && mBundle.containsKey("token")) {
                token = mBundle.getString("token");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_reset_password;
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


    @OnClick(R.id.bt_ensure)
    public void onViewClicked() {
        String password = edPassword.getText().toString().trim();
        String repeatPassword = edRepeatPassword.getText().toString().trim();
        // The checks run in order and only the first failure shows a toast. No request is sent
        // until all of them pass.
        if (StringUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else if (StringUtils.isEmpty(repeatPassword)) {
            showToast("请再次输入新密码");
        } else if (!password.equals(repeatPassword)) {
            showToast("两次输入的密码不一致");
        } else if (!NetUtils.isNetworkReachable()) {
            showToast("没有网络");
        } else {
            Map<String, String> map = new HashMap<>();
            // The two fields are known to be equal at this point, so sending repeatPassword is the
            // same as sending password.
            map.put("password", repeatPassword);
            map.put("token", token);
            RequestBody requestBody = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onUpdatePassword(requestBody), new ProgressSubscriber<String>(this, true) {
                @Override
                protected void _onNext(String response) {
                    showToast("密码修改成功");
                    // After success, LoginActivity is started and this screen is finished so the
                    // user signs in with the new password.
                    startActivity(LoginActivity.class);
                    finish();
                }

                @Override
                protected void _onError(String error) {
                    showToast(error);
                }
            }, "ResetPasswordActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

        }
    }
}
