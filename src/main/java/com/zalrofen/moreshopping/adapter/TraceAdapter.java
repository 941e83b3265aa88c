/*
 * Draws one logistics step per TraceBean as a dot plus station, time and address texts. The bean's
 * type picks red or gray styling for the dot and the station text, and the other fields are shown
 * as given.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.bean.TraceBean;

import java.util.List;

/**
 * 物流时间线。type 0 为最新一条，红点红字；其余为灰色。
 */
public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.TraceViewHolder> {

    private Context mContext;
    private List<TraceBean> mList;

    public TraceAdapter(Context mContext, List<TraceBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TraceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        TraceBean bean = mList.get(position);
        // Only type 0 counts as the latest step, so any other value, such as 1 or 2, gets the gray
        // style.
        boolean latest = bean.getType() == 0;
        // The dot and color are set in both cases, so a recycled row that was red turns gray
        // again.
        int color = ContextCompat.getColor(mContext, latest ? R.color.text_red : R.color.text_default);
        holder.dotIv.setImageResource(latest ? R.drawable.dot_red : R.drawable.dot_gray);
        // Only the station text takes this color, while the time and address keep the color the
        // layout gives them.
        holder.tvTraceStation.setTextColor(color);
        holder.tvTraceStation.setText(bean.getAcceptStation());
        holder.tvTraceTime.setText(bean.getAcceptTime());
        holder.tvTraceAddr.setText(bean.getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class TraceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dot_iv)
        ImageView dotIv;
        @BindView(R.id.tv_trace_station)
        TextView tvTraceStation;
        @BindView(R.id.tv_trace_time)
        TextView tvTraceTime;
        @BindView(R.id.tv_trace_addr)
        TextView tvTraceAddr;

        TraceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
