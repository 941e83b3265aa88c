/*
 * Shows a multi-shop order for confirmation, lets the user pick a delivery address and a payment
 * channel, then submits the order and acts on the server's reply as a balance, WeChat or Alipay
 * payment. initBundle reads the OrderPriceBean extra and starts an asynchronous default-address
 * fetch. initData flattens the shops into one mixed row list for SureCartAdapter, and initView
 * binds the totals, the points switch and the channel list. The order button checks that
 * addresData is set, routes through a password popup or PayDialog, and builds a RequestPayData
 * from orderPriceBean plus the buyer messages kept in cartList. Several outcomes (the balance
 * reply, Alipay result codes and EventBus UPDATE_ORDER_CONFIRM events) post refresh events and
 * open MyOrderActivity with a "mark" extra before finishing.
 */
package com.zalrofen.moreshopping.view.cart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CategoryAdapter;
import com.zalrofen.moreshopping.adapter.SureCartAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.BaseActivity;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.AddressBean;
import com.zalrofen.moreshopping.bean.AlipayResult;
import com.zalrofen.moreshopping.bean.IconTextLabel;
import com.zalrofen.moreshopping.bean.ShopNameBean;
import com.zalrofen.moreshopping.bean.ShopTotalBean;
import com.zalrofen.moreshopping.bean.ShoppingCart;
import com.zalrofen.moreshopping.bean.WxPayBean;
import com.zalrofen.moreshopping.bean.shopcart.OrderPriceBean;
import com.zalrofen.moreshopping.bean.shopcart.PayData;
import com.zalrofen.moreshopping.bean.shopcart.PayDataList;
import com.zalrofen.moreshopping.bean.shopcart.RequestPayData;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.KeyboardUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StatusBarUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.view.mine.address.ManageAddrActivity;
import com.zalrofen.moreshopping.view.mine.order.MyOrderActivity;
import com.zalrofen.moreshopping.widget.PriceTextView;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;
import com.zalrofen.moreshopping.widget.WranContentLinearLayoutManager;
import com.zalrofen.moreshopping.widget.dialog.PayDialog;
import com.zalrofen.moreshopping.widget.pwd.SelectPopupWindow;
import com.zalrofen.moreshopping.widget.switchbutton.SwitchButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * *==============================================
 *   功能描述：确认订单
 *   场景：多商铺预购订单,多商品一起购买
 * *==============================================
 */
