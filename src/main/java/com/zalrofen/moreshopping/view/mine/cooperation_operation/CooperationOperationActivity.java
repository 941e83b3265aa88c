/*
 * Loads the user's profile for the stored login id and keeps it. When the open-shop button is
 * tapped, the seller status from that profile decides the next step: the shop application form,
 * the shop page, a toast or a notice dialog. The button works only after the profile request has
 * succeeded. A failed request is silent, and tapping the button then shows a toast asking the user
 * to reopen the page.
 */
package com.zalrofen.moreshopping.view.mine.cooperation_operation;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.UserInformationBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.mine.open_shop.BecomeBusinessTwoActivity;
import com.zalrofen.moreshopping.view.mine.open_shop.BusinessActivity;
import com.zalrofen.moreshopping.widget.dialog.KnowledgeDialog;

/**
 * 合伙运营
 */
public class CooperationOperationActivity extends ParentTitleBarActivity {
    private static final String TAG = CooperationOperationActivity.class.getSimpleName();
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_open_shop)
    Button btnOpenShop;
    @BindView(R.id.iv_presonal_picture)
    ImageView ivPresonalPicture;

    /**
     * Null until the profile request succeeds; a failure leaves it null.
     */
    private UserInformationBean bean;

    @Override
    protected String title() {
        return getResources().getString(R.string.cooperation_operation);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_cooperation_operation;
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
        onUserInfo();
    }

    @OnClick(R.id.btn_open_shop)
    public void onViewClicked() {
        // Guards against taps made before the profile has loaded or when it has no seller status.
        if (null == bean || null == bean.getSellerStatus()) {
            ToastUtil.showText("获取数据失败，请重新进入该页面");

            return;
        }
        onSellerStatus(bean.getSellerStatus());
    }

    /**
     * 会员卖家身份状态
     *
     * @param status 卖家状态
     */
    private void onSellerStatus(String status) {
        // Built for every status but used only for "0" and "2", which open the application form
        // with this rank id.
        Bundle rank = new Bundle();
        rank.putString("rankId", "" + bean.getRankId());
        // Status "0" shows a not-approved toast and reopens the form. "1" opens BusinessActivity
        // in preview mode, "2" opens the form and "3" opens BusinessActivity with no extras. "4"
        // shows an account-disabled toast.
        if ("0".equals(status)) {
            ToastUtil.showText("您的开店申请未通过审核，请重新提交资料");
            startActivity(BecomeBusinessTwoActivity.class, rank);
        } else if ("1".equals(status)) {
            Bundle bundle = new Bundle();
            bundle.putString("status", "preview");
            startActivity(BusinessActivity.class, bundle);
        } else if ("2".equals(status)) {
            startActivity(BecomeBusinessTwoActivity.class, rank);
        } else if ("3".equals(status)) {
            startActivity(BusinessActivity.class);
        } else if ("4".equals(status)) {
            ToastUtil.showLongText("您的账号已被平台禁用，如需开店，请联系平台");
        } else if ("5".equals(status)) {
            new KnowledgeDialog(this).setTitle("温馨提示").
                    setContent(getResources().getString(R.string.recharge_explain_content2)).show();
        } else {
            new KnowledgeDialog(this).setTitle("温馨提示").
                    setContent(getResources().getString(R.string.recharge_explain_content2)).show();
        }
    }

    /**
     * 获取个人信息
     */
    private void onUserInfo() {
        // 判断网络是否可用
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");

            return;
        }
        // Without a stored login id no request is made and the profile stays null.
        if (StringUtils.isEmpty(PreferencesUtil.getString("loginid"))) {

            return;
        }
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onMineInfo(PreferencesUtil.getString("loginid")),
                new ProgressSubscriber<UserInformationBean>(CooperationOperationActivity.this, false) {
                    @Override
                    protected void _onNext(UserInformationBean userInformationBean) {
                        // A null result keeps any profile loaded earlier.
                        if (userInformationBean != null) {
                            bean = userInformationBean;
                        }
                    }

                    @Override
                    protected void _onError(String message) {}
                }, "MineFragment", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }
}
