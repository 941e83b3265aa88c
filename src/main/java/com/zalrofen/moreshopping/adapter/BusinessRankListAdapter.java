/*
 * Feeds a RecyclerView with rank rows. Each row shows a name, a price and bonus points, an icon
 * chosen by rank id, and a checkbox that acts as a single choice. mSelectedPos is the only
 * selection state: onBindViewHolder ticks the row whose position equals it. A row click moves it
 * and asks the old row to rebind, so only one box stays checked. setCheckBoxSelected and setUpdate
 * change state from outside and redraw every row.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.BusinessRankListBean;

import java.util.List;

public class BusinessRankListAdapter extends RecyclerView.Adapter<BusinessRankListAdapter.MyViewHolder> {
    private static final String TAG = BusinessRankListAdapter.class.getSimpleName();
    private List<BusinessRankListBean> datas;
    /**
     * -1 means no row is selected, since no adapter position equals it.
     */
    private int mSelectedPos = -1;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener listener;

    public BusinessRankListAdapter(Context mContext, List<BusinessRankListBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public void setCheckBoxSelected(int mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
        // A full refresh is needed so that the old and new rows both rebind against the new value.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recycler_become_business_category, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void setUpdate(List<BusinessRankListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        BusinessRankListBean bean = datas.get(position);
        String content = "";
        content = " (" + bean.getRankMoney() + "元)" + "(赠送积分:" + bean.getSendPiont() + ")";
        // The name is followed by the price and bonus points in small red text, rendered through
        // Html.fromHtml.
        String text = bean.getRankName() + "<font color='#FF0000'><small> (" + bean.getRankMoney() + "元)" + "(赠送积分:" + bean.getSendPiont() + ")" + "</small></font>";
        viewHolder.tvContent.setText(Html.fromHtml(text));
        // Only ids 1, 2 and 3 set a background here.
        switch (bean.getId()) {
            case 1:
                viewHolder.ivPicture.setBackgroundResource(R.drawable.icon_jingpai);
                break;
            case 2:
                viewHolder.ivPicture.setBackgroundResource(R.drawable.icon_yingpai);
                break;
            case 3:
                viewHolder.ivPicture.setBackgroundResource(R.drawable.icon_personal);
                break;
        }
        viewHolder.checkBox.setChecked(mSelectedPos == position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click changes nothing, not even the selection.
                if (listener != null) {
                    if (mSelectedPos != position) {
                        viewHolder.checkBox.setChecked(true);
                        if (mSelectedPos != -1) {
                            // The old row is rebound later, after mSelectedPos has moved. With the
                            // selection at 2 and a click on row 0, row 0 is ticked at once and row
                            // 2 rebinds unchecked.
                            notifyItemChanged(mSelectedPos, 0);
                        }
                        mSelectedPos = position;
                    }
                    // The listener is told about every click, including a click on the row that is
                    // already selected.
                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows.
        return (datas != null && datas.size() >= 1) ? datas.size() : 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_recharge_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_item_category_content)
        TextView tvContent;
        @BindView(R.id.checkbox_business)
        CheckBox checkBox;
        @BindView(R.id.rl_item_category)
        RelativeLayout rlCategory;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
