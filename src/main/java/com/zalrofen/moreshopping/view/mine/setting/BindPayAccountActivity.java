/*
 * Shows whether a WeChat and an Alipay payout account are bound, and opens WechatOrAlipayActivity
 * to bind or change either one. getDatas runs queryBindWechatAlipay. Its response fills the two
 * items and caches the account names and bound flags. Those cached values are passed as extras
 * when an item is tapped. Both items start the editor with BIND_REQUESTCODE, and only a return
 * with BIND_RESULTCODE triggers a second query so the screen shows the change.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.BindModifyWechatAlipayBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.HItem;

/**
 * 绑定微信/支付宝账号
 */
public class BindPayAccountActivity extends ParentTitleBarActivity {

    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.item_bind_modify_wechat)
    HItem itemBindModifyWechat;
    @BindView(R.id.item_bind_modify_alipay)
    HItem itemBindModifyAlipay;
    //是否绑定了微信
    private boolean isWXBind = false;
    //原微信账号
    private String wxAccount = "";
    //是否绑定了支付宝
    private boolean isABind = false;
    //原支付宝账号
    private String aliAccount = "";

    /**
     * Marker the response uses in place of an account name when nothing is bound. Only an exact
     * match with "-1" shows "未绑定". Any other value, null included, is taken as a bound account
     * name.
     */
    private static final String TYPE = "-1";
    private static final String TAG = BindPayAccountActivity.class.getSimpleName();
    /**
     * Passed to ProgressSubscriber on every query. It starts true for the first load and is
     * cleared in onActivityResult before the refresh query.
     */
    private boolean isShowDialog = true;

    /**
     * Request code shared by both items, so onActivityResult cannot tell WeChat from Alipay and
     * simply re-queries both.
     */
    public static final int BIND_REQUESTCODE = 0X100;
    /**
     * Result code the editor has to set for this screen to refresh. Any other code, such as the
     * default RESULT_CANCELED or RESULT_OK, leaves the shown accounts as they are.
     */
    public static final int BIND_RESULTCODE = 0X101;

    @Override
    protected String title() {
        return getResources().getString(R.string.bind_pay_account);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_bind_modify_wechat_alipay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
        // The extras carry the values from the last successful query. Before that query returns,
        // the editor receives an empty account and false.
        itemBindModifyWechat.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                Intent intentWechat = new Intent(BindPayAccountActivity.this, WechatOrAlipayActivity.class);
                intentWechat.putExtra("title", getResources().getString(R.string.wechat));
                intentWechat.putExtra("account", wxAccount);
                intentWechat.putExtra("isWXBind", isWXBind);
                startActivityForResult(intentWechat, BIND_REQUESTCODE);
            }
        });
        // Alipay sends its flag under "isABind" rather than "isWXBind", so the editor reads a
        // different key depending on which item opened it.
        itemBindModifyAlipay.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                Intent intentAlipay = new Intent(BindPayAccountActivity.this, WechatOrAlipayActivity.class);
                intentAlipay.putExtra("isABind", isABind);
                intentAlipay.putExtra("title", getResources().getString(R.string.alipay));
                intentAlipay.putExtra("account", aliAccount);
                startActivityForResult(intentAlipay, BIND_REQUESTCODE);
            }
        });
    }

    @Override
    protected void getDatas() {
        queryBindWechatAlipay();
    }

    /**
     * 查询绑定的微信和支付宝
     */
    private void queryBindWechatAlipay() {
        // Without a reachable network only a toast is shown, and both items keep their previous
        // text and cached values.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onQueryBindWechatAlipay(), new ProgressSubscriber<BindModifyWechatAlipayBean>(BindPayAccountActivity.this, isShowDialog) {
                @Override
                protected void _onNext(BindModifyWechatAlipayBean bindModifyWechatAlipayBean) {
                    if (bindModifyWechatAlipayBean != null) {
                        // Each account is checked against TYPE on its own, so one can show as
                        // bound while the other shows "未绑定".
                        if (TYPE.equals(bindModifyWechatAlipayBean.getWxAccount())) {
                            itemBindModifyWechat.setCompontText("未绑定");
                        } else {
                            isWXBind = true;
                            wxAccount = bindModifyWechatAlipayBean.getWxAccount();
                            itemBindModifyWechat.setCompontText(wxAccount);
                        }
                        if (TYPE.equals(bindModifyWechatAlipayBean.getAliAccount())) {
                            itemBindModifyAlipay.setCompontText("未绑定");
                        } else {
                            isABind = true;
                            aliAccount = bindModifyWechatAlipayBean.getAliAccount();
                            itemBindModifyAlipay.setCompontText(aliAccount);
                        }
                    }
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "BindPayAccountActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match before anything is reloaded. For example, a return with
        // RESULT_CANCELED and BIND_REQUESTCODE makes no query.
        if (BindPayAccountActivity.BIND_REQUESTCODE == requestCode && BindPayAccountActivity.BIND_RESULTCODE == resultCode) {
            // The refresh runs without the progress dialog, and the flag stays false for any later
            // refreshes too.
            isShowDialog = false;
            queryBindWechatAlipay();
        }
    }

}
