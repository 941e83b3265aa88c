/*
 * Shows each SysmsgBean.ListBean as a row with its title, creation time and content. A tap sends
 * the row position to the listener set through setOnClickListener, and the adapter itself only
 * reports that position.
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
import com.zalrofen.moreshopping.bean.main.SysmsgBean;

import java.util.List;

/**
 * 系统消息列表：标题、时间和内容摘要，点击看详情。
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MyViewHolder> {

    private Context mContext;
    private List<SysmsgBean.ListBean> datas;
    private OnItemClickListener listener;

    public SystemMessageAdapter(Context mContext, List<SysmsgBean.ListBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Despite the name, this takes the same OnItemClickListener that the other adapters take
     * through setOnItemClickListener.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SysmsgBean.ListBean bean = datas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // getCreateTime is shown exactly as returned, with no formatting here.
        holder.tvTime.setText(bean.getCreateTime());
        holder.tvContent.setText(bean.getContent());
        // The listener field is read when the tap happens, not at bind, so a listener set after
        // rows appear still receives their taps.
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
        @BindView(R.id.tv_message_title)
        TextView tvTitle;
        @BindView(R.id.tv_message_time)
        TextView tvTime;
        @BindView(R.id.tv_message_content)
        TextView tvContent;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
