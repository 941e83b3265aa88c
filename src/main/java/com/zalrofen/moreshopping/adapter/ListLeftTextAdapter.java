/*
 * Renders each IconTextLabel as a row that shows only its title. A tap goes to the optional
 * OnItemClickListener with the row's position as of its last bind.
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
import com.zalrofen.moreshopping.bean.IconTextLabel;

import java.util.List;

/**
 * 左侧文字、右侧箭头的设置项列表。
 */
public class ListLeftTextAdapter extends RecyclerView.Adapter<ListLeftTextAdapter.MyViewHolder> {

    private Context mContext;
    private List<IconTextLabel> datas;
    private OnItemClickListener listener;

    public ListLeftTextAdapter(Context mContext, List<IconTextLabel> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_left_text, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvTitle.setText(datas.get(position).getTitle());
        // The click listener is replaced on every bind, so a recycled row reports its new position
        // rather than the old one. When no listener is set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return datas == null ? 0 : datas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView tvTitle;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
