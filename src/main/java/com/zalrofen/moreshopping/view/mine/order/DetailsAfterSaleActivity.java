/*
 * Shows the after-sale (refund) details of either a whole order or a single order line, chosen by
 * the "type" extra. initBundle copies the intent extras into fields, and initView uses them to
 * build one of two layouts: a multi-product list or a single goods row. The same step picks a
 * read-only view or an editable refund amount with a submit button. getDatas then loads either the
 * order details or the after-sale details, and each success callback calls consultHistory to fill
 * the negotiation history. The callbacks write orderId, orderGoodsId, refundStatus and
 * complanDegree, which the appeal, contact-seller and submit handlers later read; returning from
 * the appeal screen with the expected result code reloads the history.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.ConsultHistoryAdapter;
import com.zalrofen.moreshopping.adapter.OrderAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.ConsultHistoryBean;
import com.zalrofen.moreshopping.bean.ConsultHistoryResultBean;
import com.zalrofen.moreshopping.bean.DetailsAfterSaleBean;
import com.zalrofen.moreshopping.bean.MyOrderDetailsBean;
import com.zalrofen.moreshopping.bean.main.StoreServiceInfoBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.BigDecimalUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.TimeUtil;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.PriceTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 售后详情
 */

public class DetailsAfterSaleActivity extends ParentTitleBarActivity {
    /**
     * Log tag, used when logging the refund amount typed before submitting.
     */
    private static final String TAG = DetailsAfterSaleActivity.class.getSimpleName();

    @BindView(R.id.tv_item_product_num)
    TextView tvProductNum;

    @BindView(R.id.iv_details_after_image)
    ImageView ivImage;
    @BindView(R.id.tv_details_after_product_description)
    TextView tvProductDescription;
    @BindView(R.id.tv_details_after_product_style)
    TextView tvProductStyle;
    /**
     * Currency icon beside the unit price; getAfterSaleData swaps it by order type.
     */
    @BindView(R.id.iv_details_after_price)
    ImageView ivPrice;
    @BindView(R.id.tv_details_after_price)
    TextView tvPrice;

    @BindView(R.id.tv_withdrawals_information_status)
    TextView tvStatus;

    @BindView(R.id.tv_details_after_refund_amount)
    TextView tvRefundAmount;
    /**
     * Editable refund amount; it is filled and locked when the server already has a nonzero real
     * refund amount.
     */
    @BindView(R.id.ed_details_after_refund_amount)
    EditText edRefundAmount;
    @BindView(R.id.iv_details_after_refund_amount)
    ImageView ivRefundAmount;

    @BindView(R.id.tv_details_after_refund_reason)
    TextView tvRefundReason;

    /**
     * Row for the return shipping code; shown only when the after-sale data carries a non-empty
     * code.
     */
    @BindView(R.id.llayout_after_shopping_code)
    LinearLayout llayoutAfterShoppingCode;

    @BindView(R.id.tv_after_shopping_code)
    TextView tvShoppingCode;

    @BindView(R.id.tv_details_after_apply_time)
    TextView tvApplyTime;

