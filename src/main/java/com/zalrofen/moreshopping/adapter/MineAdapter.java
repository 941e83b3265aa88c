/*
 * Shows a list of IconTextLabel entries as rows inflated from item_icon_text, each with an icon
 * and a title. When a row is bound, extra views are shown or hidden by position: separators on
 * rows 1 to 3, another separator on the second-to-last row, and an order panel with a "more" label
 * on row 1 only. A tap on the whole row goes to an OnItemClickListener. Taps on five sub-areas of
 * the order panel each go to their own optional listener. Every listener is read at click time, so
 * its setter may be called before or after rows are bound, and a null listener simply ignores the
 * tap.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.IconTextLabel;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.MyViewHoler> {
    /**
     * Kept exactly as passed in; getItemCount and binding both read this list directly.
     */
    private List<IconTextLabel> datas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private PendPayClickListener payListener;//待付款
    private PendDeliveryClickListener deliveryListener;//待发货
    private PendReceiveClickListener pReceiveListener;//待收货
    private ReceiveClickListener receiveListener;//收货地址
    private CustomerServiceClickListener cServiceListener;//售后服务


    private OnItemClickListener listener;

    public MineAdapter(List<IconTextLabel> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
        // Built once from mContext and reused for every row that onCreateViewHolder inflates.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view; RecyclerView attaches it itself.
        View view = mLayoutInflater.inflate(R.layout.item_icon_text, parent,false);
        MyViewHoler holer = new MyViewHoler(view);
        return holer;
    }

    @Override
    public void onBindViewHolder(final MyViewHoler holder, final int position) {
        //绑定数据
        //左边图标
        holder.ivLeftIcon.setImageResource(datas.get(position).getIcon());
        // 左边标题
        holder.tvLeftTitle.setText(datas.get(position).getTitle());

        //item 点击
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            }
        });

        // Rows 1, 2 and 3 show divView and every other row hides it. VISIBLE and GONE are both set
        // explicitly because a recycled holder may carry either state.
        if (position == 1 || position == 2 || position == 3){
            holder.divView.setVisibility(View.VISIBLE);
        } else {
            holder.divView.setVisibility(View.GONE);
        }

        // For 6 items, size - 2 = 4, so only row 4 shows divView5. With a single item the value is
        // -1, so no row matches.
        if (datas.size() - 2 == position) {
            holder.divView5.setVisibility(View.VISIBLE);
        } else {
            holder.divView5.setVisibility(View.GONE);
        }

        // Only row 1 shows the order panel (ll_my_order), its extra view and the tvRightMore
        // label. GONE keeps them from taking space on other rows.
        if (position == 1) {
            holder.view.setVisibility(View.VISIBLE);
            holder.llReceiveAddress.setVisibility(View.VISIBLE);
            holder.tvRightMore.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
            holder.llReceiveAddress.setVisibility(View.GONE);
            holder.tvRightMore.setVisibility(View.GONE);
        }

        //我的订单布局的点击事件
        //待付款
        holder.llPdendingPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payListener != null) {
                    payListener.PendPayClickListener(v, position);
                }
            }
        });

        //待发货
        holder.llPendingDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deliveryListener != null) {
                    deliveryListener.PendDeliveryClickListener(v, position);
                }
            }
        });

        //待收货
        holder.llPendingReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pReceiveListener != null) {
                    pReceiveListener.PendReceiveClickListener(v, position);
                }
            }
        });

        //收货地址
        holder.llReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (receiveListener != null) {
                    receiveListener.ReceiveClickListener(v, position);
                }
            }
        });

        //售后服务
        holder.llCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cServiceListener != null) {
                    cServiceListener.CustomerServiceClickListener(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return (datas == null || datas.size() < 1) ? 0 : datas.size();
    }

    /**
     * Replaces any earlier listener. Passing null stops the callback, because onClick checks for
     * null.
     */
    public void setPendPayClickListener(PendPayClickListener payListener) {
        this.payListener = payListener;
    }

    public void setPendDeliveryClickListener(PendDeliveryClickListener deliveryListener) {
        this.deliveryListener = deliveryListener;
    }

    public void setPendReceiveClickListener(PendReceiveClickListener pReceiveListener) {
        this.pReceiveListener = pReceiveListener;
    }

    public void setReceiveClickListener(ReceiveClickListener receiveListener) {
        this.receiveListener = receiveListener;
    }
    public void setCustomerServiceClickListener(CustomerServiceClickListener cServiceListener) {
        this.cServiceListener = cServiceListener;
    }
    //待付款
    public interface PendPayClickListener{
        /**
         * Receives the tapped sub-view and the row position captured at bind time.
         */
        void PendPayClickListener(View view, int position);
    }

    //待发货
    public interface PendDeliveryClickListener{
        void PendDeliveryClickListener(View view, int position);
    }

    //待收货
    public interface PendReceiveClickListener{
        void PendReceiveClickListener(View view, int position);
    }

    //收货地址
    public interface ReceiveClickListener{
        void ReceiveClickListener(View view, int position);
    }

    //售后服务
    public interface CustomerServiceClickListener{
        void CustomerServiceClickListener(View view, int position);
    }



    /**
     * Holds the row's views. The fields are package-private so that the binding class can assign
     * them directly.
     */
    public static class MyViewHoler extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_left_icon)
        ImageView ivLeftIcon;
        @BindView(R.id.tv_left_title)
        TextView tvLeftTitle;
        @BindView(R.id.tv_right_more)
        TextView tvRightMore;
        @BindView(R.id.iv_right_go)
        ImageView ivRightGo;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.ll_my_order)
        LinearLayout llReceiveAddress;
        @BindView(R.id.div_view)
        View divView;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.div_view5)
        View divView5;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.ll_pending_payment)
        LinearLayout llPdendingPayment;
        @BindView(R.id.ll_pending_delivery)
        LinearLayout llPendingDelivery;
        @BindView(R.id.ll_pending_receive)
        LinearLayout llPendingReceive;
        @BindView(R.id.ll_receive)
        LinearLayout llReceive;
        @BindView(R.id.ll_completed)
        LinearLayout llCompleted;


        public MyViewHoler(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The Unbinder this returns is not kept, so
            // the bindings are never cleared here.
            ButterKnife.bind(this, itemView);
        }
    }
}
