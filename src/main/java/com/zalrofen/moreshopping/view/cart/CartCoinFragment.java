/*
 * Shows the coin shopping cart as one flat list in which each shop header (ShopNameBean) is
 * followed by its item rows (ShoppingCart), and lets the user select, delete and order those rows.
 * getResponseCartList fills the list from the server, and the ShopCartAdapter shares the same list
 * instance, so every change here is followed by a notify call and a total-price refresh. EventBus
 * messages switch between edit mode (delete markers shown, all rows unchecked, ordering disabled)
 * and normal mode, or ask for a reload. Registration happens in initData and is undone in
 * onDestroyView.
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

import com.bumptech.glide.Glide;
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
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;
import com.zalrofen.moreshopping.widget.WranContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartCoinFragment<T> extends BaseFragment {
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.iv_priceAll)
    ImageView ivPriceAll;
    @BindView(R.id.priceAll)
    TextView tvPriceAll;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_order)
    Button btnOrder;
    /**
     * Mixed list of ShopNameBean headers and ShoppingCart rows, cast to T without checks; it is
     * the same object the adapter renders, so it must only be changed in place, never reassigned.
     */
    private List<T> datasList = new ArrayList<>();
    private CartProvider cartProvider;
    public static final int ACTION_EDIT = 1;//编辑
    public static final int ACTION_CAMPLATE = 2;//取消编辑
    private OnListFragmentInteractionListener mListener;
    private ShopCartAdapter mAdapter;
    Unbinder unbinder;

    @Override
    protected View layoutId(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView(View root) {
        WranContentLinearLayoutManager layoutManager = new WranContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        Glide.with(this).load(R.drawable.ic_jinbi).into(ivPriceAll);
        // The adapter receives the shared list plus the select-all box and total-price view, so it
        // can update both itself when the user ticks single rows.
        mAdapter = new ShopCartAdapter((BaseActivity) getContext(), datasList, checkboxAll, tvPriceAll, 1);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sets one checked flag on every element; anything that is not a ShoppingCart is cast to
     * ShopNameBean, so any third element type would throw ClassCastException here.
     */
    private void isAllCheck(boolean isCheck) {
        for (int i = 0; i < datasList.size(); i++) {
            T t = datasList.get(i);
            if (t instanceof ShoppingCart) {
                ((ShoppingCart) datasList.get(i)).setIsChecked(isCheck);
            } else {
                ((ShopNameBean) datasList.get(i)).setChecked(isCheck);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * cartProvider is created only at the end of this method, so refData must not run before
     * getDatas has.
     */
    @Override
    protected void getDatas() {    /**
     * 获取数据
     */
        getResponseCartList();
        //checkBox
        checkboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only ticking the box spreads to the rows; unticking leaves each row's flag as it
                // was, which is why the edit-mode handler clears the rows itself.
                if (isChecked) {
                    isAllCheck(isChecked);
                }
            }
        });
        cartProvider = new CartProvider(getContext());
    }


    @Override
    public void onDestroyView() {
        // Undoes the registration made in initData; without it the bus keeps a reference to this
        // fragment and would deliver events to unbound views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.btn_del, R.id.btn_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                // Nothing to delete on an empty list, and the total stays as it is.
                if (datasList == null || datasList.size() <= 0) {
                    return;
                }
                // With select-all ticked the whole list is dropped at once instead of being
                // checked element by element.
                if (checkboxAll.isChecked()) {
                    datasList.clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.showTotalPrice();
                    return;
                }
                // Removes checked headers and checked rows independently, so an unchecked row can
                // stay behind after its checked header is gone.
                for (int i = 0; i < datasList.size(); i++) {
                    if (datasList.get(i) instanceof ShopNameBean) {
                        if (((ShopNameBean) datasList.get(i)).isChecked()) {
                            datasList.remove(i);
                            // Steps back after a removal so the element that shifted into slot i
                            // is checked too. Example: [H, A✓, B✓]: at i=1 A is removed, i drops
                            // to 0, then rises to 1, where B now sits and is removed as well.
                            i--;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (datasList.get(i) instanceof ShoppingCart) {
                        if (((ShoppingCart) datasList.get(i)).isChecked()) {
                            datasList.remove(i);
                            i--;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Recomputes the total from whatever rows remain.
                mAdapter.showTotalPrice();
                break;
            case R.id.btn_order:
                // The adapter reports whether anything is selected; with no adapter or no
                // selection the order is refused with a toast.
                if (mAdapter == null || !mAdapter.getIsCheck()) {
                    ToastUtil.showText("您还没有选择宝贝哦");
                    return;
                }
                RequestSubmitShopName rssn = new RequestSubmitShopName();
                List<RequestSubmitGoods> spNameArrs = new ArrayList<>();
                if (datasList != null && datasList.size() == 0) {
                    ToastUtil.showText("您还没有选择宝贝哦");
                    return;
                }
                // Builds one group per header. For a row element shopName stays empty, so only
                // rows with an empty title could match. Each header collects only the rows that
                // follow it, up to the next header.
                for (int i = 0; i < datasList.size(); i++) {
                    String shopName = "";
                    if (datasList.get(i) instanceof ShopNameBean) {
                        shopName = ((ShopNameBean) datasList.get(i)).getShopName();
                    }
                    RequestSubmitGoods rssg = new RequestSubmitGoods();
                    List<RequestSubmitGoods.Parmars> list = new ArrayList<>();
                    for (int j = i + 1; j < datasList.size() && !(datasList.get(j) instanceof ShopNameBean); j++) {
                        if (datasList.get(j) instanceof ShoppingCart) {
                            // getTitle() must not be null here, since equals is called on it; rows
                            // built by getResponseCartList get their shop name as title.
                            if (((ShoppingCart) datasList.get(j)).isChecked() && ((ShoppingCart) datasList.get(j)).getTitle().equals(shopName)) {
                                RequestSubmitGoods.Parmars parmars = new RequestSubmitGoods.Parmars();
                                parmars.setCartId(((ShoppingCart) datasList.get(j)).getCartId());
                                parmars.setGoodsId(((ShoppingCart) datasList.get(j)).getId());
                                parmars.setNum(((ShoppingCart) datasList.get(j)).getCount());
                                parmars.setSkuId(((ShoppingCart) datasList.get(j)).getSkuId());
                                list.add(parmars);
                            }
                        }
                    }
                    if (list.size() > 0) {
                        rssg.setList(list);
                        spNameArrs.add(rssg);
                    }
                }
                rssn.setList(spNameArrs);
                // All groups came out empty, for example when only headers were checked, so no
                // request is sent.
                if (rssn.getList() != null && rssn.getList().size() == 0) {
                    ToastUtil.showText("您还没有选择宝贝哦");
                    return;
                }
                // Posts the grouped selection; the call is tied to the fragment's lifecycle and
                // ends at DESTROY. On a non-null reply the result is passed as a Parcelable under
                // the key "OrderPriceBean" to OrderConfirmActivity.
                HttpUtil.getInstance().toSubscribe(Api.getDefault().submitOrderList(rssn), new ProgressSubscriber<OrderPriceBean>(getContext(), true) {
                    @Override
                    protected void _onNext(OrderPriceBean response) {
                        if (response != null) {
                            ToastUtil.showText("提交成功");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("OrderPriceBean", response);
                            startActivity(OrderConfirmActivity.class, bundle);
                        } else {
                            // A null reply counts as failure and only shows a toast.
                            ToastUtil.showText("提交失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Network or server errors arrive as a message string, which is only shown
                        // as a toast.
                        ToastUtil.showText(message);

                    }
                }, "orderList", ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject, false, false);
                break;
        }
    }

    /**
     * Replaces the whole cart with the server's grouping: for each shop one header, then one row
     * per goods entry, all starting checked.
     */
    public void getResponseCartList() {
        RequestShopCartType rsct = new RequestShopCartType();
        rsct.setSaleArea("1");
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getResponseShopCartList(rsct), new ProgressSubscriber<CartDataBean>(getContext(), true) {
            @Override
            protected void _onNext(CartDataBean response) {
                if (response != null) {
                    // Clearing first means a reload drops earlier local edits and selections
                    // rather than merging with them.
                    datasList.clear();
                    for (int i = 0; i < response.getList().size(); i++) {
                        ShopNameBean snb = new ShopNameBean(response.getList().get(i).getShopName(), R.drawable.ic_tab_main);
                        snb.setChecked(true);
                        datasList.add((T) snb);
                        for (int j = 0; j < response.getList().get(i).getList().size(); j++) {
                            ShoppingCart shoppingCart = new ShoppingCart();
                            shoppingCart.setIsChecked(true);
                            shoppingCart.setCartId(response.getList().get(i).getList().get(j).getCartId());
                            shoppingCart.setCount(response.getList().get(i).getList().get(j).getNum());
                            shoppingCart.setId(response.getList().get(i).getList().get(j).getGoodsId());
                            shoppingCart.setName(response.getList().get(i).getList().get(j).getGoodsName());
                            shoppingCart.setDescription(response.getList().get(i).getList().get(j).getGoodsName());
                            if (response.getList().get(i).getList().get(j).getGoodsDiscountPrice() != null) {
                                // The discount price wins whenever it is present; the regular
                                // price is used only when the discount is null.
                                shoppingCart.setPrice(response.getList().get(i).getList().get(j).getGoodsDiscountPrice());
                            } else {
                                shoppingCart.setPrice(response.getList().get(i).getList().get(j).getPrice());
                            }
                            // The row title is set to the header's shop name, which is the value
                            // the order grouping in onViewClicked compares against.
                            shoppingCart.setTitle(snb.getShopName());
                            shoppingCart.setRule(response.getList().get(i).getList().get(j).getSkuName());
                            shoppingCart.setSkuId(response.getList().get(i).getList().get(j).getSkuId());
                            // An empty picture value falls back to a fixed default image so the
                            // row always has something to load.
                            shoppingCart.setImgUrl(TextUtils.isEmpty(response.getList().get(i).getList().get(j).getGoodsPicture()) ? "http://img.example/default.jpg" : response.getList().get(i).getList().get(j).getGoodsPicture());
                            datasList.add((T)shoppingCart);
                        }

                    }
                    // An empty cart swaps the list for the default text view and unticks
                    // select-all; otherwise the list is shown and select-all is ticked, which also
                    // fires the listener and checks every row.
                    if (datasList.size() == 0) {
                        tvDefault.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        checkboxAll.setChecked(false);
                    } else {
                        tvDefault.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        checkboxAll.setChecked(true);
                    }
                    // Marks everything checked again whatever the box change did, then refreshes
                    // the total and the list so both match the new data.
                    isAllCheck(true);
                    mAdapter.showTotalPrice();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the current list is left untouched and only the message is shown.
                ToastUtil.showText(message);

            }
        }, "getResponseCartList", ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject, false, false);
    }

    /**
     * Calls getAll on the cart provider; it depends on getDatas having created cartProvider first.
     */
    public void refData() {
        cartProvider.getAll();
    }

    /**
     * Runs on the main thread because every branch touches views or the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusMsg event) {
        switch (event.getEventType()) {
            // hide delete markers, select everything and enable ordering
            case EventbusMsg.FINISH_ACTION_COIN:
                for (int i = 0; i < datasList.size(); i++) {
                    if (datasList.get(i) instanceof ShopNameBean) {
                        ((ShopNameBean) datasList.get(i)).setShowDel(false);
                        ((ShopNameBean) datasList.get(i)).setChecked(true);
                    } else if (datasList.get(i) instanceof ShoppingCart) {
                        ((ShoppingCart) datasList.get(i)).setIsChecked(true);
                    }
                }
                // Ordering is allowed again and the button text is set back to white.
                btnOrder.setEnabled(true);
                btnOrder.setTextColor(Color.parseColor("#ffffff"));
                mAdapter.notifyDataSetChanged();
                // If the box was unticked, ticking it here also runs isAllCheck(true) through the
                // listener, which matches the flags just set.
                checkboxAll.setChecked(true);
                mAdapter.showTotalPrice();
                break;
            // show delete markers, deselect everything and disable ordering
            case EventbusMsg.DEL_ACTION_COIN:
                for (int i = 0; i < datasList.size(); i++) {
                    if (datasList.get(i) instanceof ShopNameBean) {
                        ((ShopNameBean) datasList.get(i)).setShowDel(true);
                        ((ShopNameBean) datasList.get(i)).setChecked(false);
                    } else if (datasList.get(i) instanceof ShoppingCart) {
                        ((ShoppingCart) datasList.get(i)).setIsChecked(false);
                    }
                }
                // With ordering disabled and grey text, the only action left in edit mode is
                // deleting.
                btnOrder.setEnabled(false);
                btnOrder.setTextColor(Color.parseColor("#888888"));
                mAdapter.notifyDataSetChanged();
                // Unticking select-all does not reach the rows through the listener, so the loop
                // above has already cleared them; the total then drops to reflect no selection.
                checkboxAll.setChecked(false);
                mAdapter.showTotalPrice();
                break;

            // reload the cart
            case EventbusMsg.UPDATE_SHOP_COIN:
                // A full reload replaces the list and resets every header and row to checked.
                getResponseCartList();
                break;

            default:
                break;
        }
    }


}
