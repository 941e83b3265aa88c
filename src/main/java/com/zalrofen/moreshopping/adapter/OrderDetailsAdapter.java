/*
 * Shows the goods of one order as a RecyclerView list, one row per goods entry, and passes taps on
 * rows and on their after-sale buttons to listeners the caller sets. Every row uses the same
 * layout. onBindViewHolder fills a row from a MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean:
 * the order type picks the currency icon, and the order status and refund status pick the
 * after-sale bar and its button label. The listener fields are read only when a tap happens, so
 * listeners may be set before or after the list is shown. The list is held by reference, so the
 * caller's later changes to it are what the next bind or count reads.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.MyOrderDetailsBean;
import com.zalrofen.moreshopping.util.StringUtils;

import java.util.List;

public class OrderDetailsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Items of any type may be stored. Only ShopOrderGoodsListBean items get bound; any other item
     * leaves its row's views unchanged.
     */
    private List<T> datas;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives taps anywhere on a row, with the row's position.
     */
    private OnItemClickListener listener;

    /**
     * Receives taps on the after-sale button. seeListener receives taps on the see-details button.
     */
    private OnApplyAfteItemClickListener afteListener;
    private OneOnItemClickListener oneListener;
    private TwoOnItemClickListener twoListener;
    private ThreeOnItemClickListener threeListener;
    private OnSeeDetailsItemClickListener seeListener;


    /**
     * The inflater is created once from the given context. The same context is later used to load
     * images and to read string resources.
     */
    public OrderDetailsAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.datas = dataList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view; RecyclerView attaches the view itself.
        View view = mLayoutInflater.inflate(R.layout.item_recycler_order_details, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Both checks must pass. A null item, or an item of another type, gets no data and no
        // click handlers.
        if (holder instanceof MyViewHolder && datas.get(position) instanceof MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean) {

            final MyViewHolder viewHolder = (MyViewHolder) holder;
            //获取数据集合
            MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean bean = (MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean) datas.get(position);

            //显示商品图片
            Glide.with(mContext).load(bean.getGoodsPicture())
                    .into(viewHolder.ivItemProductPicture);
            //显示商品详情
            viewHolder.tvItemProductDescription.setText(bean.getGoodsName());
            //显示商品数量
            viewHolder.tvItemProductNum.setText(String.format(mContext.getString(R.string.format_placeholder), "x", bean.getNum() + ""));
            //显示商品种类
            String skuName = bean.getSkuName();
            viewHolder.tvItemProductStyle.setText(skuName);

            //显示商品价格
            String price = StringUtils.formatPrice(bean.getPrice().doubleValue());
            // The amount is turned into a double before formatting, so the shown text comes from
            // StringUtils.formatPrice alone.
            viewHolder.tvItemProductPrice.setText(price);
            //配置货币种类
            if (!StringUtils.isEmpty(bean.getOrderType())) {
                // Only "0" and "1" change the icon. An empty or unknown order type leaves whatever
                // icon the recycled row showed last.
                switch (bean.getOrderType()) {
                    //订单种类 0RMB 1购物币
                    case "0":
                        viewHolder.ivItemProductGold.setImageResource(R.drawable.ic_rmb);
                        break;
                    case "1":
                        viewHolder.ivItemProductGold.setImageResource(R.drawable.ic_jinbi);
                        break;
                }
            }
            //售后按钮处理
            String orderStatus = bean.getOrderStatus() + "";
            // Start from the default look, where the after-sale bar is hidden. Rows are recycled,
            // so a row last bound as an after-sale row would otherwise keep its bar. The status is
            // compared as text: string concatenation turns 3 into "3".
            viewHolder.viewProductDiv.setVisibility(View.VISIBLE);
            viewHolder.rlApplyAfte.setVisibility(View.GONE);
            viewHolder.btnApplyAfte.setVisibility(View.GONE);
            //订单状态为2/3/6时按售后状态显示售后按钮
            if ("2".equals(orderStatus) || "3".equals(orderStatus) || "6".equals(orderStatus)) {
                // For statuses 2, 3 and 6, the after-sale bar replaces the divider. The
                // see-details button is hidden, so only the after-sale button shows.
                viewHolder.viewProductDiv.setVisibility(View.GONE);
                viewHolder.rlApplyAfte.setVisibility(View.VISIBLE);
                viewHolder.btnSeeDetails.setVisibility(View.GONE);
                viewHolder.btnApplyAfte.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(bean.getRefundStatus())) {
                    // Codes 1 to 4 share the in-progress label. A code outside 0 to 9 keeps the
                    // label the recycled button had. Example: order status "6" with refund status
                    // 5 shows the bar with the refund-succeeded label.
                    switch (bean.getRefundStatus()) {

                        /*
                         * 售后状态 0未申请售后 1-4受理中 5退款成功 6退款拒绝 7退款关闭 8申请已拒绝 9需卖家退款
                         */
                        case 0:
                            viewHolder.btnApplyAfte.setText("申请售后");
                            break;
                        case 1:
                            viewHolder.btnApplyAfte.setText("受理中");
                            break;
                        case 2:
                            viewHolder.btnApplyAfte.setText("受理中");
                            break;
                        case 3:
                            viewHolder.btnApplyAfte.setText("受理中");
                            break;
                        case 4:
                            viewHolder.btnApplyAfte.setText("受理中");
                            break;
                        case 5:
                            viewHolder.btnApplyAfte.setText("退款成功");
                            break;
                        case 6:
                            viewHolder.btnApplyAfte.setText("退款已拒绝");
                            break;
                        case 7:
                            viewHolder.btnApplyAfte.setText("退款已关闭");
                            break;
                        case 8:
                            viewHolder.btnApplyAfte.setText("申请已拒绝");
                            break;
                        case 9:
                            viewHolder.btnApplyAfte.setText("需卖家退款");
                            break;

                    }
                }

            }

            //订单状态为5/7且已有售后申请记录时，显示查看售后详情
            else if ("5".equals(orderStatus) || "7".equals(orderStatus)) {

                // Only a non-zero refund status shows the button, relabelled for viewing
                // after-sale details. Any other order status keeps the after-sale bar and button
                // hidden as set above.
                if (!StringUtils.isEmpty(bean.getRefundStatus()) && bean.getRefundStatus() != 0) {

                    // This uses the same layout swap as statuses 2, 3 and 6, but the label is
                    // fixed for every non-zero code. Refund status 7, for example, still shows the
                    // view-details label.
                    viewHolder.viewProductDiv.setVisibility(View.GONE);
                    viewHolder.rlApplyAfte.setVisibility(View.VISIBLE);
                    viewHolder.btnSeeDetails.setVisibility(View.GONE);
                    viewHolder.btnApplyAfte.setVisibility(View.VISIBLE);
                    viewHolder.btnApplyAfte.setText("查看售后详情");

                }

            }

            //整个item cell点击监听
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, and it stays that way until the
                    // row is bound again.
                    if (listener != null) {
                        listener.onItemClickListener(v, position);
                    }
                }
            });
            // Each bind replaces the button's previous listener, so a recycled row reports only
            // its current position.
            viewHolder.btnApplyAfte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (afteListener != null) {
                        afteListener.onApplyAfteItemClickListener(v, position);
                    }
                }
            });
            // Forwards see-details taps with the bound position. Nothing happens when no
            // seeListener is set.
            viewHolder.btnSeeDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (seeListener != null) {
                        seeListener.onSeeDetailsItemClickListener(v, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts the same as an empty one and gives 0, so the adapter can exist before
        // data arrives. A list of 3 gives 3.
        return (datas != null && datas.size() >= 1) ? datas.size() : 0;
    }

    /**
     * Holds one row's views. Its fields are package-private so the binding class can assign them,
     * and they are filled in the constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_product_top_div)
        View viewProductTopDiv;
        @BindView(R.id.iv_item_product_picture)
        ImageView ivItemProductPicture;
        @BindView(R.id.iv_item_product_gold)
        ImageView ivItemProductGold;
        @BindView(R.id.tv_item_product_price)
        TextView tvItemProductPrice;
        @BindView(R.id.tv_item_product_num)
        TextView tvItemProductNum;
        @BindView(R.id.tv_item_product_description)
        TextView tvItemProductDescription;
        @BindView(R.id.tv_item_product_style)
        TextView tvItemProductStyle;
        @BindView(R.id.ll_item_product_content)
        LinearLayout llItemProductContent;
        @BindView(R.id.rl_item_product)
        RelativeLayout rlItemProduct;
        @BindView(R.id.view_product_div)
        View viewProductDiv;
        @BindView(R.id.rl_item_order_apply_afte)
        RelativeLayout rlApplyAfte;
        @BindView(R.id.btn_item_order_apply_afte)
        Button btnApplyAfte;
        @BindView(R.id.btn_item_order_see_details)
        Button btnSeeDetails;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The views must be bound here, before onBindViewHolder reads any field.
            ButterKnife.bind(this, itemView);
        }
    }

    /*申领售后点击监听*/
    public void setOnApplyAfteItemClickListener(OnApplyAfteItemClickListener afteListener) {
        this.afteListener = afteListener;
    }
    /*申领售后点击监听*/
    public interface OnApplyAfteItemClickListener {
        /**
         * position is the adapter position captured when the row was last bound.
         */
        void onApplyAfteItemClickListener(View view, int position);
    }

    /*查看详情点击监听*/
    public void setOnSeeDetailsItemClickListener(OnSeeDetailsItemClickListener seeListener) {
        this.seeListener = seeListener;
    }
    /*查看详情点击监听*/
    public interface OnSeeDetailsItemClickListener {
        void onSeeDetailsItemClickListener(View view, int position);
    }

    public void setOneOnItemClickListener(OneOnItemClickListener oneListener) {
        this.oneListener = oneListener;
    }
    public interface OneOnItemClickListener {
        void oneOnItemClickListener(View view, int position);
    }

    public void setTwoOnItemClickListener(TwoOnItemClickListener twoListener) {
        this.twoListener = twoListener;
    }
    public interface TwoOnItemClickListener {
        void twoOnItemClickListener(View view, int position);
    }

    public void setThreeOnItemClickListener(ThreeOnItemClickListener threeListener) {
        this.threeListener = threeListener;
    }
    public interface ThreeOnItemClickListener {
        void threeOnItemClickListener(View view, int position);
    }
}
