/*
 * Binds one order per row. The numeric order status picks both the status label from
 * R.array.my_order_status and the row of BUTTONS that labels the three action buttons. Each row
 * also builds a nested OrderAdapter for the order's goods, sums their quantities for the total
 * line, and shows the pay amount with an icon chosen by order type. Taps on the row, on a goods
 * row and on any button all report the order's position, never a goods index, so callers look the
 * order up in their own list.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.MyOrderBean;
import com.zalrofen.moreshopping.util.StringUtils;

import java.util.List;

/**
 * 我的订单列表：每行是一个订单，显示店铺、状态、商品（OrderAdapter）、合计，以及按订单状态 "0".."7"
 * 显示的最多三个操作按钮。按钮点击分别回调 One/Two/Three 监听，含义由调用方按状态决定。
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {

    /**
     * 各状态下按钮一、二、三的文字，空串表示不显示该按钮。
     */
    private static final String[][] BUTTONS = {
            {"付款", "取消订单", "联系商家"},
            {"提醒发货", "联系商家", ""},
            {"确认收货", "查看物流", "联系商家"},
            {"评价", "查看物流", "联系商家"},
            {"", "", ""},
            {"查看评价", "查看物流", ""},
            {"查看评价", "联系商家", ""},
            {"删除订单", "", ""}};

    private Context mContext;
    private List<MyOrderBean.ListBean> datas;
    private OnItemClickListener listener;
    private OnButtonClickListener oneListener;
    private OnButtonClickListener twoListener;
    private OnButtonClickListener threeListener;

    public MyOrderAdapter(Context mContext, List<MyOrderBean.ListBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOneOnItemClickListener(OnButtonClickListener oneListener) {
        this.oneListener = oneListener;
    }

    public void setTwoOnItemClickListener(OnButtonClickListener twoListener) {
        this.twoListener = twoListener;
    }

    public void setThreeOnItemClickListener(OnButtonClickListener threeListener) {
        this.threeListener = threeListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MyOrderBean.ListBean bean = datas.get(position);
        // orderStatus must be a decimal string from "0" to "7". A non-numeric value throws
        // NumberFormatException, and a value above 7 throws ArrayIndexOutOfBoundsException on
        // BUTTONS. The same index reads R.array.my_order_status, which therefore needs an entry
        // for every status used.
        int status = Integer.parseInt(bean.getOrderStatus());
        holder.tvShopName.setText(bean.getShopName());
        holder.tvStatus.setText(mContext.getResources().getStringArray(R.array.my_order_status)[status]);

        // A new goods adapter and layout manager are created on every bind, so a recycled row
        // never shows the previous order's goods.
        OrderAdapter<MyOrderBean.ListBean.ShopOrderGoodsListBean> goodsAdapter =
                new OrderAdapter<>(bean.getShopOrderGoodsList(), mContext, bean.getOrderStatus());
        holder.rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rvGoods.setAdapter(goodsAdapter);
        // Taps on the goods rows open the order, like taps on the rest of the row.
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int goodsPosition) {
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            }

            @Override
            public boolean onItemLongClickListener(int goodsPosition) {
                // Returning false leaves long presses on goods rows unconsumed.
                return false;
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClickListener(v, position);
            }
        });

        // Sums the goods quantities, so goods with num 2 and 3 give 5 for format_order_total.
        // getShopOrderGoodsList must not return null for this loop.
        int num = 0;
        for (MyOrderBean.ListBean.ShopOrderGoodsListBean goods : bean.getShopOrderGoodsList()) {
            num += goods.getNum();
        }
        holder.tvTotal.setText(String.format(mContext.getString(R.string.format_order_total), num));
        // A null pay amount clears the text instead of being passed to StringUtils.formatPrice.
        holder.tvPrice.setText(bean.getPayMoney() == null ? "" : StringUtils.formatPrice(bean.getPayMoney()));
        // "1".equals also handles a null order type, which falls to ic_rmb like any value other
        // than "1".
        holder.ivTotal.setImageResource("1".equals(bean.getOrderType()) ? R.drawable.ic_jinbi : R.drawable.ic_rmb);

        // For example, status 1 gives "提醒发货", "联系商家" and an empty third text, so button three is
        // hidden; status 4 hides all three.
        bindButton(holder.tvOne, BUTTONS[status][0], oneListener, position);
        bindButton(holder.tvTwo, BUTTONS[status][1], twoListener, position);
        bindButton(holder.tvThree, BUTTONS[status][2], threeListener, position);
    }

    private void bindButton(TextView button, String text, OnButtonClickListener buttonListener, int position) {
        button.setText(text);
        // Visibility is set on every bind because a recycled row may still carry a button hidden
        // or shown for another status.
        button.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        // A hidden button keeps its listener, but it cannot receive taps while it is GONE.
        button.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onItemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 订单按钮的点击，position 为订单在列表中的位置。
     */
    public interface OnButtonClickListener {
        void onItemClickListener(View view, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_order_status)
        TextView tvStatus;
        @BindView(R.id.rv_order_goods)
        RecyclerView rvGoods;
        @BindView(R.id.tv_order_total)
        TextView tvTotal;
        @BindView(R.id.iv_order_total)
        ImageView ivTotal;
        @BindView(R.id.tv_order_price)
        TextView tvPrice;
        @BindView(R.id.tv_order_one)
        TextView tvOne;
        @BindView(R.id.tv_order_two)
        TextView tvTwo;
        @BindView(R.id.tv_order_three)
        TextView tvThree;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
