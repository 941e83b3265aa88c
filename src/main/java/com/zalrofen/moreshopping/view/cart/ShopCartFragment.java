/*
 * Hosts the cart screen: a red title bar with a manage button, and two radio tabs that swap a
 * CartFragment or a CartCoinFragment into one container. Both child fragments are created once in
 * initView and reused on every tab switch. The title-bar button flips action between browsing and
 * editing and posts the matching EventBus message for the tab recorded in MEN_ITEM. A tab switch
 * resets the button and posts a reload message for the tab it shows.
 */
package com.zalrofen.moreshopping.view.cart;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ParentTitleBarFragment;
import com.zalrofen.moreshopping.event.EventbusMsg;

import org.greenrobot.eventbus.EventBus;

public class ShopCartFragment extends ParentTitleBarFragment {


    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.rbtn_cart_popular)
    RadioButton rbtnCartPopular;
    @BindView(R.id.rbtn_cart_coin)
    RadioButton rbtnCartCoin;
    @BindView(R.id.fl_cart_container)
    FrameLayout flCartContainer;
    @BindView(R.id.tv_right)
    TextView tvRight;
    Unbinder unbinder;
    private FragmentManager fragmentManager;
    private CartFragment cartFragment;
    private CartCoinFragment cartCoinFragment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    /**
     * Starts at POP to match the popular tab checked in initView; onViewClicked keeps it in step
     * with the tab shown.
     */
    private int MEN_ITEM = 11;
    private final int POP = 11;
    private final int COIN = 12;

    private final int ACTION_EDIT = 0x100;
    private final int ACTION_DEL = 0x101;
    /**
     * ACTION_EDIT means not editing, with the button reading "管理"; ACTION_DEL means editing, with
     * "完成". Every place that sets this value also sets the label.
     */
    private int action = ACTION_EDIT;

    @Override
    protected View layoutId(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }



    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {
        llayoutTitleBar.setBackgroundColor( getActivity().getResources().getColor(R.color.text_red));
        tvTitle.setText("购物车");
        tvTitle.setTextColor( getActivity().getResources().getColor(R.color.white));

        tvLeft.setVisibility(View.GONE);
        tvRight.setText("管理");
        tvRight.setTextColor(getActivity().getResources().getColor(R.color.white));

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles action and posts either the enter-edit or the leave-edit
                // message for the tab in MEN_ITEM.
                if(action == ACTION_EDIT){
                    action = ACTION_DEL;
                    tvRight.setText("完成");
                    // CartFragment treats DEL_ACTION_CART as entering edit and FINISH_ACTION_CART
                    // as leaving it. While the coin tab is shown, DEL_ACTION_COIN and
                    // FINISH_ACTION_COIN are posted instead.
                    if(MEN_ITEM == POP) {
                        EventBus.getDefault().post(new EventbusMsg(EventbusMsg.DEL_ACTION_CART));
                    }
                    else{
                        EventBus.getDefault().post(new EventbusMsg(EventbusMsg.DEL_ACTION_COIN));
                    }
                }else {
                    tvRight.setText("管理");
                    action = ACTION_EDIT;
                    if(MEN_ITEM == POP) {
                        EventBus.getDefault().post(new EventbusMsg(EventbusMsg.FINISH_ACTION_CART));
                    }else {
                        EventBus.getDefault().post(new EventbusMsg(EventbusMsg.FINISH_ACTION_COIN));
                    }
                }

            }
        });
        // Checking the tab here does not go through the @OnClick handler, so the CartFragment is
        // attached directly below.
        rbtnCartPopular.setChecked(true);
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        cartFragment = new CartFragment();
        fragmentTransaction.replace(R.id.fl_cart_container,cartFragment);
        fragmentTransaction.commit();
        // Created up front but attached only when the coin tab is clicked.
        cartCoinFragment = new CartCoinFragment();
    }

    @Override
    protected void getDatas() {

    }

    @Override
    protected String title() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.rbtn_cart_popular, R.id.rbtn_cart_coin})
    public void onViewClicked(View view) {
        // Switching tabs leaves edit mode without posting a finish message; the newly shown
        // fragment is told to reload instead. commit() schedules the swap rather than running it
        // at once.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.rbtn_cart_popular:
                tvRight.setText("管理");
                action = ACTION_EDIT;
                fragmentTransaction.replace(R.id.fl_cart_container,cartFragment);
                fragmentTransaction.commit();
                EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_SHOP_CART));
                MEN_ITEM= POP;
                break;
            case R.id.rbtn_cart_coin:
                tvRight.setText("管理");
                action = ACTION_EDIT;
                fragmentTransaction.replace(R.id.fl_cart_container,cartCoinFragment);
                fragmentTransaction.commit();
                EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_SHOP_COIN));
                MEN_ITEM= COIN;
                break;
        }
    }
}
