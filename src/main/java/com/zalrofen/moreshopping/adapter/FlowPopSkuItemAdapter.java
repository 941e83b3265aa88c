/*
 * Lists the options of one SKU spec as tappable labels, and a tap only reports its position to the
 * optional OnItemClickListener. Each bind copies the bean's name and selected flag onto
 * tv_sku_name, and the adapter never changes selection itself. To move the highlight, the caller
 * updates the beans' flags and notifies the adapter so the rows rebind.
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
import com.zalrofen.moreshopping.bean.main.SkuTypeItemBean;

import java.util.List;

/**
 * 一组 SKU 规格的选项标签，选中项高亮。选中状态由调用方在 SkuTypeItemBean 上设置。
 */
public class FlowPopSkuItemAdapter extends RecyclerView.Adapter<FlowPopSkuItemAdapter.MyViewHolder> {

    private Context mContext;
    private List<SkuTypeItemBean> datas;
    private OnItemClickListener listener;

    public FlowPopSkuItemAdapter(Context mContext, List<SkuTypeItemBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sku_option, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SkuTypeItemBean bean = datas.get(position);
        holder.tvName.setText(bean.getName());
        // setSelected is applied on every bind, so a recycled label drops the selected state of
        // the option it showed before.
        holder.tvName.setSelected(bean.getSelected());
        // The lambda keeps the position from bind time, so if options are inserted or removed
        // without a rebind, the listener receives the earlier index.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sku_name)
        TextView tvName;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
