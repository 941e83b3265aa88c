/*
 * Shows order product rows, with an optional single header view and footer view placed around the
 * data. getItemCount adds one for each extra view. getItemViewType marks position 0 as the header
 * and the last position as the footer. onBindViewHolder skips those two positions and, when a
 * header exists, subtracts one to turn an adapter position into a dataList index. Each data item
 * is recognised by its runtime type: two order-goods bean types fill the same item_order_product
 * views, and any other type leaves the row untouched. When the RecyclerView uses a
 * GridLayoutManager, a span lookup makes the header and footer take a full row; it is installed on
 * attachment and again whenever either view is added.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.MyOrderBean;
import com.zalrofen.moreshopping.bean.MyOrderDetailsBean;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.StringUtils;

import java.util.List;

/**
 * 我的订单通用Adapter
 */

public class OrderAdapter<T> extends RecyclerView.Adapter<OrderAdapter.MyHolder> {
    /**
     * A null value means there is no header. addHeaderView sets it once, and every header check
     * tests this field.
     */
    View VIEW_HEADER;
    View VIEW_FOOTER;
    /**
     * Header and footer types differ from TYPE_NORMAL (1000), so onCreateViewHolder can tell the
     * three kinds apart.
     */
    public int TYPE_HEADER = 1001;
    public int TYPE_FOOTER = 1002;
    public static int TYPE_NORMAL = 1000;
    private List<T> dataList;
    private Context mContext;
    private OnItemClickListener listener;
    private RecyclerView mRecyclerView;
    /**
     * Used only in the log line written when a row's click handler is set.
     */
    private String orderStatus;

    public OrderAdapter(List<T> data, Context mContext, String orderStatus) {
        this.dataList = data;
        this.mContext = mContext;
        this.orderStatus = orderStatus;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public OrderAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The holder wraps the footer view that addFooterView stored, rather than a freshly
            // inflated layout.
            return new MyHolder(VIEW_FOOTER);
        }
        if (viewType == TYPE_HEADER) {
            return new MyHolder(VIEW_HEADER);
        } else {
            // Normal rows are inflated fresh, with no references kept; binding finds their views
            // by id each time.
            return new MyHolder(getLayout(R.layout.item_order_product));
        }
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        //判断是否设置了头尾部局
        if (isHeaderView(position)||isFooterView(position)){
            // Header and footer views arrive already built and get no data.
            return;
        }

        if (haveHeaderView()) {
            // Example: with a header, adapter position 1 becomes dataList index 0.
            position--;
        }

        // MyHolder keeps no view references, so each view is looked up by id on every bind.
        ImageView ivItemProductPicture = (ImageView) holder.itemView.findViewById(R.id.iv_item_product_picture);
        TextView tvItemProductPrice = (TextView) holder.itemView.findViewById(R.id.tv_item_product_price);
        ImageView ivItemProductGold = (ImageView) holder.itemView.findViewById(R.id.iv_item_product_gold);
        TextView tvItemProductDescription = (TextView) holder.itemView.findViewById(R.id.tv_item_product_description);
        TextView tvItemProductStyle = (TextView) holder.itemView.findViewById(R.id.tv_item_product_style);
        LinearLayout llItemProductContent = (LinearLayout) holder.itemView.findViewById(R.id.ll_item_product_content);
        RelativeLayout rlItemProduct = (RelativeLayout) holder.itemView.findViewById(R.id.rl_item_product);
        TextView tvItemProductNum = (TextView) holder.itemView.findViewById(R.id.tv_item_product_num);


        //我的订单列表
        if (dataList.get(position) instanceof MyOrderBean.ListBean.ShopOrderGoodsListBean) {
            MyOrderBean.ListBean.ShopOrderGoodsListBean bean = (MyOrderBean.ListBean.ShopOrderGoodsListBean) dataList.get(position);

            //产品图片
            Glide.with(mContext)
                    .load(bean.getGoodsPicture())
                    .error(R.drawable.pp_shoes)
                    .into(ivItemProductPicture);

            //产品名称
            tvItemProductDescription.setText(bean.getGoodsName());

            //产品型号
            tvItemProductStyle.setText(StringUtils.isEmpty(bean.getSkuName()) ? "" : bean.getSkuName());

            //是否是金币商品
            if (!StringUtils.isEmpty(bean.getOrderType())) {
                switch (bean.getOrderType()) {
                    case "0":  // 钱币显示
                        ivItemProductGold.setImageResource(R.drawable.ic_rmb);
                        break;
                    case "1":   // 金币显示
                        ivItemProductGold.setImageResource(R.drawable.ic_jinbi);
                        break;
                }
            }
            //产品价格
            String price = StringUtils.formatPrice(bean.getPrice());
            tvItemProductPrice.setText(price);

            //个数
            tvItemProductNum.setText(String.format(mContext.getString(R.string.format_placeholder), "x", "" + bean.getNum()));

            // This passes the dataList index, not the adapter position. With a header, the row at
            // adapter position 3 reports 2.
            onItemClick(holder.itemView, position,bean.getRefundStatus());


        }


