/*
 * Changes the login password. The save button trims both fields and checks them in order: old
 * password present, new password present, new password at least eight characters, and new
 * different from old. The first failed check shows a toast. Input that passes is sent as JSON to
 * onModifyPwd, together with the user id from the "loginid" preference. Success shows a toast and
 * closes the screen.
 */
package com.zalrofen.moreshopping.view.mine.setting;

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
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 修改登陆密码
 */
public class ModifyLoginPasswordActivity extends ParentTitleBarActivity {
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ed_old_password)
    EditText edOldPassword;
    @BindView(R.id.ed_new_password)
    EditText edNewPassword;
    @BindView(R.id.btn_modify_preservation)
    Button btnModifyPreservation;
    private static final String TAG = ModifyLoginPasswordActivity.class.getSimpleName();

    @Override
    protected String title() {
        return getResources().getString(R.string.modify_login_password);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_modify_login_password;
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

    @OnClick(R.id.btn_modify_preservation)
    public void onViewClicked() {
        // Both values are trimmed, so leading or trailing spaces are neither counted in the length
        // nor sent.
        String oldPassword = edOldPassword.getText().toString().trim();
        String newPassword = edNewPassword.getText().toString().trim();
        if (StringUtils.isEmpty(oldPassword)) {
            showToast("请输入旧密码");
        } else if (StringUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
        } else if (8 > newPassword.length()) {
            showToast("密码长度至少八位");
        } else if (oldPassword.equals(newPassword)) {
            showToast("新旧密码不能相同");
        } else {
            // The three keys buyerId, oldPassword and newPassword become the JSON object sent as
            // the request body.
            Map<String, String> map = new HashMap<String, String>();
            map.put("buyerId", PreferencesUtil.getString("loginid"));
            map.put("oldPassword", oldPassword);
            map.put("newPassword", newPassword);
            modifyPwd(map);
        }
    }

    /**
     * 修改密码
     */
    private void modifyPwd(Map<String, String> map) {
        // Without network only a toast is shown, and both fields keep their text.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, (new Gson()).toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onModifyPwd(body), new ProgressSubscriber<String>(ModifyLoginPasswordActivity.this, true) {
                @Override
                protected void _onNext(String s) {
                    // No result is set, so the caller gets the default result when this screen
                    // closes.
                    showToast("修改成功");
                    ModifyLoginPasswordActivity.this.finish();
                }

                @Override
                protected void _onError(String message) {
                    // On failure the server message is shown and the screen stays open.
                    showToast(message);
                }
            }, "ModifyLoginPasswordActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }

    }
}
