/*
 * Shows one order's details: it reads an order id from the launching intent, loads the order from
 * the server each time the screen resumes, and fills the address, goods list, freight, total,
 * points, date, number and status from the returned bean. Each successful load replaces dataBean
 * and refills shopOrderGoodsList, which is the list the adapter holds, so list positions in the
 * click handlers match dataBean's goods list. Goods-row buttons lead to the after-sale apply
 * screen or the after-sale details screen, chosen by order and refund status, and the refund
 * button opens the refund screen. An EventBus subscription held for the screen's whole life lets
 * another screen close it.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.OrderDetailsAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.MyOrderDetailsBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.DisplayUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.TimeUtil;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.home.StoreActivity;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends ParentTitleBarActivity {

    private static final String TAG = OrderDetailsActivity.class.getSimpleName();

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_order_details_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_order_details_phone)
    TextView tvIPhone;
    @BindView(R.id.tv_order_details_address)
    TextView tvAddress;
    @BindView(R.id.recyclerview_order_details)
    RecyclerView recyclerview;
    @BindView(R.id.iv_order_details_freight)
    ImageView ivFreight;
    @BindView(R.id.iv_order_details_freight_title)
    TextView tvFreightTitle;
    @BindView(R.id.tv_order_details_freight)
    TextView tvFreight;
    @BindView(R.id.iv_order_details_total_price)
    ImageView ivTotalPrice;
    @BindView(R.id.tv_order_details_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_details_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_details_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_details_total_title)
    TextView tvTotalTitle;
    @BindView(R.id.tv_order_details_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_order_store_name)
    TextView tvOrderStoreName;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rl_refund)
    RelativeLayout rlRefund;
    @BindView(R.id.btn_refund)
    Button btnRefund;

    /**
     * Starts as an empty bean so the handlers have an object before the first load; it is replaced
     * by each non-null server result and read by the click handlers and by addData.
     */
    private MyOrderDetailsBean.DataBean dataBean = new MyOrderDetailsBean.DataBean();
    /**
     * The same list instance is handed to the adapter in initView, so each load clears and refills
     * it in place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean> shopOrderGoodsList = new ArrayList<>();
    private OrderDetailsAdapter adapter;
    /**
     * Empty until initBundle sets the localized title; title() returns whatever the field holds
     * when it is called.
     */
    private String title = "";
    /**
     * Stays -1 when the intent carries no orderId extra, and orderInfo would then send "-1" as the
     * id.
     */
    private int orderId = -1;
    //启动是弹出dialog
    private boolean isShowDialog = true;

    @Override
    protected String title() {
        return title;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        title = getResources().getString(R.string.order_details);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                // containsKey guards the read because Bundle.getInt returns 0 for a missing key,
                // which would overwrite the -1 default.
                if (mBundle.containsKey("orderId")) {
                    orderId = mBundle.getInt("orderId");
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
        adapter = new OrderDetailsAdapter(this, shopOrderGoodsList);
        recyclerview.setAdapter(adapter);

        // Vertical scrolling is switched off for this list, so the RecyclerView never scrolls its
        // own rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Adds a 1dp divider in the page background colour between rows; dp2px converts the size
        // for the screen density.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                DisplayUtils.dp2px(this, 1), ContextCompat.getColor(this, R.color.page_bg)));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {

            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });

        // Chooses the after-sale screen for a goods row. Nothing happens when the row's
        // orderStatus is empty. A row in status 5 or 7 opens after-sale details with the 售后详情
        // title and stops there. Otherwise refundStatus decides: 0 opens ApplyAfteActivity with
        // the row and the order id, unless the whole order is in status 2, which only shows a
        // toast; 1 to 9 open after-sale details for the row's orderGoodsId, adding the 售后详情 title
        // only for 5, 7 and 8; any other value does nothing. For example, refundStatus 3 opens
        // details without a title extra.
        adapter.setOnApplyAfteItemClickListener(new OrderDetailsAdapter.OnApplyAfteItemClickListener() {
            @Override
            public void onApplyAfteItemClickListener(View v, int position) {

                if (!StringUtils.isEmpty(shopOrderGoodsList.get(position).getOrderStatus())) {
                    String orderStatus = shopOrderGoodsList.get(position).getOrderStatus();
                    // orderStatus 5-交易已完成 7-交易关闭
                    if ("5".equals(orderStatus) || "7".equals(orderStatus)) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("type", "goods_type");
                        mBundle.putInt("orderGoodsId", shopOrderGoodsList.get(position).getOrderGoodsId());
                        mBundle.putString("orderTitle", "售后详情");
                        startActivity(DetailsAfterSaleActivity.class, mBundle);
                        return;
                    }

                    // 售后状态
                    int refundStatus = dataBean.getShopOrderGoodsList().get(position).getRefundStatus();
                    // refundStatus is read from dataBean's goods list while the row itself comes
                    // from shopOrderGoodsList; they match by position because each load fills the
                    // second from the first.
                    if (refundStatus == 0) {

                        // The status 2 check is made on the whole order, not the row, so every row
                        // with refundStatus 0 in such an order gets the toast instead of the apply
                        // screen.
                        if ("2".equals(dataBean.getOrderStatus())) {
                            showToast("为了确保商品安全，请收到货后再申请售后");
                        } else {
                            Bundle mBundle = new Bundle();
                            // The row object travels as a Serializable extra, together with the
                            // order id that the apply screen receives.
                            mBundle.putSerializable("data", (Serializable) shopOrderGoodsList.get(position));
                            mBundle.putInt("orderId", dataBean.getOrderId());
                            startActivity(ApplyAfteActivity.class, mBundle);
                        }
                    }
                    // This chain is a separate if rather than an else-if of the 0 case, but none
                    // of its values is 0, so at most one screen opens per click.
                    if (1 == refundStatus) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("type", "goods_type");
                        mBundle.putInt("orderGoodsId", shopOrderGoodsList.get(position).getOrderGoodsId());
                        startActivity(DetailsAfterSaleActivity.class, mBundle);
                    } else if (2 == refundStatus) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("type", "goods_type");
                        mBundle.putInt("orderGoodsId", shopOrderGoodsList.get(position).getOrderGoodsId());
                        startActivity(DetailsAfterSaleActivity.class, mBundle);
                    } else if (3 == refundStatus) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("type", "goods_type");
                        mBundle.putInt("orderGoodsId", shopOrderGoodsList.get(position).getOrderGoodsId());
                        startActivity(DetailsAfterSaleActivity.class, mBundle);
                    } else if (4 == refundStatus) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("type", "goods_type");
                        mBundle.putInt("orderGoodsId", shopOrderGoodsList.get(position).getOrderGoodsId());
                        startActivity(DetailsAfterSaleActivity.class, mBundle);

                    } else if (5 == refundStatus) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("orderGoodsId", shopOrderGoodsList.get(position).getOrderGoodsId());
                        mBundle.putString("orderTitle", "售后详情");
                        mBundle.putString("type", "goods_type");
                        startActivity(DetailsAfterSaleActivity.class, mBundle);

                    } else if (6 == refundStatus) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("type", "goods_type");
                        mBundle.putInt("orderGoodsId", shopOrderGoodsList.get(position).getOrderGoodsId());
                        startActivity(DetailsAfterSaleActivity.class, mBundle);
                    } else if (7 == refundStatus) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("type", "goods_type");
                        mBundle.putInt("orderGoodsId", shopOrderGoodsList.get(position).getOrderGoodsId());
                        mBundle.putString("orderTitle", "售后详情");
                        startActivity(DetailsAfterSaleActivity.class, mBundle);
                    } else if (8 == refundStatus) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("type", "goods_type");
                        mBundle.putInt("orderGoodsId", shopOrderGoodsList.get(position).getOrderGoodsId());
                        mBundle.putString("orderTitle", "售后详情");
                        startActivity(DetailsAfterSaleActivity.class, mBundle);
                    } else if (9 == refundStatus) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("type", "goods_type");
                        mBundle.putInt("orderGoodsId", shopOrderGoodsList.get(position).getOrderGoodsId());
                        startActivity(DetailsAfterSaleActivity.class, mBundle);
                    }
                }
            }

        });
        // Opens after-sale details for the row at position, looking it up in dataBean's goods
        // list, which lines up with the adapter's rows after each load.
        adapter.setOnSeeDetailsItemClickListener(new OrderDetailsAdapter.OnSeeDetailsItemClickListener() {
            @Override
            public void onSeeDetailsItemClickListener(View v, int position) {

                Bundle mBundle = new Bundle();
                mBundle.putString("type", "goods_type");
                mBundle.putInt("orderGoodsId", dataBean.getShopOrderGoodsList().get(position).getOrderGoodsId());
                startActivity(DetailsAfterSaleActivity.class, mBundle);
            }
        });
    }

    @Override
    protected void getDatas() {
        if (StringUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details load here, on opening and on every return to the screen. Only the first
        // load shows ProgressSubscriber's dialog.
        orderInfo(orderId);
        // Cleared even when orderInfo returned early for lack of a network, so a load that first
        // succeeds on a later resume runs without the dialog.
        isShowDialog = false;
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
        // Unregistered before super.onDestroy so no event reaches a screen that is being torn
        // down; it pairs with the single register in onCreate, since EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so finish() runs there whichever
     * thread posted the event; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusMsg event) {
        switch (event.getEventType()) {
            // DELETE_ORDER_DETAILS closes this screen.
            case EventbusMsg.DELETE_ORDER_DETAILS:
                finish();
                break;

            default:
                break;

        }
    }

    /**
     * 根据订单Id查询订单详情接口
     */
    private void orderInfo(int orderId) {

        // Without a network the request is skipped, and the fields keep the last loaded values, or
        // stay blank if nothing has loaded yet.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            return;
        }
        // The id goes to the API as a string, for example 42 becomes "42"; isShowDialog is
        // captured when the subscriber is built, before onResume clears it.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onOrderDetails(orderId + ""), new ProgressSubscriber<MyOrderDetailsBean.DataBean>(this, isShowDialog) {
            @Override
            protected void _onNext(MyOrderDetailsBean.DataBean orderDataBean) {
                // A null result changes nothing on screen.
                if (orderDataBean != null) {
                    dataBean = orderDataBean;
                    if (dataBean != null) {
                        // The refund bar shows only for order status 1; an empty status leaves its
                        // visibility as the previous load set it.
                        if (!StringUtils.isEmpty(dataBean.getOrderStatus())) {
                            //1-等待卖家发货
                            if ("1".equals(dataBean.getOrderStatus())) {
                                rlRefund.setVisibility(View.VISIBLE);
                            } else {
                                rlRefund.setVisibility(View.GONE);
                            }
                        }
                        // Clear followed by addAll keeps the adapter's list instance, and
                        // notifyDataSetChanged redraws every row because the whole content may
                        // have changed.
                        shopOrderGoodsList.clear();
                        shopOrderGoodsList.addAll(dataBean.getShopOrderGoodsList());
                        adapter.notifyDataSetChanged();
                        // addData runs only after dataBean has been replaced, since it reads every
                        // field from it.
                        addData();
                    }

                }
            }

            @Override
            protected void _onError(String message) {
                // An error only shows its message as a toast, and the data already on screen
                // stays.
                showToast(message);
            }


        }, "OrderDetailsActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

    }

    /**
     * Fills the fixed fields from dataBean. A view whose case is not matched keeps its previous
     * content; for example, an orderType other than 0 or 1 leaves the total icon unchanged.
     */
    private void addData() {
        tvConsignee.setText(String.format(getResources().getString(R.string.format_consignee), dataBean.getReceiverName()));
        tvIPhone.setText(dataBean.getReceiverMobile());
        // The address parts are joined with no separator, so province, city, district and street
        // run together as one string.
        tvAddress.setText(dataBean.getReceiverProvince() + dataBean.getReceiverCity() + dataBean.getReceiverDistrict() + dataBean.getReceiverAddress());
        tvOrderStoreName.setText(dataBean.getShopName());

        if ("0".equals(dataBean.getOrderType())) {
            ivTotalPrice.setImageResource(R.drawable.ic_rmb);
        } else if ("1".equals(dataBean.getOrderType())) {
            ivTotalPrice.setImageResource(R.drawable.ic_jinbi);
        }

        if (!StringUtils.isEmpty(dataBean.getOrderStatus())) {
            // Status 4 blanks the label, and codes outside 0 to 7 match no case and keep the
            // earlier text.
            switch (dataBean.getOrderStatus()) {
                case "0":     //待付款
                    tvOrderStatus.setText("等待买家付款");
                    break;
                case "1":
                    tvOrderStatus.setText("等待卖家发货");
                    break;
                case "2":
                    tvOrderStatus.setText("卖家已发货");
                    break;
                case "3":
                    tvOrderStatus.setText("等待买家评价");
                    break;
                case "4":
                    tvOrderStatus.setText("");
                    break;
                case "5"://交易成功
                    tvOrderStatus.setText("交易已完成");
                    break;
                case "6"://评价完成
                    tvOrderStatus.setText("买家已评价");
                    break;
                case "7":
                    tvOrderStatus.setText("交易关闭");
                    break;

            }
        }
        //运费

        tvFreightTitle.setText("运费 : ");
        // Each money value is converted to double before formatDNum formats it for display.
        tvFreight.setText(StringUtils.formatDNum(dataBean.getShippingMoney().doubleValue()));

        //合计

        tvTotalTitle.setText("合计 : ");
        tvTotalPrice.setText(StringUtils.formatDNum(dataBean.getPayMoney().doubleValue()));

        //可抵扣积分
        tvIntegral.setText(String.format(getResources().getString(R.string.format_deductible_integral), dataBean.getPoint() + ""));
        // Only the calendar date of the creation time is kept, formatted by TimeUtil.formatUTC
        // with the yyyy-MM-dd pattern.
        String orderTime = TimeUtil.formatUTC(dataBean.getOrderCreateTime(), "yyyy-MM-dd");
        tvOrderTime.setText(String.format(getResources().getString(R.string.format_order_time), orderTime));
        // An order number that StringUtils.isEmpty judges empty is replaced by "" before it goes
        // into the format.
        tvOrderNumber.setText(String.format(getResources().getString(R.string.format_order_number), StringUtils.isEmpty(dataBean.getOrderNo()) ? "" : dataBean.getOrderNo()));

    }


    /**
     * Handles both bound clicks; the binding class routes the refund button and the store name
     * here.
     */
    @OnClick({R.id.btn_refund, R.id.tv_order_store_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refund:
                Bundle mBundle = new Bundle();
                // The whole order bean goes to the refund screen, so that screen sees the latest
                // successful load.
                mBundle.putSerializable("data", dataBean);

                startActivity(ApplyRefundActivity.class, mBundle);
                break;
            case R.id.tv_order_store_name:
                Bundle bundle = new Bundle();
                // The shop id is narrowed with intValue() and then widened to long for the shopId
                // extra.
                bundle.putLong("shopId", dataBean.getShopId().intValue());
                startActivity(StoreActivity.class, bundle);
                break;
        }
    }
}
