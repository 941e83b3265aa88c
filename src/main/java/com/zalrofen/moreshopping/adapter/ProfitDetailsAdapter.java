/*
 * Shows a list of profit entries and reports row taps to an optional listener. Each row shows a
 * title, a signed amount and a creation time. onBindViewHolder reads the ListBean at the row's
 * position, and the entry's sign picks both the amount's prefix and its colour. A null or empty
 * list shows no rows.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.ProfitDetailsBean;

import java.util.List;

/**
 * 我的收益详情
 */

public class ProfitDetailsAdapter extends RecyclerView.Adapter<ProfitDetailsAdapter.MyViewHolder> {

    private static final String TAG = ProfitDetailsAdapter.class.getSimpleName();
    private Context mContext;
    private List<ProfitDetailsBean.ListBean> datas;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener listener;

    /**
     * The list is held by reference, and the inflater is built once from the context. The context
     * is also used later to read colours.
     */
    public ProfitDetailsAdapter(Context context, List<ProfitDetailsBean.ListBean> list) {
        this.mContext = context;
        this.datas = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recycler_my_business_details, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        //获取数据集合
        ProfitDetailsBean.ListBean listBean = datas.get(position);
        //标题 消费金额
        holder.tvItemRechargeAmount.setText(listBean.getText());

        // Only -1 and 1 are handled. For example, number 20 with sign -1 shows "-20" in
        // text_default, and with sign 1 shows "+20" in text_red. Any other sign sets neither text
        // nor colour, so a recycled row keeps its previous amount and colour.
        switch (listBean.getSign()){
            case -1:
                // 支出金额减少
                holder.tvItemAmount.setText("-" + listBean.getNumber());
                holder.tvItemAmount.setTextColor(mContext.getResources().getColor(R.color.text_default));
                break;
            case 1:
                holder.tvItemAmount.setText("+" + listBean.getNumber());
                // 赚取金额
                holder.tvItemAmount.setTextColor(mContext.getResources().getColor(R.color.text_red));
                break;
        }

        // The creation time is shown as given by the bean.
        holder.tvItemDate.setText(listBean.getCreateTime());

        //整个item cell点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured at the last bind of this row.
                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, so an adapter built before data loads shows nothing.
        return (datas != null && datas.size() >= 1) ? datas.size() : 0;
    }

    /**
     * Holds one row's three text views. The binding class fills them in the constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_recharge_amount)
        TextView tvItemRechargeAmount;
        @BindView(R.id.tv_item_amount)
        TextView tvItemAmount;
        @BindView(R.id.tv_item_date)
        TextView tvItemDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
