/*
 * Collects the old and new payment passwords, checks them locally and sends them to the server to
 * change the payment password. onViewClicked runs the checks in order and stops at the first
 * failure with a toast. Only input that passes all of them is wrapped in an UpdatePayPasswordBean
 * and handed to updatePayPassword. That method checks connectivity and posts the request through
 * HttpUtil, closing the screen on success.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.UpdatePayPasswordBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;

/**
 * 修改支付密码
 */
public class ModifPaymentPasswordActivity extends ParentTitleBarActivity {

    private static final String TAG = ModifPaymentPasswordActivity.class.getSimpleName();
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ed_payment_old_password)
    EditText edOldPassword;
    @BindView(R.id.ed_pay_new_password)
    EditText edNewPassword;
    @BindView(R.id.btn_payment_preservation)
    Button btnPreservation;

    @Override
    protected String title() {
        return getResources().getString(R.string.modifying_payment_password);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_modif_payment_password;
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



    @OnClick(R.id.btn_payment_preservation)
    public void onViewClicked() {
        // Both inputs are trimmed, so leading or trailing spaces never reach the checks or the
        // request.
        String oldPassword = edOldPassword.getText().toString().trim();
        String newPassword = edNewPassword.getText().toString().trim();
        if (StringUtils.isEmpty(oldPassword)) {
            showToast("请输入旧密码");
            return;
        }
        // The old password gets the same six-digit format check as the new one before anything is
        // sent.
        if (!StringUtils.isNumber(oldPassword, 6)) {
            showToast("请输入6位数字密码");
            return;
        }
        if (StringUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            return;
        }
        if (!StringUtils.isNumber(newPassword, 6)) {
            showToast("请设置6位数字密码");
            return;
        }
        // Changing to the same value is refused locally without a server call, e.g. old 123456 and
        // new 123456.
        if (oldPassword.equals(newPassword)) {
            showToast("新密码不能和旧密码相同");
            return;
        }
        UpdatePayPasswordBean bean=new UpdatePayPasswordBean(oldPassword,newPassword);
        updatePayPassword(bean);

    }

    //修改支付密码
    private void updatePayPassword(UpdatePayPasswordBean updatePayPasswordBean) {
        // With no network the request is skipped and the user is told to check the connection; the
        // screen stays open.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            return;
        }
        // The subscription is tied to the activity's lifecycleSubject with the DESTROY event. The
        // second ProgressSubscriber argument is true, the slot TemplateActivity fills with its
        // isShowDialog flag.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onUpdatePayPassword(updatePayPasswordBean), new ProgressSubscriber<String>(mContext, true) {
            @Override
            protected void _onNext(String data) {
                showToast("修改成功");
                // The screen closes only on success, so after an error the entered passwords stay
                // in place for the user to correct and resubmit.
                finish();
            }

            @Override
            protected void _onError(String message) {
                // The server's error message is shown as it is and the screen stays open.
                showToast(message);
            }
        }, "ModiPaymentPasswordActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject,  false, false);
    }
}
