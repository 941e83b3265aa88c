/*
 * Settings screen. Its rows open sub-screens, offer a dial-the-service-line dialog, and show and
 * clear the app cache; an exit button logs the user out. The rows get their click handlers in
 * initView, while the exit button is wired through the binding class to onViewClicked. Logout
 * first asks for confirmation, then calls the logout API. Both the error path and the completion
 * path run the same local sign-out: reset preferences, log out of RongIM, and rebuild the task
 * with only MainActivity.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.commondialog.ConfirmDialog;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ActivityManager;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.CleanUtils;
import com.zalrofen.moreshopping.util.FileSizeUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.MainActivity;
import com.zalrofen.moreshopping.widget.HItem;
import com.zalrofen.moreshopping.widget.dialog.Mdialog;

import io.rong.imkit.RongIM;

/**
 * 设置页面
 */
public class SettingActivity extends ParentTitleBarActivity {

    /**
     * Log tag used in the logout error handler.
     */
    private static final String TAG = SettingActivity.class.getSimpleName();
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.item_settting_account_security)
    HItem itemAccountSecurity;
    @BindView(R.id.item_setting_contact_service)
    HItem itemContactService;
    @BindView(R.id.item_setting_clean_cache)
    HItem itemCleanCache;
    @BindView(R.id.item_setting_about)
    HItem itemAbout;
    @BindView(R.id.btn_setting_exit_login)
    Button btnExitLogin;

    //对话框
    private AlertDialog.Builder alertDialog;
    @BindView(R.id.item_setting_bind_modify_pay)
    HItem itemBindModifyPay;
    @BindView(R.id.item_setting_QR_code)
    HItem itemQRCode;


    @Override
    protected String title() {
        return getResources().getString(R.string.setting);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initNaviView();
        // Each navigation row passes a target activity class to the base class's
        // startActivity(Class) helper.
        itemAccountSecurity.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                startActivity(AccountSecurityActivity.class);
            }
        });
        itemContactService.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                // Declared final so the two button listeners below can reference the dialog they
                // belong to.
                final Mdialog mdialog = new Mdialog(SettingActivity.this);
                mdialog.setTitle("是否联系客服");
                mdialog.setContent("0000-00000000");
                mdialog.setExit("是");
                mdialog.setCancel("否");
                mdialog.setOnExitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action runs only while the dialog is still showing. ACTION_DIAL
                        // opens the dialer with the number filled in; it does not place the call.
                        if (mdialog.isShowing()) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-00000000"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            mdialog.dismiss();
                        }
                    }
                });
                mdialog.setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses only a dialog that is still showing, so a repeated tap does
                        // nothing.
                        if (mdialog != null && mdialog.isShowing()) {
                            mdialog.dismiss();
                        }
                    }
                });
                mdialog.show();
            }
        });

        // The size label is computed once, when the view is set up, from the app's internal cache
        // directory.
        itemCleanCache.setCompontText(FileSizeUtils.getAutoFileOrFilesSize(getApplicationContext().getCacheDir().getPath()));
        itemCleanCache.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                // After clearing, the size is read again so the label shows what is left rather
                // than the old figure.
                CleanUtils.cleanInternalCache(SettingActivity.this);
                showToast("清除成功");
                itemCleanCache.setCompontText(FileSizeUtils.getAutoFileOrFilesSize(getApplicationContext().getCacheDir().getPath()));
            }
        });
        itemAbout.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                startActivity(AboutActivity.class);
            }
        });

        itemBindModifyPay.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                startActivity(BindPayAccountActivity.class);
            }
        });
        itemQRCode.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                startActivity(QRCodeActivity.class);
            }
        });

    }


    @Override
    protected void getDatas() {

    }


    /**
     * Wired to the exit button by the binding class. Only the confirm button leads to onLoginOut;
     * cancelling leaves the session as it is.
     */
    @OnClick(R.id.btn_setting_exit_login)
    public void onViewClicked() {
        new ConfirmDialog(SettingActivity.this)
                .setTitle("是否退出登录")
                .setOKBtn("是", getResources().getColor(R.color.text_red))
                .setCancelBtn("否", getResources().getColor(R.color.text_default))
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLoginOut();
                    }
                }).show();
    }

    private void onLoginOut() {
        // The request is tied to this activity's lifecycle subject and the DESTROY event, and runs
        // through a ProgressSubscriber built with this context.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onLogout(), new ProgressSubscriber<String>(mContext, true) {
            @Override
            protected void _onNext(String logoutBean) {

            }

            @Override
            protected void _onError(String fail_reason) {
                // A failed logout call still signs the user out locally, with the same steps as
                // onCompleted, so the user always ends up logged out.
                LogUtils.d(TAG, "_onError" + fail_reason);
                // clear wipes every stored preference first. The three flags are written
                // afterwards, so they survive; writing them before clear would lose them.
                PreferencesUtil.clear();
                PreferencesUtil.putBoolean("is_login", false);
                PreferencesUtil.putBoolean("has_show_guide", true);
                PreferencesUtil.putBoolean("is_show_novice_guide", true);
                MyApplication.isLogout = true;
                ToastUtil.showText("退出登录");
                RongIM.getInstance().logout();

                // The other activities are closed, then MainActivity is started with NEW_TASK and
                // CLEAR_TASK, so the back stack is left with a single fresh MainActivity.
                ActivityManager.getManager().popAllActivityExceptOne(MainActivity.class);

                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onCompleted() {
                // The base class's completion handling runs before the local sign-out steps.
                super.onCompleted();

                PreferencesUtil.clear();
                PreferencesUtil.putBoolean("is_login", false);
                PreferencesUtil.putBoolean("has_show_guide", true);
                PreferencesUtil.putBoolean("is_show_novice_guide", true);
                MyApplication.isLogout = true;
                ToastUtil.showText("退出登录");
                RongIM.getInstance().logout();

                ActivityManager.getManager().popAllActivityExceptOne(MainActivity.class);

                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, SettingActivity.class.getSimpleName(), ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }
}