    @BindView(R.id.tv_order_details_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_details_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;

    /**
     * Negotiation history list, backed by historyList and used in both display modes.
     */
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerviewHistory;
    /**
     * Product list, used only in "order_type" mode and otherwise hidden.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order_details_freight)
    TextView tvFreight;
    @BindView(R.id.tv_order_details_integral)
    TextView tvIntgral;
    @BindView(R.id.iv_order_details_total_price)
    ImageView ivTotalPrice;
    @BindView(R.id.tv_order_details_total_price)
    PriceTextView tvTotalPrice;
    /**
     * Total refund amount: the requested refund in goods mode, the paid amount in order mode.
     */
    @BindView(R.id.tv_total_amount_refund)
    TextView tvTotalAmountRefund;
    @BindView(R.id.iv_total_amount_refund)
    ImageView ivTotalAmountRefund;

    /**
     * Appeal entry; its click is gated by complanDegree and refundStatus.
     */
    @BindView(R.id.ll_details_after_appeal)
    LinearLayout llAppeal;
    @BindView(R.id.ll_details_after_contact_seller)
    LinearLayout llContactSeller;

    /**
     * Row holding the refund amount editor; visible only in the editable (submit) mode.
     */
    @BindView(R.id.llayout_details_after_refund_amount)
    LinearLayout llayoutRefundAmount;
    @BindView(R.id.ll_details_after_content)
    LinearLayout llContent;
    @BindView(R.id.iv_order_details_freight)
    ImageView ivFreight;
    @BindView(R.id.tv_order_details_total_title)
    TextView tvTotalTitle;
    /**
     * Single goods row, shown in place of the product list when the type is not "order_type".
     */
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;

    /**
     * Starts as an empty bean so the submit handler can query its goods list before any response
     * arrives; getAfterSaleData replaces it.
     */
    private DetailsAfterSaleBean saleBean = new DetailsAfterSaleBean();
    private ConsultHistoryAdapter historyAdapter;

    /**
     * -1 until a response sets it; -1 matches no case in the appeal switch, so tapping appeal
     * before loading does nothing.
     */
    private int refundStatus = -1;
    private int index = -1;

    /**
     * -1 means unknown; appeal is only started when both ids are set, and orderInfo overwrites
     * this from the response.
     */
    private int orderGoodsId = -1;
    /**
     * Taken from the extras, or from the after-sale response in goods mode.
     */
    private int orderId = -1;
    /**
     * Read only when the orderId extra is present, and handed to OrderAdapter.
     */
    private String orderStatus = "";
    /**
     * "order_type" or "goods_type"; any other non-empty value shows the single goods row but loads
     * no data, and contacting the seller then does nothing.
     */
    private String orderType = "";

    /**
     * Shared with historyAdapter; consultHistory clears and refills it in place, so the adapter
     * keeps the same list.
     */
    private List<ConsultHistoryBean> historyList = new ArrayList<>();
    /**
     * Shared with mOrderAdapter and refilled in place by orderInfo.
     */
    private List<MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean> goodsListBeanList = new ArrayList<>();
    /**
     * Created only in "order_type" mode and null otherwise.
     */
    private OrderAdapter mOrderAdapter;

    // 申诉次数
    private int complanDegree = 0;

    /**
     * Request code for the appeal screen; onActivityResult checks it before reloading history.
     */
    private static final int AFTER_REQUESTCODE = 0x0601;
    /**
     * Result code that must come back with AFTER_REQUESTCODE for the history to reload.
     */
    public static final int AFTER_RESULTCODE = 0x0602;
    /**
     * Screen title; initView also compares it with a fixed string to choose between read-only and
     * editable mode.
     */
    private String title = "";
    /**
     * Order total displayed in the summary; computed in goods mode, copied from payMoney in order
     * mode.
     */
    private Double totalMoney = 0.00D;
    private Double payMoney = 0.00D;

    /**
     * Returns the title that initBundle filled, with a fallback when none was supplied.
     */
    @Override
    protected String title() {
        return title;
    }

    /**
     * Reads the extras from getIntent() rather than from the parameter; each key is copied only
     * when present, so absent keys keep the field defaults.
     */
    @Override
    protected void initBundle(Bundle mBundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle1 = intent.getExtras();
            if (mBundle1 != null && mBundle1.containsKey("orderGoodsId")) {
                orderGoodsId = mBundle1.getInt("orderGoodsId");
            }
            if (mBundle1 != null && mBundle1.containsKey("orderTitle")) {
                title = mBundle1.getString("orderTitle");
            }
            if (mBundle1 != null && mBundle1.containsKey("orderId")) {
                orderId = mBundle1.getInt("orderId");
                // Bundle.getString gives null when "orderStatus" is missing, even though orderId
                // was present.
                orderStatus = mBundle1.getString("orderStatus");
            }
            if (mBundle1 != null && mBundle1.containsKey("type")) {
                orderType = mBundle1.getString("type");
            }
            // An empty or missing title falls back to the order details string resource.
            if (StringUtils.isEmpty(title)) {
                title = getResources().getString(R.string.order_details);
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_details_after_sale;
    }

    @Override
    protected void initData() {
    }

    /**
     * Must run before any load callback, because orderInfo notifies mOrderAdapter, which is
     * created here.
     */
    @Override
    protected void initView() {
        initNaviView();
        // With an empty type, neither the list nor the goods row is touched, so the layout
        // defaults remain.
        if (!StringUtils.isEmpty(orderType)) {
            // 订单类型
            if ("order_type".equals(orderType)) {
                recyclerView.setVisibility(View.VISIBLE);
                rlGoods.setVisibility(View.GONE);
                // The adapter is given goodsListBeanList itself, so orderInfo can refill that list
                // and call notifyDataSetChanged.
                mOrderAdapter = new OrderAdapter(goodsListBeanList, this, orderStatus);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(mOrderAdapter);
            } else {
                // 商品类型
                recyclerView.setVisibility(View.GONE);
                rlGoods.setVisibility(View.VISIBLE);
            }
        }

        // Read-only mode only when the title is exactly "售后详情" (after-sale details); any other
        // title, including the fallback resource, gives the editable mode with a submit button.
        if ("售后详情".equals(title)) {
            // Read-only: clears and whitens the right title button, hides the refund editor and
            // removes its click listener.
            tvRight.setText("");
            tvRight.setTextColor(getResources().getColor(R.color.white));
            llayoutRefundAmount.setVisibility(View.GONE);
            tvRight.setOnClickListener(null);
        } else {
            tvRight.setText("提交");
            tvRight.setTextColor(getResources().getColor(R.color.text_red));
            llayoutRefundAmount.setVisibility(View.VISIBLE);
            // Submit handler: validates the typed amount and sends it with orderGoodsId through
            // refundUpdate.
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("orderGoodsId", orderGoodsId);
                    // Trimmed, so input made only of spaces counts as empty.
                    String modifyAmount = edRefundAmount.getText().toString().trim();
                    LogUtils.d(TAG, "修改金额:" + modifyAmount);
                    // An empty amount only shows a toast asking for the refund amount; no request
                    // is sent.
                    if (StringUtils.isEmpty(modifyAmount)) {
                        showToast("请输入退款金额");
                    } else {
                        map.put("refundRequireMoney", modifyAmount);
                        // Plain string comparison against formatDNum of the first line's real
                        // refund amount; the same value written in a different format counts as
                        // changed. When saleBean has no goods list, as in order mode, the amount
                        // is always submitted.
                        if (saleBean.getShopOrderGoodsList() != null && !saleBean.getShopOrderGoodsList().isEmpty()
                                && modifyAmount.equals(StringUtils.formatDNum(saleBean.getShopOrderGoodsList().get(0).getRefundRealMoney()))) {
                            showToast("未做修改");
                        } else {
                            // The amount is sent as the trimmed string under "refundRequireMoney",
                            // not parsed to a number.
                            refundUpdate(map);
                        }
                    }
                }
            });
        }

