/*
 * Shows one ordered item and lets the user choose between refund only and return-and-refund. The
 * item arrives as the serializable "data" extra, and initData uses it to fill the product card.
 * The extras bundle is forwarded, with an "apply_type" added, to ApplyGoodsRefundActivity. The
 * screen listens on the EventBus from onCreate to onDestroy and closes itself when
 * DELETE_APPLY_REFUND arrives.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.MyOrderDetailsBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请售后
 */

public class ApplyAfteActivity extends ParentTitleBarActivity {
    private final static String TAG = ApplyAfteActivity.class.getSimpleName();
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.view_product_top_div)
    View viewProductTopDiv;
    @BindView(R.id.iv_item_product_picture)
    ImageView ivItemProductPicture;
    @BindView(R.id.iv_item_product_gold)
    ImageView ivProductGold;
    @BindView(R.id.tv_item_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_item_product_num)
    TextView tvPorductNum;
    @BindView(R.id.tv_item_product_description)
    TextView tvProductDescription;
    @BindView(R.id.tv_item_product_style)
    TextView tvProductStyle;
    @BindView(R.id.ll_item_product_content)
    LinearLayout llProductContent;
    @BindView(R.id.rl_item_product)
    RelativeLayout rlProduct;
    @BindView(R.id.view_product_div)
    View viewProductDiv;
    @BindView(R.id.rl_only_refunds)
    RelativeLayout rlOnlyRefunds;
    @BindView(R.id.rl_refund_refunds)
    RelativeLayout rlRefundRefunds;

    /**
     * Item shown on the card; it stays null when the intent has no "data" extra, and the card is
     * then left unfilled.
     */
    private MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean shopOrderGoodsListBean;
    /**
     * The incoming extras, kept so they can be extended and passed on as the extras of the next
     * screen.
     */
    private Bundle mBundle;

    @Override
    protected String title() {
        return getResources().getString(R.string.apply_afte);
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mBundle = intent.getExtras();
            if (mBundle != null && mBundle.containsKey("data")) {
                shopOrderGoodsListBean = (MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean) mBundle.getSerializable("data");
                LogUtils.d(TAG, "shopOrderGoodsListBean:" + JsonMananger.beanToJson(shopOrderGoodsListBean));
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_apply_afte;
    }

    @Override
    protected void initData() {
        if (shopOrderGoodsListBean != null) {
            Glide.with(mContext).load(shopOrderGoodsListBean.getGoodsPicture()).error(R.drawable.pp_shoes).into(ivItemProductPicture);
            tvProductDescription.setText(shopOrderGoodsListBean.getGoodsName());

            // The price is converted to double and formatted by StringUtils.formatPrice before
            // display.
            String price = StringUtils.formatPrice(shopOrderGoodsListBean.getPrice().doubleValue());
            tvProductPrice.setText(price);

            // Order type "0" shows the ic_rmb icon and "1" shows ic_jinbi; any other value leaves
            // the icon empty.
            switch (shopOrderGoodsListBean.getOrderType()) {
                case "0":
                    Glide.with(this).load(R.drawable.ic_rmb).into(ivProductGold);
                    break;
                case "1":
                    Glide.with(this).load(R.drawable.ic_jinbi).into(ivProductGold);
                    break;
            }

            // The quantity text comes from format_placeholder, filled with "x" and the count as a
            // string.
            tvPorductNum.setText(String.format(mContext.getString(R.string.format_placeholder), "x", shopOrderGoodsListBean.getNum() + ""));

            String skuName = shopOrderGoodsListBean.getSkuName();
            tvProductStyle.setText(skuName);
        }
    }

    @Override
    protected void initView() {
        initNaviView();
        // The top divider above the product card is made visible on this screen.
        viewProductTopDiv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the screen, so the refund screen opened on top of it
        // can close it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register in onCreate, so the bus
        // keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接收eventbus 传过来的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusMsg event) {
        // Event types other than DELETE_APPLY_REFUND are ignored.
        switch (event.getEventType()) {
            // DELETE_APPLY_REFUND (the refund was filed) closes this screen.
            case EventbusMsg.DELETE_APPLY_REFUND:
                this.finish();
                break;
        }
    }

    @OnClick({R.id.rl_only_refunds, R.id.rl_refund_refunds})
    public void onViewClicked(View view) {
        // Both rows write "apply_type" into the same kept bundle, "refunds" for refund only and
        // "refund_refunds" for return and refund, so the next screen also receives the "data"
        // item; a later tap overwrites the earlier value.
        switch (view.getId()) {
            case R.id.rl_only_refunds://仅退款
                mBundle.putString("apply_type", "refunds");
                startActivity(ApplyGoodsRefundActivity.class, mBundle);
                break;
            case R.id.rl_refund_refunds://退货退款
                mBundle.putString("apply_type", "refund_refunds");
                startActivity(ApplyGoodsRefundActivity.class, mBundle);
                break;
        }
    }
}
