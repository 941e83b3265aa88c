/*
 * Shows one row per SKU type: a name label above a nested, chip-style list of that type's options.
 * Each bind builds a fresh inner adapter and layout manager for the nested list. Option clicks go
 * to the single listener set through setOnItemClickListener, tagged with both the outer row
 * position and the option position. Long clicks on options return false, so they are not consumed.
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

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.bean.main.SkuTypeBean;

import java.util.List;

public class FlowPopSkuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed, not copied. Each element's name and option list feed one row.
     */
    private List<SkuTypeBean> typeList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public FlowPopSkuAdapter(Context mContext, List<SkuTypeBean> typeList) {
        this.mContext = mContext;
        this.typeList = typeList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mLayoutInflater.inflate(R.layout.item_recycler_goods_sku, parent, false);
        SkuViewHolder mHolder = new SkuViewHolder(mView);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SkuViewHolder mHolder = (SkuViewHolder) holder;
        mHolder.tvSkuType.setText(typeList.get(position).getName());

        // A new inner adapter and ChipsLayoutManager are created on every bind, so a recycled row
        // shows only its current type's options.
        final FlowPopSkuItemAdapter skuItemAdapter = new FlowPopSkuItemAdapter(mContext, typeList.get(position).getList());
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                .build();
        mHolder.rvSkuType.setLayoutManager(chipsLayoutManager);
        mHolder.rvSkuType.setAdapter(skuItemAdapter);
        skuItemAdapter.setOnItemClickListener(new com.zalrofen.moreshopping.base.OnItemClickListener() {

            @Override
            public void onItemClickListener(View view, int itemPosition) {
                if (listener != null) {
                    // position is the outer row fixed when this row was bound, not re-read at
                    // click time. itemPosition is passed on as the inner adapter reports it. The
                    // listener field is read at click time, so a listener set after binding still
                    // gets the click.
                    listener.onItemClickListener(skuItemAdapter,view, position, itemPosition);
                }
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        // size() is never negative, so this returns the list size, or 0 when the list is null.
        return typeList != null && typeList.size() >= 0 ? typeList.size() : 0;
    }

    /**
     * ButterKnife fills the fields in the constructor, so they are set before any bind.
     */
    static class SkuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sku_type)
        TextView tvSkuType;
        @BindView(R.id.rv_sku_type)
        RecyclerView rvSkuType;

        public SkuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The handler gets the inner adapter the tap came from, so it can work on that row's options
     * directly.
     */
    public interface OnItemClickListener {
        void onItemClickListener(FlowPopSkuItemAdapter adapter, View view, int position, int itemPosition);

        boolean onItemLongClickListener(int position);

    }

}