public class OrderConfirmActivity<T> extends BaseActivity {
    private final static String TAG = OrderConfirmActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.te_phone)
    TextView tvPhone;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.rlview)
    RecyclerView recyclerView;
    @BindView(R.id.switchbt)
    SwitchButton switchButton;
    @BindView(R.id.priceAll)
    TextView priceAll;
    @BindView(R.id.iv_priceAll)
    ImageView ivPriceAll;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.tv_shipping)
    PriceTextView tvShipping;
    @BindView(R.id.tv_consi)
    TextView tvConsi;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.pay_recyclerview)
    RecyclerView payRecyclerView;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.rl_useCoins)
    RelativeLayout rlUseCoins;

    /**
     * Payment channels in display order. The position of each entry is later sent as payType, so
     * balance must stay at 0, WeChat at 1 and Alipay at 2.
     */
    private List<IconTextLabel> payList = new ArrayList<>();
    private OrderPriceBean orderPriceBean;

    /**
     * Starts at 0 (balance), so balance is used when the user never taps a channel. It is only
     * read when the order type is "1" and shipping is above zero.
     */
    private int payIndex = 0;

    private CategoryAdapter payAdapter;
    private SureCartAdapter mAdapter;

    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Mixed adapter rows stored under the type parameter through unchecked casts: for each shop a
     * ShopNameBean header, then one ShoppingCart per good, then a ShopTotalBean that also holds
     * the buyer message.
     */
    private List<T> cartList = new ArrayList<>();

    /**
     * Chosen delivery address, set either by the default-address fetch or by the address picker
     * result. onViewClicked refuses to submit while it is null, which keeps the getId() call in
     * requestPayGoodsMoney reachable only with an address.
     */
    private AddressBean.DataBean addresData;
    private String payPassword = "";


    @Override
    protected void initBundle(Bundle bundle) {
        // Without the "OrderPriceBean" extra, orderPriceBean stays null: no rows are built and the
        // order button only shows a toast.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null && b.containsKey("OrderPriceBean")) {
                orderPriceBean = b.getParcelable("OrderPriceBean");
            }
        }
        // The fetch is asynchronous, so the address views and addresData are filled in later from
        // the network callback, not here.
        getDefaultAddress();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initData() {
        /**
         * 数据封装
         */
        if (orderPriceBean != null) {
            // One pass per shop appends a header, its goods and a total row. Example: shops with 2
            // goods and 1 good give 7 rows: header, good, good, total, header, good, total.
            for (int i = 0; i < orderPriceBean.getList().size(); i++) {
                ShopNameBean snb = new ShopNameBean(orderPriceBean.getList().get(i).getShopName(), "");
                cartList.add((T) snb);

                int goodCount = 0;
                double totalPrice = 0;
                for (int j = 0; j < orderPriceBean.getList().get(i).getList().size(); j++) {
                    ShoppingCart shoppingCart = new ShoppingCart();
                    shoppingCart.setIsChecked(false);
                    shoppingCart.setCartId(orderPriceBean.getList().get(i).getList().get(j).getCartId());
                    shoppingCart.setCount(orderPriceBean.getList().get(i).getList().get(j).getNum());
                    shoppingCart.setId(orderPriceBean.getList().get(i).getList().get(j).getGoodsId());//商品的id
                    shoppingCart.setName(orderPriceBean.getList().get(i).getList().get(j).getGoodsName());//商品的名字
                    shoppingCart.setDescription(orderPriceBean.getList().get(i).getList().get(j).getGoodsName());//商品的name
                    // The discount price is used when present; otherwise the regular price is
                    // used. The chosen price also feeds the per-shop total below.
                    if (orderPriceBean.getList().get(i).getList().get(j).getGoodsDiscountPrice()!=null){
                        shoppingCart.setPrice(orderPriceBean.getList().get(i).getList().get(j).getGoodsDiscountPrice());//商品的价格
                    }else {
                        shoppingCart.setPrice(orderPriceBean.getList().get(i).getList().get(j).getPrice());
                    }
                    shoppingCart.setTitle(snb.getShopName());
                    shoppingCart.setRule(orderPriceBean.getList().get(i).getList().get(j).getSkuName());//商品规格
                    shoppingCart.setSkuId(orderPriceBean.getList().get(i).getList().get(j).getSkuId());
                    // An empty picture value falls back to a fixed default image so the row always
                    // has something to load.
                    shoppingCart.setImgUrl(TextUtils.isEmpty(orderPriceBean.getList().get(i).getList().get(j).getGoodsPicture()) ? "http://img.example/default_goods.jpg"
                            : orderPriceBean.getList().get(i).getList().get(j).getGoodsPicture());//商品的图片
                    shoppingCart.setOrderType(orderPriceBean.getList().get(i).getOrderType());

                    cartList.add((T) shoppingCart);

                    // Example: goods priced 12.5 x 2 and 30 x 1 give goodCount 3 and totalPrice
                    // 55.0, summed as a double.
                    goodCount += shoppingCart.getCount();
                    totalPrice += (shoppingCart.getPrice() * shoppingCart.getCount());
                }

                // The total row starts with an empty buyer message and carries the shopId that
                // requestPayGoodsMoney uses to match the message back to its shop.
                ShopTotalBean shopTotalBean = new ShopTotalBean(goodCount, totalPrice, orderPriceBean.getList().get(i).getShippingMoney(),
                        "", orderPriceBean.getList().get(i).getShopId(), orderPriceBean.getList().get(i).getOrderType());
                cartList.add((T) shopTotalBean);
            }
            // Order type "0" shows the points row with the RMB icon, and "1" hides it with the
            // coin icon. Any other value leaves the layout defaults.
            switch (orderPriceBean.getOrderType()) {
                case "0":
                    rlUseCoins.setVisibility(View.VISIBLE);
                    ivPriceAll.setImageResource(R.drawable.ic_rmb);
                    break;
                case "1":
                    ivPriceAll.setImageResource(R.drawable.ic_jinbi);
                    rlUseCoins.setVisibility(View.GONE);
                    break;
            }

        }


        //设置RecyclerView管理器
        recyclerView.setLayoutManager(new WranContentLinearLayoutManager(this));
        mAdapter = new SureCartAdapter<T>(this, cartList);
        recyclerView.setAdapter(mAdapter);

        // The adapter reports text typed into a total row, and the text is stored on that row's
        // ShopTotalBean. The position is cast without a check, so this callback must only fire for
        // total rows.
        mAdapter.setEditTextTextChanged(new SureCartAdapter.EditTextTextChanged() {
            @Override
            public void EditTextTextChanged(CharSequence s, int position) {
                ((ShopTotalBean) cartList.get(position)).setMsg(s.toString());
            }
        });


        /**
         * 付款渠道
         */
        IconTextLabel bean1 = new IconTextLabel(R.drawable.icon_balance_payment, "余额");
        // Labels two and three come from string resources, while the balance label is a literal.
        IconTextLabel bean2 = new IconTextLabel(R.drawable.icon_weixing, getResources().getString(R.string.wechat));
        IconTextLabel bean3 = new IconTextLabel(R.drawable.icon_zhifubao, getResources().getString(R.string.alipay));
        payList.add(bean1);
        payList.add(bean2);
        payList.add(bean3);

    }

    @Override
    protected void initView() {
        tvTitle.setText("确认订单");

        /**
         * 订单地址栏、积分与运费
         */
        if (orderPriceBean != null) {
            // Shows the points available on this order, taken directly from orderPriceBean.
            tvCoins.setText("可使用积分: " + orderPriceBean.getIntegral());// 获取积分
        }
        // Placeholder text until an address arrives from the fetch or the picker.
        tvAddress.setText("请选择收货地址");
        tvPhone.setText("");
        if (orderPriceBean != null) {
            tvShipping.setText(StringUtils.formatMoney(orderPriceBean.getTotalShippingMoney()));
        }

        layoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("fromType", "OrderConfirmActivity");
                // onActivityResult does not check request code 276. Any RESULT_OK result that
                // carries a "parcel" extra is taken as the chosen address.
                startActivityForResult(ManageAddrActivity.class, 276, bundle);
            }
        });

        /**
         * 可用积分设置
         */
        if (orderPriceBean != null) {
            // With the switch off the displayed total is totalMoney plus integral, and with it on
            // it is totalMoney alone. Example: totalMoney 100 and integral 20 show 120 when off
            // and 100 when on.
            priceAll.setText(StringUtils.formatPrice(orderPriceBean.getTotalMoney() + orderPriceBean.getIntegral()));
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (orderPriceBean != null) {
                        priceAll.setText(StringUtils.formatPrice(orderPriceBean.getTotalMoney()));
                    }
                } else {
                    if (orderPriceBean != null) {
                        priceAll.setText(StringUtils.formatPrice(orderPriceBean.getTotalMoney() + orderPriceBean.getIntegral()));
                    }
                }
            }
        });
        // Puts the switch in the off state, which matches the text set above. The switch state is
        // read again at submission as the points flag.
        switchButton.setChecked(false);


        /**
         * 支付渠道
         */
        if (orderPriceBean != null) {
            // The channel list appears only for order type "1" with shipping above zero, the same
            // case in which onViewClicked uses payIndex. Other orders pick a channel through
            // PayDialog or go straight to balance.
            if ("1".equals((orderPriceBean.getOrderType())) && (0 < orderPriceBean.getTotalShippingMoney())) {
                tvPay.setVisibility(View.VISIBLE);
                payRecyclerView.setVisibility(View.VISIBLE);
            } else {
                tvPay.setVisibility(View.GONE);
                payRecyclerView.setVisibility(View.GONE);
            }
        }
        payAdapter = new CategoryAdapter(this, payList);
        payRecyclerView.setAdapter(payAdapter);
        // Vertical scrolling is turned off so the three fixed channel rows lay out in place inside
        // the page instead of scrolling on their own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        payRecyclerView.setLayoutManager(layoutManager);
        payRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));

        payAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                LogUtils.d(TAG, "消费金支付方式:" + position);
                // Only records the selection. Nothing is submitted until the order button is
                // pressed.
                payIndex = position;
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });

    }

    @Override
    protected void getDatas() {
        // No network load happens here. The only network call, the address fetch, starts from
        // initBundle.
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so the previously shown address stays in place.
        if (resultCode == RESULT_OK && data != null) {
            Bundle b = data.getExtras();
            if (b != null) {
                addresData = b.getParcelable("parcel");
                if (addresData != null) {
                    tvConsi.setText("收货人：" + addresData.getTrueName());
                    tvPhone.setText(addresData.getMobPhone());
                    tvAddress.setText(String.format(getResources().getString(R.string.format_address),
                            addresData.getProvince() + addresData.getCity() + addresData.getArea() + addresData.getAgentAddr()));
                }
            }
        }
    }

    @OnClick(R.id.btn_order)
    public void onViewClicked() {
        // Routing: type "1" with shipping uses the selected channel; type "1" without shipping
        // always asks for the balance password; every other type lets the user choose in
        // PayDialog.
        if (orderPriceBean == null) {
            showToast("请先去添加商品到购物车");
            return;
        }
        if (addresData == null) {
            showToast("请选择收货地址");
            return;
        }
        if (orderPriceBean.getOrderType().equals("1")) {
            if (orderPriceBean.getTotalShippingMoney() > 0) {
                LogUtils.d(TAG, "下标: payIndex " + payIndex);
                // Balance payment needs a password first. The other channels submit at once with
                // an empty password.
                if (payIndex == 0) {
                    //显示密码弹出框
                    showInputPassword(payIndex);
                } else {
                    requestPayGoodsMoney(payIndex, "");
                }
            } else {
                showInputPassword(0);
            }
        } else {
            showListDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status bar colors are reapplied on every resume.
        StatusBarUtils.setStatusBarDarkFont(this, false);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorAccent));
    }

    @OnClick(R.id.tv_left)
    public void onTvLeftClicked() {
        finish();
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {
        // When the network is unreachable nothing is fetched and no message is shown, so the user
        // has to pick an address manually.
        if (NetUtils.isNetworkReachable()) {
            // The address list is requested for the login id saved in preferences.
            String url = Constans.BASE_IP + "app/shopaddr/myaddr/" + PreferencesUtil.getString("loginid");
            OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("获取失败， 请稍候再试");
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i("devtag", "获取地址列表： " + response);
                    if (!TextUtils.isEmpty(response)) {
                        AddressBean addressBean = JsonMananger.jsonToBean(response, AddressBean.class);
                        // Code 0 is treated as success. The first entry whose isDefault is "1"
                        // becomes the address, and break stops at that first match. A list without
                        // a default leaves addresData null.
                        if (addressBean != null && addressBean.getCode() == 0) {
                            for (AddressBean.DataBean dataBean : addressBean.getData()) {
                                if ("1".equals(dataBean.getIsDefault())) {
                                    addresData = dataBean;
                                    tvConsi.setText("收货人： " + addresData.getTrueName());
                                    tvPhone.setText(addresData.getMobPhone());
                                    tvAddress.setText(String.format(getResources().getString(R.string.format_address),
                                            addresData.getProvince() + addresData.getCity() + addresData.getArea() + addresData.getAgentAddr()));
                                    break;
                                }
                            }
                        }
                    } else {
                        // An empty body is reported as no data, not as an error.
                        showToast("暂无数据");
                    }
                }
            });
        }
    }

    /**
     * PayDialog positions follow the same mapping as payList: 0 asks for a password and the others
     * submit directly.
     */
    private void showListDialog() {
        PayDialog dialog = new PayDialog(this);
        dialog.setOnOkClickListener(new PayDialog.OnClickListener() {
            @Override
            public void onOkClickListener(View view, int position) {
                if (position == 0) {
                    //显示密码弹出框
                    showInputPassword(position);
                } else {
                    requestPayGoodsMoney(position, "");
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示密码弹窗
     *
     * @param type
     */
    private void showInputPassword(final int type) {
        // The popup reports partial input as well, and only a complete password triggers
        // submission. The type captured here becomes the payType.
        SelectPopupWindow menuWindow = new SelectPopupWindow(this, new SelectPopupWindow.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(String psw, boolean complete) {
                if (complete) {
                    payPassword = psw;
                    requestPayGoodsMoney(type, payPassword);
                }
            }
        });
        //显示窗口
        Rect rect = new Rect();
        // 获取窗口的可视区域
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 获取屏幕的高度
        int winHeight = getWindow().getDecorView().getHeight();
        // The y offset raises the popup above any part of the decor view that lies outside the
        // visible frame. Example: height 1920 and visible bottom 1776 give an offset of 144.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);

    }

    /**
     * 支付请求接口
     *
     * @param payType:        消费金0、微信支付1、支付宝支付2
     * @param textinput：支付密码
     */
    private void requestPayGoodsMoney(int payType, String textinput) {
        // payType is sent as a string, and the password is empty for WeChat and Alipay.
        RequestPayData requestPayData = new RequestPayData();
        requestPayData.setPayType(payType + "");
        requestPayData.setPayPassword(textinput);
        requestPayData.setAddressId(addresData.getId());

        List<PayDataList> parentList = new ArrayList<>();
        // One PayDataList is built per shop, in the same order as orderPriceBean.
        for (int i = 0; i < orderPriceBean.getList().size(); i++) {
            PayDataList payDataObj = new PayDataList();
            // The same points flag, taken from the switch at submission time, is applied to every
            // shop.
            payDataObj.setIntegral(switchButton.isChecked());//false :不用积分 true 用
            // Scans every row for the total row with the same shopId. If several match, the last
            // one's message wins, and a shop with no match sends no message.
            for (T o : cartList) {
                if (o instanceof ShopTotalBean) {
                    Long mShopId = ((ShopTotalBean) o).getShopId();
                    if (mShopId != null && mShopId.equals(orderPriceBean.getList().get(i).getShopId())) {
                        payDataObj.setBuyerMessage(((ShopTotalBean) o).getMsg());
                    }
                }
            }

            List<PayData> payDataList = new ArrayList<>();
            for (int j = 0; j < orderPriceBean.getList().get(i).getList().size(); j++) {
                PayData payData = new PayData();
                // cartId and skuId are copied only when non-null, so goods without a cart entry or
                // SKU leave those fields unset in the request.
                if (orderPriceBean.getList().get(i).getList().get(j).getCartId() != null) {
                    payData.setCartId(orderPriceBean.getList().get(i).getList().get(j).getCartId());
                }
                payData.setGoodsId(orderPriceBean.getList().get(i).getList().get(j).getGoodsId());
                payData.setNum(orderPriceBean.getList().get(i).getList().get(j).getNum());
                if (orderPriceBean.getList().get(i).getList().get(j).getSkuId() != null) {
                    payData.setSkuId(orderPriceBean.getList().get(i).getList().get(j).getSkuId());
                }
                payDataList.add(payData);
            }
            // Shops with no goods are left out of the request entirely.
            if (payDataList.size() > 0) {
                payDataObj.setList(payDataList);
                parentList.add(payDataObj);
            }
        }

        requestPayData.setList(parentList);
        // The progress subscriber shows a loading indicator, and the subscription is tied to the
        // DESTROY lifecycle event of this screen.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().responsePayData(requestPayData), new ProgressSubscriber<String>(mContext, true) {
            @Override
            protected void _onNext(final String response) {
                LogUtils.i("AAAAA", "调用支付返回的数据: " + response);
                // For balance payment any successful reply counts as paid. For WeChat and Alipay
                // the reply body is the payment parameters, so an empty body stops there with a
                // toast.
                switch (payType) {
                    case 0:
                        showToast("支付成功");
                        onRefreshData();
                        Intent intent = new Intent(OrderConfirmActivity.this, MyOrderActivity.class);
                        intent.putExtra("mark", 2);
                        startActivity(intent);
                        finish();
                        break;
                    case 1://微信支付
                        if (TextUtils.isEmpty(response)) {
                            showToast("数据失败");
                        } else {
                            wxpay(response);
                        }
                        break;
                    case 2://阿里支付
                        if (TextUtils.isEmpty(response)) {
                            showToast("数据失败");
                        } else {
                            // aliPay calls PayTask.payV2, which blocks until Alipay returns, so it
                            // runs on a new thread and posts its UI work back with runOnUiThread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    aliPay(OrderConfirmActivity.this, response);
                                }
                            }).start();
                        }
                        break;
                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
            }
        }, "OrderConfirmActivityPayData", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    /**
     * 支付宝支付
     *
     * @param response
     */
    private void aliPay(final Activity activity, String response) {
        PayTask alipay = new PayTask(activity);
        // The result map is wrapped in AlipayResult, whose resultStatus string selects the branch
        // below.
        Map<String, String> result = alipay.payV2(response, true);
        final AlipayResult alipayResult = new AlipayResult(result);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success (9000) opens orders with mark 2. Failure (4000), cancellation (6001) and
                // any unlisted code open orders with mark 1. Codes 8000, 5000, 6002 and 6004 only
                // show a toast and keep this screen open.
                switch (alipayResult.getResultStatus()) {
                    // 判断resultStatus 为9000则代表支付成功
                    case "9000":
                        //支付成功
                        onRefreshData();
                        showToast("支付成功");
                        Intent intent = new Intent(activity, MyOrderActivity.class);
                        intent.putExtra("mark", 2);
                        startActivity(intent);
                        finish();
                        break;
                    case "8000":
                        showToast("支付正在处理中，请查看您订单的支付状态");
                        break;
                    case "4000":
                        onRefreshData();
                        showToast("支付失败");
                        intent = new Intent(activity, MyOrderActivity.class);
                        intent.putExtra("mark", 1);
                        startActivity(intent);
                        finish();
                        break;
                    case "5000":
                        showToast("重复请求");
                        break;
                    case "6001":
                        onRefreshData();
                        showToast("支付取消");
                        intent = new Intent(activity, MyOrderActivity.class);
                        intent.putExtra("mark", 1);
                        startActivity(intent);
                        finish();
                        break;

                    case "6002":
                        showToast("网络连接出错");
                        break;
                    case "6004":
                        showToast("支付结果未知，请查看您订单的支付状态");
                        break;
                    default:
                        onRefreshData();
                        showToast("支付失败");
                        intent = new Intent(activity, MyOrderActivity.class);
                        intent.putExtra("mark", 1);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 微信支付
     *
     * @param response
     */
    public void wxpay(String response) {
        // Gson maps the reply body onto WxPayBean, whose fields are copied one by one into the
        // PayReq below.
        WxPayBean wxPayBean = new Gson().fromJson(response, WxPayBean.class);
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appId);
        // Without the WeChat app installed, no request is sent and only a toast is shown.
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if (isPaySupported) {
            MyApplication.wXPay = 4;
            msgApi.registerApp(appId);
            PayReq request = new PayReq();
            request.packageValue = wxPayBean.getPackageX();
            request.appId = appId;
            request.sign = wxPayBean.getSign();
            request.prepayId = wxPayBean.getPrepayid();
            request.partnerId = wxPayBean.getPartnerid();
            request.nonceStr = wxPayBean.getNoncestr();
            request.timeStamp = wxPayBean.getTimestamp();
            // sendReq only launches WeChat. This method receives no payment outcome.
            msgApi.sendReq(request);
        } else {
            showToast("未检测到微信，请安装后重试");
        }
    }


    /**
     * Called after payment outcomes so that other screens subscribed to these events reload their
     * cart, coin or stock data.
     */
    private void onRefreshData() {
        // Order type "0" posts one pair of events and every other type posts the other pair.
        // UPDATE_GOODS_DETAILS_GOODS_NUM is posted in both cases.
        if (orderPriceBean != null && orderPriceBean.getOrderType().equals("0")) {
            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_SHOP_CART));
            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_GOODS_DETAILS_GOODS_NUM));
        } else {
            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_SHOP_COIN));
            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_GOODS_DETAILS_GOODS_NUM));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while this screen is stopped
        // are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Handles UPDATE_ORDER_CONFIRM: index 0 opens orders with mark 2, and -1 and -2 open them with
     * mark 1. Any other index navigates nowhere but still posts the refresh events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusMsg event) {
        switch (event.getEventType()) {
            case EventbusMsg.UPDATE_ORDER_CONFIRM:
                switch (event.getIndex()) {
                    case 0:
                        Intent intent = new Intent(this, MyOrderActivity.class);
                        intent.putExtra("mark", 2);
                        startActivity(intent);
                        finish();
                        break;
                    case -1:
                        intent = new Intent(this, MyOrderActivity.class);
                        intent.putExtra("mark", 1);
                        startActivity(intent);
                        finish();
                        break;
                    case -2:
                        intent = new Intent(this, MyOrderActivity.class);
                        intent.putExtra("mark", 1);
                        startActivity(intent);
                        finish();
                        break;
                }
                // finish() does not end this method, so the refresh events are still posted after
                // the navigation above.
                onRefreshData();
                break;
        }
    }

}