        // Set up in both modes; consultHistory fills it after either loader succeeds.
        historyAdapter = new ConsultHistoryAdapter(this, historyList);
        recyclerviewHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewHistory.setNestedScrollingEnabled(false);
        recyclerviewHistory.setAdapter(historyAdapter);
    }

    /**
     * Chooses the loader by type; for any other type, no request is made and the screen keeps its
     * layout defaults.
     */
    @Override
    protected void getDatas() {
        if (!StringUtils.isEmpty(orderType)) {
            switch (orderType) {
                case "order_type":
                    orderInfo(orderId);
                    break;
                case "goods_type":
                    getAfterSaleData(orderGoodsId);
                    break;
            }
        }
    }

    /**
     * Handles the appeal and contact-seller rows, both of which rely on fields set by earlier load
     * callbacks.
     */
    @OnClick({R.id.ll_details_after_appeal, R.id.ll_details_after_contact_seller})
    public void onViewClicked(View view) {
        int type = -1;
        switch (view.getId()) {
            // 申诉
            case R.id.ll_details_after_appeal:
                // complanDegree comes from the first history entry; at 3 or more a toast reports
                // that the appeal limit is reached, and below 3 the status check follows.
                if (complanDegree < 3) {
                    // Appeal is offered only for statuses 0, 1, 2, 3 and 6 (refund rejected); all
                    // other values, including the unloaded -1, fall through silently.
                    switch (refundStatus) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 6:
                            // Both ids must be known, or the tap is ignored.
                            if (-1 != orderId && -1 != orderGoodsId) {
                                toAppeal(orderId, orderGoodsId);
                            }
                            break;
                    }
                } else {
                    showToast("申诉次数已达上限，无法申诉");
                }
                break;
            // 联系客服
            case R.id.ll_details_after_contact_seller:
                // Maps the type string to 0 (order) or 1 (goods); for anything else type stays -1
                // and neither case runs.
                if (!StringUtils.isEmpty(orderType)) {
                    switch (orderType) {
                        case "order_type":
                            type = 0;
                            break;
                        case "goods_type":
                            type = 1;
                            break;
                    }
                    switch (type) {
                        case 0:
                            // Uses the shop id of the first product only; an empty list means no
                            // chat is opened.
                            if (goodsListBeanList != null && goodsListBeanList.size() > 0) {
                                responseServiceInfo(goodsListBeanList.get(0).getShopId());
                            }
                            break;
                        case 1:
                            if (saleBean != null && saleBean.getShopOrderGoodsList()!= null && saleBean.getShopOrderGoodsList().size() > 0) {
                                responseServiceInfo(saleBean.getShopOrderGoodsList().get(0).getShopId());
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Opens AppealActivity for a result, so that onActivityResult can reload the history
     * afterwards.
     */
    private void toAppeal(int orderId, int orderGoodsId) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("orderId", orderId);
        mBundle.putInt("orderGoodsId", orderGoodsId);
        startActivityForResult(AppealActivity.class, AFTER_REQUESTCODE, mBundle);
    }

    /**
     * 获取退款信息
     *
     * @param orderGoodsId
     */
    private void getAfterSaleData(final int orderGoodsId) {
        // Without network, shows a toast and sends nothing.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("orderGoodsId", orderGoodsId);
            // JSON body of the form {"orderGoodsId": n}.
            RequestBody requestBody = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            // The subscriber shows progress (second argument true), and the subscription is tagged
            // and bound to lifecycleSubject with the DESTROY event.
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onOrderAfterSale(requestBody),
                    new ProgressSubscriber<DetailsAfterSaleBean>(this, true) {
                        @Override
                        protected void _onNext(DetailsAfterSaleBean detailsAfterSaleBean) {

                            // A null response changes nothing. Otherwise the history request
                            // starts first, then saleBean is replaced and orderId is taken from
                            // the response, so appeal works even without an orderId extra.
                            if (detailsAfterSaleBean != null) {
                                consultHistory(orderGoodsId);
                                saleBean = detailsAfterSaleBean;
                                orderId = saleBean.getOrderId();
                                // Only the first goods line is displayed; if its picture fails to
                                // load, pp_shoes is shown instead.
                                Glide.with(DetailsAfterSaleActivity.this)
                                        .load(detailsAfterSaleBean.getShopOrderGoodsList().get(0).getGoodsPicture())
                                        .error(R.drawable.pp_shoes)
                                        .into(ivImage);

                                // The total refund shows the requested refund money, formatted by
                                // formatPrice.
                                String formatDNum = StringUtils.formatPrice(detailsAfterSaleBean.getShopOrderGoodsList().get(0).getRefundRequireMoney());
                                tvTotalAmountRefund.setText(formatDNum);
                                tvProductNum.setText("x" + detailsAfterSaleBean.getShopOrderGoodsList().get(0).getNum());
                                String price = StringUtils.formatPrice(detailsAfterSaleBean.getShopOrderGoodsList().get(0).getPrice());

                                tvPrice.setText(price);

                                // Order type "0" sets yuan icons and "1" sets coin icons on price,
                                // total refund and refund amount; other values leave the layout
                                // icons.
                                switch (String.valueOf(detailsAfterSaleBean.getShopOrderGoodsList().get(0).getOrderType())) {
                                    case "0":
                                        ivPrice.setImageResource(R.drawable.ic_rmb);
                                        ivTotalAmountRefund.setImageResource(R.drawable.ic_rmb);
                                        ivRefundAmount.setImageResource(R.drawable.ic_rmb);
                                        break;
                                    case "1":
                                        ivPrice.setImageResource(R.drawable.ic_jinbi);
                                        ivTotalAmountRefund.setImageResource(R.drawable.ic_jinbi);
                                        ivRefundAmount.setImageResource(R.drawable.ic_jinbi);
                                        break;
                                }
                                tvProductDescription.setText(detailsAfterSaleBean.getShopOrderGoodsList().get(0).getGoodsName());

                                String strStyle = detailsAfterSaleBean.getShopOrderGoodsList().get(0).getSkuName();
                                tvProductStyle.setText(strStyle);
                                tvRefundReason.setText(String.format(getResources().getString(R.string.format_refund_reason),
                                        detailsAfterSaleBean.getShopOrderGoodsList().get(0).getRefundReason()));
                                // A null or zero real refund leaves the editor empty and editable;
                                // any other value fills it and makes it non-focusable, by touch as
                                // well.
                                Double refundRealMoney = detailsAfterSaleBean.getShopOrderGoodsList().get(0).getRefundRealMoney();
                                if (refundRealMoney != null && 0 != refundRealMoney) {
                                    edRefundAmount.setText(StringUtils.formatMoney(refundRealMoney));
                                    edRefundAmount.setFocusable(false);
                                    edRefundAmount.setFocusableInTouchMode(false);
                                }

                                // The shipping code row is shown only for a non-empty code, and
                                // hidden otherwise.
                                if (!StringUtils.isEmpty(detailsAfterSaleBean.getShopOrderGoodsList().get(0).getRefundShippingCode())) {
                                    llayoutAfterShoppingCode.setVisibility(View.VISIBLE);
                                    tvShoppingCode.setText(detailsAfterSaleBean.getShopOrderGoodsList().get(0).getRefundShippingCode());
                                } else {
                                    llayoutAfterShoppingCode.setVisibility(View.GONE);
                                }
                                // Refund time to minute precision; order time below uses date
                                // only.
                                String applyTime = TimeUtil.formatUTC(detailsAfterSaleBean.getShopOrderGoodsList().get(0).getRefundTime(),
                                        "yyyy-MM-dd HH:mm");
                                tvApplyTime.setText(String.format(getResources().getString(R.string.format_apply_time), applyTime));

                                String strOrderType = detailsAfterSaleBean.getShopOrderGoodsList().get(0).getOrderType();
                                // The freight icon is always yuan, whatever the order type.
                                ivFreight.setImageResource(R.drawable.ic_rmb);
                                tvTotalTitle.setText("合计 : ");
                                Double dPrice = detailsAfterSaleBean.getShopOrderGoodsList().get(0).getPrice();
                                Integer dNum = detailsAfterSaleBean.getShopOrderGoodsList().get(0).getNum();
                                Double dShippingFee = detailsAfterSaleBean.getShopOrderGoodsList().get(0).getShippingFee();
                                Integer dGivePoint = detailsAfterSaleBean.getShopOrderGoodsList().get(0).getGivePoint();
                                if (!StringUtils.isEmpty(strOrderType)) {
                                    if ("0".equals(strOrderType)) {
                                        // Type "0" total follows the formula below; for example
                                        // price 10.0, num 2, shipping 5.0 and givePoint 3 give
                                        // 20.0 + 5.0 − 3 = 22.0.
                                        ivTotalPrice.setImageResource(R.drawable.ic_rmb);
                                        // 单价*数量+运费-积分
                                        totalMoney = BigDecimalUtils.sub(BigDecimalUtils.add(BigDecimalUtils.mul(dPrice, dNum), dShippingFee), dGivePoint);
                                        tvTotalPrice.setText(StringUtils.formatMoney(totalMoney));
                                    } else if ("1".equals(strOrderType)) {
                                        ivTotalPrice.setImageResource(R.drawable.ic_jinbi);
                                        // Type "1" total is price times quantity only, with no
                                        // shipping fee or points, e.g. 10.0 × 2 = 20.0.
                                        totalMoney = BigDecimalUtils.mul(dPrice, dNum);
                                        tvTotalPrice.setText(StringUtils.formatMoney(totalMoney));
                                    }
                                } else {
                                    // An empty type leaves totalMoney and the total text unchanged
                                    // and only shows a toast.
                                    showToast("orderType" + strOrderType);
                                }

                                ivFreight.setImageResource(R.drawable.ic_rmb);
                                // Freight and deductible points are shown in every mode, from the
                                // first goods line.
                                tvFreight.setText(StringUtils.formatMoney(detailsAfterSaleBean.getShopOrderGoodsList().get(0).getShippingFee()));
                                tvIntgral.setText(String.format(getResources().getString(R.string.format_deductible_integral),
                                        detailsAfterSaleBean.getShopOrderGoodsList().get(0).getGivePoint() + ""));

                                String orderTime = TimeUtil.formatUTC(detailsAfterSaleBean.getOrderCreateTime(), "yyyy-MM-dd");
                                tvOrderTime.setText(String.format(getResources().getString(R.string.format_order_time), orderTime));
                                tvOrderNumber.setText(String.format(getResources().getString(R.string.format_order_number),
                                        StringUtils.isEmpty(detailsAfterSaleBean.getOrderNo()) ? "" : detailsAfterSaleBean.getOrderNo()));
                                // Stored for the appeal handler, then rendered as status text.
                                refundStatus = detailsAfterSaleBean.getShopOrderGoodsList().get(0).getRefundStatus();
                                orderRefundStatus(refundStatus);
                            }
                        }

                        // Request failures only show the message; the fields keep their previous
                        // values.
                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                        }
                    }, "DetailsAfterSaleActivity-D", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * Maps statuses 1 to 9 to fixed status texts; 0 and any other value leave the status text
     * unchanged.
     */
    private void orderRefundStatus(int refundStatus) {
        switch (refundStatus) {
            case 1:
                tvStatus.setText("买家发起申请");
                break;
            case 2:
                tvStatus.setText("卖家同意退货");
                break;
            case 3:
                tvStatus.setText("买家已退货，等待卖家确认收货");
                break;
            case 4:
                tvStatus.setText("卖家确认收货并退款");
                break;
            case 5:
                tvStatus.setText("退款成功");
                break;
            case 6:
                tvStatus.setText("退款已拒绝");
                break;
            case 7:
                tvStatus.setText("退款已关闭");
                break;
            case 8:
                tvStatus.setText("平台已处理，订单关闭");
                break;
            case 9:
                tvStatus.setText("平台已处理，等待卖家退款");
                break;
        }
    }

    /**
     * Loads the negotiation history for one order line, with the progress display off.
     */
    private void consultHistory(int orderGoodsId) {
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onConsultHistory("" + orderGoodsId),
                    new ProgressSubscriber<List<ConsultHistoryResultBean.DataBean>>(this, false) {
                        @Override
                        protected void _onNext(List<ConsultHistoryResultBean.DataBean> consultHistoryResultBeans) {
                            // A null or empty response leaves the current list and complanDegree
                            // untouched.
                            if (consultHistoryResultBeans != null && consultHistoryResultBeans.size() > 0) {
                                // The appeal count is read from the first entry only.
                                complanDegree = consultHistoryResultBeans.get(0).getComplanDegree();
                                // Clearing before refilling keeps entries from doubling when
                                // history reloads after an appeal.
                                historyList.clear();
                                for (ConsultHistoryResultBean.DataBean dataBean : consultHistoryResultBeans) {
                                    // Each entry keeps avatar, actor name, action and a creation
                                    // time formatted to the minute.
                                    ConsultHistoryBean bean = new ConsultHistoryBean(
                                            dataBean.getHeadimgUrl(), dataBean.getActionUsername(), dataBean.getAction(),
                                            TimeUtil.formatUTC(dataBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
                                    historyList.add(bean);
                                }
                                historyAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                        }
                    }, "DetailsAfterSaleActivity-F", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * Posts the map as JSON; on success it shows a toast and makes the non-empty amount and
     * shipping code views non-focusable.
     */
    private void refundUpdate(Map<String, Object> map) {
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            RequestBody requestBody = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onRefundUpdate(requestBody),
                    new ProgressSubscriber<String>(this, true) {
                        @Override
                        protected void _onNext(String s) {
                            showToast("提交成功");
                            if (!StringUtils.isEmpty(edRefundAmount.getText().toString().trim())) {
                                edRefundAmount.setFocusable(false);
                            }
                            if (!StringUtils.isEmpty(tvShoppingCode.getText().toString().trim())) {
                                tvShoppingCode.setFocusable(false);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                        }
                    }, "DetailsAfterSaleActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * 商家客服信息
     *
     * @param shopId 商家id
     */
    private void responseServiceInfo(long shopId) {
        // Looks up the shop's service account and, on success, opens a private chat with it.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().responseStoreServiceInfo(shopId),
                new ProgressSubscriber<StoreServiceInfoBean>(mContext, true) {
                    @Override
                    protected void _onNext(StoreServiceInfoBean storeServiceInfoBean) {
                        // Nothing happens if the response or the RongIM instance is null.
                        if (storeServiceInfoBean != null && RongIM.getInstance() != null) {
                            // Caches the shop name and logo under the IM user id so the chat shows
                            // them; an empty logo gives a null Uri.
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                                    "" + storeServiceInfoBean.getImUserId(),
                                    storeServiceInfoBean.getShopName(),
                                    StringUtils.isEmpty(storeServiceInfoBean.getShopLogo()) ? null : Uri.parse(storeServiceInfoBean.getShopLogo())));
                            // The chat target id is the IM user id as a string, titled with the
                            // shop name.
                            RongIM.getInstance().startPrivateChat(mContext,
                                    "" + storeServiceInfoBean.getImUserId(),
                                    storeServiceInfoBean.getShopName());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showToast(message);
                    }
                }, "DetailsAfterSaleActivity-C", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, true, true);
    }

    /**
     * Reloads history only after an appeal returns AFTER_RESULTCODE, which also refreshes
     * complanDegree for the next appeal check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AFTER_REQUESTCODE == requestCode && AFTER_RESULTCODE == resultCode) {
            consultHistory(orderGoodsId);
        }
    }

    /**
     * Loads the whole order; the first product line supplies the status, refund reason, refund
     * time and the id for history and orderGoodsId.
     */
    private void orderInfo(int orderId) {
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onOrderDetails("" + orderId),
                    new ProgressSubscriber<MyOrderDetailsBean.DataBean>(this, true) {
                        @Override
                        protected void _onNext(MyOrderDetailsBean.DataBean dataBean) {
                            // A null response or an empty product list leaves the screen
                            // unchanged.
                            if (dataBean != null && dataBean.getShopOrderGoodsList() != null && dataBean.getShopOrderGoodsList().size() > 0) {
                                consultHistory(dataBean.getShopOrderGoodsList().get(0).getOrderGoodsId());
                                goodsListBeanList.clear();
                                goodsListBeanList.addAll(dataBean.getShopOrderGoodsList());
                                // mOrderAdapter exists here because getDatas only calls orderInfo
                                // for "order_type", the same case in which initView creates it.
                                mOrderAdapter.notifyDataSetChanged();
                                String formatDNum = StringUtils.formatPrice(dataBean.getPayMoney());
                                tvTotalAmountRefund.setText(formatDNum);

                                refundStatus = dataBean.getShopOrderGoodsList().get(0).getRefundStatus();
                                orderRefundStatus(refundStatus);
                                tvRefundReason.setText(String.format(getResources().getString(R.string.format_refund_reason),
                                        dataBean.getShopOrderGoodsList().get(0).getRefundReason()));
                                llayoutAfterShoppingCode.setVisibility(View.GONE);
                                // Here the refund time arrives as a string and is parsed to a long
                                // before formatting.
                                String applyTime = TimeUtil.formatUTC(Long.parseLong(dataBean.getShopOrderGoodsList().get(0).getRefundTime()),
                                        "yyyy-MM-dd HH:mm");
                                tvApplyTime.setText(String.format(getResources().getString(R.string.format_apply_time), applyTime));
                                ivFreight.setImageResource(R.drawable.ic_rmb);
                                // Icons follow the order type: "0" gives yuan and "1" gives coins;
                                // other values keep the defaults.
                                if (!StringUtils.isEmpty(dataBean.getOrderType())) {
                                    switch (dataBean.getOrderType()) {
                                        case "0":
                                            ivTotalAmountRefund.setImageResource(R.drawable.ic_rmb);
                                            ivTotalPrice.setImageResource(R.drawable.ic_rmb);
                                            break;
                                        case "1":
                                            ivTotalPrice.setImageResource(R.drawable.ic_jinbi);
                                            ivTotalAmountRefund.setImageResource(R.drawable.ic_jinbi);
                                            break;
                                    }
                                }
                                // Freight comes from the order's shipping money, not from a goods
                                // line.
                                tvFreight.setText(StringUtils.formatPrice(dataBean.getShippingMoney()));
                                tvIntgral.setText(String.format(getResources().getString(R.string.format_deductible_integral), "" + dataBean.getPoint()));
                                tvTotalTitle.setText("合计 : ");
                                // The total is the paid amount as sent by the server, not computed
                                // here.
                                totalMoney = dataBean.getPayMoney();
                                tvTotalPrice.setText(StringUtils.formatMoney(totalMoney));

                                String orderTime = TimeUtil.formatUTC(dataBean.getOrderCreateTime(), "yyyy-MM-dd");
                                tvOrderTime.setText(String.format(getResources().getString(R.string.format_order_time), orderTime));
                                tvOrderNumber.setText(String.format(getResources().getString(R.string.format_order_number),
                                        StringUtils.isEmpty(dataBean.getOrderNo()) ? "" : dataBean.getOrderNo()));
                                // Set last, so the appeal and submit requests use the first
                                // product line's id from the response.
                                orderGoodsId = dataBean.getShopOrderGoodsList().get(0).getOrderGoodsId();
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                        }
                    }, "OrderDetailsActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
