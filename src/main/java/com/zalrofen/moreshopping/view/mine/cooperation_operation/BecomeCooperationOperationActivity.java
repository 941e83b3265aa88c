/*
 * Loads the shop rank list and shows the first rank's name, price and bonus points, plus an
 * explanation that includes the price. Tapping the rank row sends an upgrade request built from
 * that rank and the stored login id. On success it opens RechargeActivity and closes this screen.
 * The rank field stays null until the list loads, and the click handler ignores taps until then.
 */
package com.zalrofen.moreshopping.view.mine.cooperation_operation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.BusinessRankListBean;
import com.zalrofen.moreshopping.bean.BusinessUpgradeBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.dialog.KnowledgeDialog;

import java.util.List;

/**
 * 申请合伙运营界面
 */
public class BecomeCooperationOperationActivity extends ParentTitleBarActivity {
    private static final String TAG = BecomeCooperationOperationActivity.class.getSimpleName();
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_open_shop_knowledge)
    TextView tvOpenShopKnowledge;

    /**
     * Holds the first entry of the rank list; it stays null if loading fails or the list is empty.
     */
    private BusinessRankListBean bean;
    /**
     * A single instance is reused across taps; each tap overwrites its fields before sending.
     */
    private BusinessUpgradeBean upgradeBean = new BusinessUpgradeBean();

    @Override
    protected String title() {
        return "申请";
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.become_cooperation_operation;
    }

    @Override
    protected void initData() {
        // Placeholder text without an amount; getDatas replaces it with a version that includes
        // the price once the rank list arrives.
        tvExplain.setText("说明：\n1、支付成功后将赠送 消费金，在充值区内使用；\n2、支付成功后，您不得以任何形式要求一购多利退还。");
    }

    @Override
    protected void initView() {
        initNaviView();
    }

    @Override
    protected void getDatas() {
        // 判断网络
        if (!NetUtils.isNetworkReachable()) {
            showToast("无网络，请检查网络连接");

            return;
        }
        // Passing true shows a progress dialog while the rank list loads.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onBusinessRankList(), new ProgressSubscriber<List<BusinessRankListBean>>(BecomeCooperationOperationActivity.this, true) {
            @Override
            protected void _onNext(List<BusinessRankListBean> rankList) {
                LogUtils.d(TAG, "等级列表:" + JsonMananger.beanToJson(rankList));
                if (rankList != null && rankList.size() > 0) {
                    // Only the first rank is used; any further entries are ignored.
                    bean = rankList.get(0);
                    String price = StringUtils.formatPrice(bean.getRankMoney().doubleValue());
                    // The rank name is in default style, followed by red small text holding the
                    // price in yuan and the bonus points; Html.fromHtml turns the markup into
                    // styled text.
                    String html = bean.getRankName() + "<font color='#FF0000'>" + "<small>" + " " + "(" + price + "元)" +
                            "(赠送积分:" + bean.getSendPiont() + ")</small></font>";
                    tvContent.setText(Html.fromHtml(html));
                    // 设置说明
                    String text = "说明：\n1、支付成功后将赠送" + price + "消费金，在充值区内使用；\n2、支付成功后，您不得以任何形式要求一购多利退还。";
                    tvExplain.setText(text);
                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
            }
        }, "BecomeBusinessOneActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    @OnClick({R.id.rl_category, R.id.tv_open_shop_knowledge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_category:// 开店等级
                // 等级数据尚未加载成功
                if (bean == null) {
                    break;
                }
                // The rank id is converted to a string by concatenation; the buyer id is sent as
                // the stored string, unparsed.
                upgradeBean.setRankId("" + bean.getId());
                upgradeBean.setRankName(bean.getRankName());
                upgradeBean.setIsSeller(bean.getIsSeller());
                upgradeBean.setBuyerId(PreferencesUtil.getString("loginid"));
                placeOrder(upgradeBean);
                break;
            case R.id.tv_open_shop_knowledge:// 开店小常识
                new KnowledgeDialog(this).setTitle("开店小常识").setContent(getResources().getString(R.string.recharge_explain_content)).show();
                break;
            default:
                break;
        }
    }

    /**
     * 提交等级申请，成功后进入充值页
     */
    private void placeOrder(BusinessUpgradeBean businessUpgradeBean) {
        // 判断网络
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");

            return;
        }

        // No progress dialog is shown, and the response string is ignored, so any successful reply
        // leads to the recharge screen.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onBusinessUpgradeFirst(businessUpgradeBean), new ProgressSubscriber<String>(mContext, false) {
            @Override
            protected void _onNext(String result) {
                startActivity(RechargeActivity.class);
                // Finishing means Back from the recharge screen does not return here.
                finish();
            }

            @Override
            protected void _onError(String message) {
                // On error the screen stays open, so the user can tap the row again.
                ToastUtil.showText(message);
            }
        }, "BecomeCooperationOperationActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }
}
