/*
 * Lists wallet entries as icon-and-title rows taken from a list of IconTextLabel items given at
 * construction. Each row's icon value is loaded by Glide as a drawable resource id, and its title
 * is set as text. Taps reach the listener set by setOnItemClickListener, if one is set, with the
 * position bound into the row. A null list gives an empty adapter.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.IconTextLabel;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.MyViewHoler> {
    private List<IconTextLabel> datas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener listener;

    public WalletAdapter(List<IconTextLabel> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Optional; with no listener set, row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recycler_wallet, parent, false);
        MyViewHoler holer = new MyViewHoler(view);
        return holer;
    }

    @Override
    public void onBindViewHolder(final MyViewHoler holder, final int position) {
        // Integer.valueOf produces an Integer, and Glide's Integer overload treats it as a
        // drawable resource id rather than a URL.
        Glide.with(mContext)
                .load(Integer.valueOf(datas.get(position).getIcon()))
                .into(holder.ivItemImage);
        holder.tvItemTitle.setText(datas.get(position).getTitle());
        // The click handler reports the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows instead of throwing.
        return datas != null && datas.size() >= 1 ? datas.size() : 0;
    }

    public static class MyViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_wallet_image)
        ImageView ivItemImage;//item图片
        @BindView(R.id.tv_item_wallet_title)
        TextView tvItemTitle;//item标题

        public MyViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
