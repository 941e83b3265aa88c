/*
 * Shows each BusinessDetailsBean as one row, with its title in tvTitle and its content in
 * tvContent, and rows have no click handling. The list is held by reference, so the caller changes
 * it and then notifies the adapter to refresh.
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
import com.zalrofen.moreshopping.bean.BusinessDetailsBean;

import java.util.List;

/**
 * 商户资料：左侧名称、右侧内容的行。
 */
public class BusinessDetailsAdapter extends RecyclerView.Adapter<BusinessDetailsAdapter.MyViewHolder> {

    private Context mContext;
    private List<BusinessDetailsBean> datas;

    public BusinessDetailsAdapter(Context mContext, List<BusinessDetailsBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_business_details, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row never keeps text from the bean it
        // showed before.
        holder.tvTitle.setText(datas.get(position).getTitle());
        holder.tvContent.setText(datas.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never calls onBindViewHolder against a
        // null list.
        return datas == null ? 0 : datas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_content)
        TextView tvContent;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