    //赋值
        //  我的订单详情产品列表
        if (dataList.get(position) instanceof MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean) {
            MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean bean = (MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean) dataList.get(position);

            //产品图片
            Glide.with(mContext)
                    .load(bean.getGoodsPicture())
                    .error(R.drawable.pp_shoes)
                    .into(ivItemProductPicture);

            //产品名称
            tvItemProductDescription.setText(bean.getGoodsName());

            //产品型号
            tvItemProductStyle.setText(StringUtils.isEmpty(bean.getSkuName()) ? "" : bean.getSkuName());

            //是否是金币商品
            if (!StringUtils.isEmpty(bean.getOrderType())) {
                switch (bean.getOrderType()) {
                    case "0":  // 钱币显示
                        ivItemProductGold.setImageResource(R.drawable.ic_rmb);
                        break;
                    case "1":   // 金币显示
                        ivItemProductGold.setImageResource(R.drawable.ic_jinbi);
                        break;
                }
            }
            //产品价格
            String price = StringUtils.formatPrice(bean.getPrice().doubleValue());
            tvItemProductPrice.setText(price);

            //个数
            tvItemProductNum.setText(String.format(mContext.getString(R.string.format_placeholder), "x", "" + bean.getNum()));

            // As in the list case above, the position here is already shifted by the header.
            onItemClick(holder.itemView, position,bean.getRefundStatus());


        }

    }

    private void onItemClick(View view, final int position,final int refundStatus) {
        // The refundStatus argument is not read. Only orderStatus is logged before the listener is
        // set.
        LogUtils.d("AAA","orderType:"+orderStatus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so setOnItemClickListener can be
                // called after binding.
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 5 items plus a header and a footer give 7; with no data and no extra views, the
        // count is 0.
        int itemCount = dataList == null ? 0 : dataList.size();
        if (VIEW_FOOTER != null) {
            itemCount++;
        }
        if (VIEW_HEADER != null) {
            itemCount++;
        }
        //因为多出来两个 VIEW  数量要相应的添加
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With both extra views and no data the count is 2, so
        // position 0 is the header and position 1 is the footer.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Only the first RecyclerView is stored, since the condition holds only while the
            // field is still null.
            if (mRecyclerView == null && mRecyclerView != recyclerView) {
                mRecyclerView = recyclerView;
            }
            // Installs the full-width span lookup if the attached RecyclerView uses a grid.
            ifGridLayoutManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  获取RecyclerView的视图
    private View getLayout(int layoutId) {
        // A null root means the XML root's layout_ attributes are not applied to the inflated row.
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /**
     * 头布局
     */

    public void addHeaderView(View headerView) {
        if (haveHeaderView()) {
            // A second header is refused, so VIEW_HEADER is only ever set once.
            throw new IllegalStateException("hearview has already exists!");
        } else {
            VIEW_HEADER = headerView;
            // Before attachment mRecyclerView is null and this call does nothing;
            // onAttachedToRecyclerView installs the lookup later.
            ifGridLayoutManager();
            // The header takes position 0 and every data row moves down by one.
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the footer is given match_parent width and wrap_content height here; a header
            // keeps whatever params it already has.
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            ifGridLayoutManager();
            // VIEW_FOOTER is already set, so getItemCount() - 1 is the footer's position; 5 items
            // and no header give 5.
            notifyItemInserted(getItemCount() - 1);

        }
    }

    /**
     * 网格布局管理器   解决item过多多头部尾部使用GridLayoutManager 情况
     */
    private void ifGridLayoutManager() {
        // Nothing is done until an attached RecyclerView has been stored.
        if (mRecyclerView == null) return;
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // With a span count of 3, header and footer return 3 and fill the row, while
                    // every other position takes 1.
                    return (isHeaderView(position) || isFooterView(position)) ? gridManager.getSpanCount() : 1;
                }

            });

        }
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    private boolean isHeaderView(int position) {

        return haveHeaderView() && position == 0;
    }


    private boolean isFooterView(int position) {
        // The footer is always the last position, worked out from the current getItemCount.
        return haveFooterView() && position == getItemCount() - 1;
    }


    /**
     * Wraps a row view and keeps no field references; onBindViewHolder finds views by id instead.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
