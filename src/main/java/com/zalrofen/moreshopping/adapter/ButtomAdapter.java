/*
 * Shows a list of strings as RecyclerView rows, putting each string into the row's text view. It
 * reports row clicks, with the clicked position, to an optional OnItemClickListener. Rows are
 * inflated from one layout, and ButterKnife binds their views in MyViewHolder.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;

import java.util.List;

public class ButtomAdapter extends RecyclerView.Adapter<ButtomAdapter.MyViewHolder> {
    private List<String> datas;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener listener;
    private int mSelectedPos = -1;

    public ButtomAdapter(List<String> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recycler_text_imge, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String bean = datas.get(position);
        holder.tvItemGoodsContent.setText(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so getItemCount never dereferences a null list.
        return (datas != null && datas.size() >= 1) ? datas.size() : 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_goods_content)
        TextView tvItemGoodsContent;
        @BindView(R.id.iv_item_goods_image)
        ImageView ivItemGoodsImage;
        @BindView(R.id.rl_item_goods)
        RelativeLayout rlItemGoods;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor ties the fields once per inflated view, and recycled
            // holders reuse them.
            ButterKnife.bind(this, itemView);
        }
    }
}
