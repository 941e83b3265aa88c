/*
 * Lists audit records as a vertical timeline: each row has a red dot and line, a status label, a
 * formatted creation time and the content text. The row at position 0 differs only in showing
 * viewTop instead of viewTopLine. Rows come straight from the list given to the constructor, use a
 * single layout, and get their views through ButterKnife when the holder is created.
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

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.bean.ExamineBean;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.TimeUtil;

import java.util.List;

public class ExamineAdapter extends RecyclerView.Adapter<ExamineAdapter.TraceViewHolder> {

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_CURR = 0;



    private Context mContext;
    private List<ExamineBean> mList;
    private LayoutInflater inflater;

    public ExamineAdapter(Context mContext, List<ExamineBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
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
        return new TraceViewHolder(inflater.inflate(R.layout.item_recyclerview_examine, parent, false));
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        // Both visibilities are set in each branch, so a view bound at position 0 and later
        // recycled lower down gets its top line back, and the reverse.
        if(position==0){
            holder.viewTopLine.setVisibility(View.GONE);
            holder.viewTop.setVisibility(View.VISIBLE);
        }else{
            holder.viewTopLine.setVisibility(View.VISIBLE);
            holder.viewTop.setVisibility(View.GONE);
        }

        ExamineBean bean = mList.get(position);
        holder.dotIv.setImageResource(R.drawable.dot_red);
        holder.viewTimeLine.setBackgroundColor(mContext.getResources().getColor(R.color.text_red));
        // The top line is colored even while it is hidden, so it is ready when the row is reused
        // further down.
        holder.viewTopLine.setBackgroundColor(mContext.getResources().getColor(R.color.text_red));
        // Only "0" and "1" are mapped to labels. Any other value, null or empty shows as an
        // empty string.
        holder.tvAduitStatus.setText("");
        // The empty check also protects the switch, which throws on a null string.
        if (!StringUtils.isEmpty(bean.getAduitStatus())) {
        switch (bean.getAduitStatus()) {
            case "0":
                holder.tvAduitStatus.setText("同意");
                break;
            case "1":
                holder.tvAduitStatus.setText("驳回");
                break;
        }
        }
        // Only a positive createTime is formatted. Zero or negative shows as an empty
        // string.
        if (0 < bean.getCreateTime())
            holder.tvAduitTime.setText(TimeUtil.formatUTC(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        else
            holder.tvAduitTime.setText("");
        // Null or empty content clears the text, so a recycled row does not keep the previous
        // record's content.
        holder.tvAduitContent.setText(StringUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());


    }

    /**
     * Fields are filled by ButterKnife from the ids in their annotations, so each id must exist in
     * the row layout with a matching view type.
     */
    public class TraceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_top)
        View viewTop;
        @BindView(R.id.tv_aduit_time)
        TextView tvAduitTime;
        @BindView(R.id.dot_iv)
        ImageView dotIv;
        @BindView(R.id.empty_view)
        View emptyView;
        @BindView(R.id.view_time_line)
        View viewTimeLine;
        @BindView(R.id.view_top_line)
        View viewTopLine;

        @BindView(R.id.tv_aduit_status)
        TextView tvAduitStatus;
        @BindView(R.id.tv_aduit_content)
        TextView tvAduitContent;

        public TraceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
