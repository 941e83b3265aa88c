/*
 * Renders a history list of balance, gold or points records into item_recycler_template rows;
 * every record is a BalanceListBean.ListBean. The type string given at construction is fixed for
 * the adapter's life. It is "balance", "gold" or "integral", and it decides whether the merchant
 * name shows and which of the two amount views carries the change. The record's sign picks the
 * direction: "1" prefixes + and turns the amount red, "-1" prefixes − in the default color. Row
 * taps go to the listener set by setOnItemClickListener, if any, with the bound position.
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
import com.zalrofen.moreshopping.bean.BalanceListBean;
import com.zalrofen.moreshopping.util.StringUtils;

import java.util.List;

public class TemplateAdapter<T> extends RecyclerView.Adapter<TemplateAdapter.MyViewHolder> {
    private static final String TAG = TemplateAdapter.class.getSimpleName();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<T> datas;
    private OnItemClickListener listener;
    /**
     * Must be non-null: onBindViewHolder switches on it, and a switch on a null String throws
     * NullPointerException.
     */
    private String type;

    public TemplateAdapter(Context context, List<T> datas, String type) {
        this.mContext = context;
        this.datas = datas;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);

    }

    /**
     * Optional; with no listener set, row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recycler_template, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only BalanceListBean.ListBean elements are drawn; other elements leave their recycled
        // row unchanged.
        if (datas.get(position) instanceof BalanceListBean.ListBean) {
            BalanceListBean.ListBean dataBean = (BalanceListBean.ListBean) datas.get(position);
            holder.tvItemTitle.setText(dataBean.getText());
            holder.tvItemDate.setText(dataBean.getCreateTime());
            //判断类型
            switch (type) {
                //钱包余额
                case "balance":
                    // A type outside the three cases leaves the merchant view as the recycled row
                    // had it.
                    holder.tvMerchant.setVisibility(View.VISIBLE);
                    holder.tvMerchant.setText(dataBean.getShopName());
                    break;
                //我的金币
                case "gold":
                    holder.tvMerchant.setVisibility(View.GONE);
                    break;
                //我的积分
                case "integral":
                    holder.tvMerchant.setVisibility(View.GONE);
                    break;
            }
            //标志
            String money = "" + dataBean.getSign();
            // Both amount texts and the color are reset first, so a recycled row starts blank and
            // a sign other than 1 or -1 shows no amount.
            holder.tvItemMoney.setText("");
            holder.tvIntegralMoney.setText("");
            holder.tvItemMoney.setTextColor(mContext.getResources().getColor(R.color.text_default));
            if (!StringUtils.isEmpty(money) && !StringUtils.isEmpty(dataBean.getNumber())) {
                // The sign is compared as a string. A sign of -1 gives "-1"; a null sign gives
                // "null", which matches neither case.
                switch (money) {
                    case "1":
                        //加现金和金币
                        if ("gold".equals(type)) {
                            if (dataBean.getGiveGold() != null && dataBean.getGiveGold() > 0) {
                                // With a positive bonus the bonus is appended in brackets. For
                                // example, a bonus of 5 adds " ( 赠送:5)" after the formatted
                                // amount.
                                holder.tvItemMoney.setText("+" + StringUtils.formatPrice2(dataBean.getNumber()) + " ( 赠送:" + dataBean.getGiveGold() + ")");
                            } else {
                                holder.tvItemMoney.setText("+" + StringUtils.formatPrice2(dataBean.getNumber()));
                            }
                        } else if ("integral".equals(type)) {
                            //加积分
                            holder.tvItemMoney.setVisibility(View.GONE);
                            // Points use the separate tvIntegralMoney view and show the raw number
                            // without formatPrice2.
                            holder.tvIntegralMoney.setVisibility(View.VISIBLE);
                            holder.tvIntegralMoney.setText("+" + dataBean.getNumber());
                        } else {
                            //加现金
                            holder.tvItemMoney.setText("+" + StringUtils.formatPrice2(dataBean.getNumber()));
                        }
                        // Applies red to tvItemMoney for every type, even in points mode where
                        // that view has just been hidden.
                        holder.tvItemMoney.setTextColor(mContext.getResources().getColor(R.color.text_red));
                        break;
                    case "-1":
                        //减积分
                        if ("integral".equals(type)) {
                            holder.tvItemMoney.setTextColor(mContext.getResources().getColor(R.color.text_default));
                            holder.tvItemMoney.setVisibility(View.GONE);
                            holder.tvIntegralMoney.setVisibility(View.VISIBLE);
                            holder.tvIntegralMoney.setText("-" + dataBean.getNumber());
                        } else {
                            //减现金或金币
                            holder.tvItemMoney.setTextColor(mContext.getResources().getColor(R.color.text_default));
                            // Cash and gold debits share one branch and are formatted the same
                            // way.
                            holder.tvItemMoney.setText("-" + StringUtils.formatPrice2(dataBean.getNumber()));
                        }
                        break;
                }
            }
            // The listener gets the position captured at bind time, not a freshly read adapter
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickListener(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows; otherwise this is the list size.
        return datas != null && datas.size() >= 1 ? datas.size() : 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_template_title)
        TextView tvItemTitle;//标题
        @BindView(R.id.tv_item_template_date)
        TextView tvItemDate;//日期
        @BindView(R.id.tv_item_template_merchant)
        TextView tvMerchant;//商家名称
        @BindView(R.id.tv_item_template_money)
        TextView tvItemMoney;//变动的金额
        @BindView(R.id.tv_item_tem_money)
        TextView tvIntegralMoney;//变动金额[积分]

        /**
         * ButterKnife.bind fills the five fields and throws if a required view is missing.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
