/*
 * Shows the shopping cart as one flat list in which each shop header row is followed by that
 * shop's goods rows, loaded from the server with every row checked. getResponseCartList fills
 * datasList and refreshes the adapter. The select-all box, the delete and order buttons, and
 * EventBus messages all read or change the checked flags in that same list. Ordering groups the
 * checked goods under their shop header into one request and opens order confirmation with the
 * returned price data. EventBus is registered in initData and unregistered in onDestroyView.
 */
package com.zalrofen.moreshopping.view.cart;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.ShopCartAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.BaseActivity;
import com.zalrofen.moreshopping.base.BaseFragment;
import com.zalrofen.moreshopping.base.OnListFragmentInteractionListener;
import com.zalrofen.moreshopping.bean.ShopNameBean;
import com.zalrofen.moreshopping.bean.ShoppingCart;
import com.zalrofen.moreshopping.bean.shopcart.CartDataBean;
import com.zalrofen.moreshopping.bean.shopcart.OrderPriceBean;
import com.zalrofen.moreshopping.bean.shopcart.RequestShopCartType;
import com.zalrofen.moreshopping.bean.shopcart.RequestSubmitGoods;
import com.zalrofen.moreshopping.bean.shopcart.RequestSubmitShopName;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.CartProvider;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;
import com.zalrofen.moreshopping.widget.WranContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is only the element type of datasList, which at runtime holds ShopNameBean headers and
 * ShoppingCart items mixed together; rows are told apart with instanceof and cast back each time
 * they are read.
 */
