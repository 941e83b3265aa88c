/*
 * Shows consultation history as a vertical timeline of rows, each with a red dot and line, the
 * consulter's name and avatar, the message and its time. The list given to the constructor is used
 * as is, so its size is the row count, and every row uses the same layout. Each holder gets its
 * views through ButterKnife when it is created.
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
import com.zalrofen.moreshopping.bean.ConsultHistoryBean;

import java.util.List;

public class ConsultHistoryAdapter extends RecyclerView.Adapter<ConsultHistoryAdapter.TraceViewHolder> {

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_CURR = 0;



    private Context mContext;
    private List<ConsultHistoryBean> mList;
    private LayoutInflater inflater;

    public ConsultHistoryAdapter(Context mContext, List<ConsultHistoryBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // The inflater comes from the context's system service and is reused for every row.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getItemCount() {
        // mList must not be null; an empty list shows no rows.
        return mList.size();
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row keeps the layout params from its
        // XML.
        return new TraceViewHolder(inflater.inflate(R.layout.item_consult_history, parent, false));
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        ConsultHistoryBean bean = mList.get(position);
        // Dot and line colors are set on every bind, so every row, recycled ones included, gets
        // the same red styling.
        holder.dotIv.setImageResource(R.drawable.dot_red);
        holder.viewTimeLine.setBackgroundColor(mContext.getResources().getColor(R.color.text_red));
        holder.tvHistoryName.setText(bean.getName());
        // The avatar loads asynchronously into the recycled ImageView; no placeholder or error
        // image is set here.
        Glide.with(mContext).load(bean.getAvatar()).into(holder.ivHistoryAvatar);
        holder.tvHistoryConnet.setText(bean.getConsultContent());
        holder.tvHistoryTime.setText(bean.getConsultTime());


    }

    /**
     * Fields are filled by ButterKnife from the ids in their annotations, so each id must exist in
     * the row layout with a matching view type.
     */
    public class TraceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_trace_addr)
        TextView tvTraceAddr;
        @BindView(R.id.tv_history_time)
        TextView tvHistoryTime;
        @BindView(R.id.dot_iv)
        ImageView dotIv;
        @BindView(R.id.empty_view)
        View emptyView;
        @BindView(R.id.view_time_line)
        View viewTimeLine;

        @BindView(R.id.iv_history_avatar)
        ImageView ivHistoryAvatar;
        @BindView(R.id.tv_history_name)
        TextView tvHistoryName;
        @BindView(R.id.tv_history_connet)
        TextView tvHistoryConnet;

        public TraceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