public class CartFragment<T> extends BaseFragment {

    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_priceAll)
    ImageView ivPriceAll;
    @BindView(R.id.priceAll)
    TextView tvPriceAll;
    @BindView(R.id.btn_order)
    Button btnOrder;
    /**
     * Flat row list in which each ShopNameBean header is followed by its ShoppingCart rows, e.g.
     * [shop A, a1, a2, shop B, b1]; order submission relies on this order and on each item's title
     * equalling its header's shop name.
     */
    private List<T> datasList = new ArrayList<>();
    private ShopCartAdapter mAdapter;
    @BindView(R.id.btn_del)
    Button btnDel;
    Unbinder unbinder;
    private OnListFragmentInteractionListener mListener;

    public static final int ACTION_EDIT = 1;
    public static final int ACTION_CAMPLATE = 2;

    @Override
    protected View layoutId(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle bundle) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        WranContentLinearLayoutManager wranContentLinearLayoutManager = new WranContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(wranContentLinearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        ivPriceAll.setImageResource(R.drawable.ic_rmb);
        // The adapter gets the list, the select-all box and the total-price view; code here
        // mutates datasList and then calls notifyDataSetChanged and showTotalPrice so the rows
        // redraw and the total is recomputed.
        mAdapter = new ShopCartAdapter((BaseActivity) getContext(), datasList, checkboxAll, tvPriceAll, 0);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sets the checked flag on ShoppingCart rows via setIsChecked and on every other row, cast to
     * ShopNameBean, via setChecked, then redraws the list once after the loop.
     */
    private void isAllCheck(boolean isCheck) {
        for (int i = 0; i < datasList.size(); i++) {
            T t = datasList.get(i);
            if (t instanceof ShoppingCart) {
                ((ShoppingCart)datasList.get(i)).setIsChecked(isCheck);
            } else {
                ((ShopNameBean)datasList.get(i)).setChecked(isCheck);
            }

        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getResponseCartList();

        // Only a change to checked selects every row; unchecking the box leaves each row's flag as
        // it was.
        checkboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAllCheck(isChecked);
                }
            }
        });
        // cartProvider is first assigned here, so refData must not run before getDatas.
        cartProvider = new CartProvider(getContext());
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initData so the fragment stops receiving events once its
        // view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // unbinder is assigned only in layoutId, so it is null if that never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.btn_del, R.id.btn_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_del:

                // With the select-all box checked every row is dropped at once; otherwise checked
                // headers and checked items are removed one by one while walking the list forward.
                if (datasList != null && datasList.size() > 0) {
                    if (checkboxAll.isChecked()) {
                        datasList.clear();
                        mAdapter.notifyDataSetChanged();
                        mAdapter.showTotalPrice();
                    } else {
                        for (int i = 0; i < datasList.size(); i++) {
                            if (datasList.get(i) instanceof ShopNameBean) {
                                if (((ShopNameBean)datasList.get(i)).isChecked()) {
                                    datasList.remove(i);
                                    // 删除后下一项移到当前位置
                                    i--;
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else if (datasList.get(i) instanceof ShoppingCart && ((ShoppingCart)datasList.get(i)).isChecked()) {
                                datasList.remove(i);
                                i--;
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Recomputed once after the loop so the total reflects every removal.
                        mAdapter.showTotalPrice();
                    }
                }
                break;
            case R.id.btn_order:
                // Submission goes ahead only when the adapter exists and its getIsCheck() returns
                // true; otherwise the same nothing-selected toast is shown.
                if (mAdapter != null && mAdapter.getIsCheck()) {

                    RequestSubmitShopName rssn = new RequestSubmitShopName();
                    List<RequestSubmitGoods> spNameArrs = new ArrayList<>();
                    if(datasList!= null && datasList.size()==0){
                        ToastUtil.showText("您还没有选择宝贝哦");
                        return;
                    }
                    // 按店铺分组提交选中的商品
                    for (int i = 0 ; i< datasList.size(); i++){
                        // Only a header row supplies a shop name; for any other row it stays empty
                        // and is compared with item titles as such.
                        String shopName = "";
                        if(datasList.get(i) instanceof ShopNameBean){
                            shopName = ((ShopNameBean)datasList.get(i)).getShopName();
                        }
                        RequestSubmitGoods rssg  = new RequestSubmitGoods();
                        List<RequestSubmitGoods.Parmars> list  = new ArrayList<>();
                        // Scans from the row after i up to, but not including, the next header.
                        // With [A, a1, a2, B, b1] all checked, i=0 collects a1 and a2 into one
                        // group and i=3 collects b1, so two groups are sent.
                        for(int j = i + 1; j < datasList.size() && !(datasList.get(j) instanceof ShopNameBean); j++){
                            if(datasList.get(j) instanceof ShoppingCart){
                                if( ((ShoppingCart) datasList.get(j)).isChecked() && (((ShoppingCart) datasList.get(j))).getTitle().equals(shopName)){
                                    RequestSubmitGoods.Parmars parmars = new RequestSubmitGoods.Parmars();
                                    parmars.setCartId( ((ShoppingCart) datasList.get(j)).getCartId());
                                    parmars.setGoodsId( ((ShoppingCart) datasList.get(j)).getId());
                                    parmars.setNum( ((ShoppingCart) datasList.get(j)).getCount());
                                    parmars.setSkuId(((ShoppingCart) datasList.get(j)).getSkuId());
                                    list.add(parmars);
                                }
                            }
                        }
                        // Groups with no checked items are left out, so a shop whose goods are all
                        // unchecked adds nothing to the request.
                        if(list.size()>0) {
                            rssg.setList(list);
                            spNameArrs.add(rssg);
                        }
                    }
                    rssn.setList(spNameArrs);
                    // An empty group list means no item was checked, and no request is sent.
                    if(rssn.getList() != null && rssn.getList().size()==0){
                        ToastUtil.showText("您还没有选择宝贝哦");
                        return;
                    }

                    HttpUtil.getInstance().toSubscribe(Api.getDefault().submitOrderList(rssn), new ProgressSubscriber<OrderPriceBean>(getContext(), true) {
                            @Override
                            protected void _onNext(OrderPriceBean response) {
                                // A non-null result is passed under the key "OrderPriceBean" to
                                // OrderConfirmActivity; a null result or an error only shows a
                                // toast.
                                if(response!=null){
                                    ToastUtil.showText("提交成功");
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("OrderPriceBean",response);
                                    startActivity(OrderConfirmActivity.class,bundle);
                                }else {
                                    ToastUtil.showText("提交失败");
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                ToastUtil.showText(message);
                            }
                    }, "orderList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

                } else {
                    ToastUtil.showText("您还没有选择宝贝哦");
                }
                break;
        }
    }


    private CartProvider cartProvider;
    /**
     * Requests the cart with sale area "0" and on success rebuilds datasList from scratch; a null
     * response leaves the list untouched, and a failure only shows the error message.
     */
    public void getResponseCartList() {

        RequestShopCartType rsct = new RequestShopCartType();
        rsct.setSaleArea("0");
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getResponseShopCartList(rsct), new ProgressSubscriber<CartDataBean>(getContext(), true) {
            @Override
            protected void _onNext(CartDataBean response) {

                LogUtils.i("AAAAA", "getResponseCartList; onNext; response  = " + response);
                if(response != null){
                    // Cleared before refilling so a reload replaces the rows instead of appending
                    // to them.
                    datasList.clear();
                    for(int i=0; i<response.getList().size(); i++){


                        // Each shop adds one checked header followed by one checked ShoppingCart
                        // per goods entry, so two shops with 2 and 1 goods give 5 rows.
                        ShopNameBean snb = new ShopNameBean(response.getList().get(i).getShopName(), R.drawable.ic_tab_main);
                        snb.setChecked(true);
                        datasList.add((T) snb);
                        for (int j=0; j<response.getList().get(i).getList().size(); j++){
                            ShoppingCart shoppingCart = new ShoppingCart();
                            shoppingCart.setIsChecked(true);
                            shoppingCart.setCartId(response.getList().get(i).getList().get(j).getCartId());
                            shoppingCart.setCount(response.getList().get(i).getList().get(j).getNum());
                            shoppingCart.setId(response.getList().get(i).getList().get(j).getGoodsId());
                            shoppingCart.setName(response.getList().get(i).getList().get(j).getGoodsName());
                            shoppingCart.setDescription(response.getList().get(i).getList().get(j).getGoodsName());
                            // The discounted price is used whenever the server sends one,
                            // otherwise the regular price.
                            if(response.getList().get(i).getList().get(j).getGoodsDiscountPrice( )!=null){
                                shoppingCart.setPrice(response.getList().get(i).getList().get(j).getGoodsDiscountPrice());
                            }else{
                                shoppingCart.setPrice(response.getList().get(i).getList().get(j).getPrice());
                            }
                            // Order submission matches items to their header through this title.
                            shoppingCart.setTitle(snb.getShopName());
                            shoppingCart.setRule(response.getList().get(i).getList().get(j).getSkuName());
                            shoppingCart.setSkuId( response.getList().get(i).getList().get(j).getSkuId() );
                            // An empty picture falls back to a fixed default image URL.
                            shoppingCart.setImgUrl(TextUtils.isEmpty(response.getList().get(i).getList().get(j).getGoodsPicture())? "http://bmob-cdn-14040.b0.upaiyun.com/2017/10/10/7ff5bd7340dddb2380e250113becd47f.jpg" : response.getList().get(i).getList().get(j).getGoodsPicture());
                            datasList.add((T)shoppingCart);

                        }
                    }
                    // With no rows the empty-state text replaces the list and the select-all box
                    // is cleared.
                    if(datasList.size() ==0){
                        recyclerView.setVisibility(View.GONE);
                        tvDefault.setVisibility(View.VISIBLE);
                        checkboxAll.setChecked(false);
                    }else {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvDefault.setVisibility(View.GONE);
                        checkboxAll.setChecked(true);
                    }
                    // Called directly so every flag is set even when setChecked(true) fires no
                    // listener because the box was already checked.
                    isAllCheck(true);
                    mAdapter.showTotalPrice();
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showText(message);
            }

        }, "getResponseCartList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }
    /**
     * Calls cartProvider.getAll() and discards the result; cartProvider is null until getDatas has
     * run.
     */
    public void refData() {
        cartProvider.getAll();
    }

    /**
     * Runs on the main thread because it touches views; the edit and reload events are posted by
     * ShopCartFragment's title-bar button and tab switches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusMsg event) {
        switch (event.getEventType()) {
            case EventbusMsg.FINISH_ACTION_CART:     //退出编辑
                // Leaving edit mode restores the ordering state: delete markers hidden, every row
                // checked, the order button enabled with white text, and the total recomputed.
                for (int i = 0; i < datasList.size(); i++) {
                    if (datasList.get(i) instanceof ShopNameBean) {
                        ((ShopNameBean)datasList.get(i)).setShowDel(false);
                        ((ShopNameBean)datasList.get(i)).setChecked(true);
                    } else if (datasList.get(i) instanceof ShoppingCart) {
                        ((ShoppingCart)datasList.get(i)).setIsChecked(true);
                    }
                }
                btnOrder.setEnabled(true);
                btnOrder.setTextColor(Color.parseColor("#ffffff"));
                mAdapter.notifyDataSetChanged();
                checkboxAll.setChecked(true);
                mAdapter.showTotalPrice();
                break;
            case EventbusMsg.DEL_ACTION_CART:     //进入编辑
                // Entering edit mode starts with nothing selected, shows the delete markers on
                // headers, and disables and greys the order button.
                for (int i = 0; i < datasList.size(); i++) {
                    if (datasList.get(i) instanceof ShopNameBean) {
                        ((ShopNameBean)datasList.get(i)).setShowDel(true);
                        ((ShopNameBean)datasList.get(i)).setChecked(false);
                    } else if (datasList.get(i) instanceof ShoppingCart) {
                        ((ShoppingCart)datasList.get(i)).setIsChecked(false);
                    }
                }
                btnOrder.setEnabled(false);
                btnOrder.setTextColor(Color.parseColor("#888888"));
                mAdapter.notifyDataSetChanged();
                checkboxAll.setChecked(false);
                mAdapter.showTotalPrice();
                break;
            case EventbusMsg.UPDATE_SHOP_CART: {     //重新加载
                // Reloads from the server, so rows removed locally by delete come back if the
                // server still has them.
                getResponseCartList();
            }break;
        }
    }
}
