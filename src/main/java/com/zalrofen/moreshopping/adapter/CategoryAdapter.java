/*
 * Feeds a RecyclerView with icon-and-title rows that carry a single-choice checkbox, with the
 * choice held in mSelectedPos. When the adapter is built with type "CASH", rows whose title
 * matches the wechat or bank_card string resources get an extra small red note after the title.
 * When a listener is set, a row click ticks that row, asks the previous row to rebind unchecked,
 * and then reports the position. getSelectedPos exposes the current choice.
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
import com.zalrofen.moreshopping.bean.IconTextLabel;
import com.zalrofen.moreshopping.util.StringUtils;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private static final String TAG = CategoryAdapter.class.getSimpleName();
    private List<IconTextLabel> datas;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener listener;
    /**
     * Starting at 0 makes the first row checked before any click.
     */
    private int mSelectedPos = 0;
    /**
     * Stays null with the two-argument constructor, which sends every row down the plain-title
     * branch.
     */
    private String type;

    public CategoryAdapter(Context mContext, List<IconTextLabel> datas) {
        this.mContext = mContext;
        this.datas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public CategoryAdapter(Context mContext, List<IconTextLabel> datas, String type) {
        this.mContext = mContext;
        this.datas = datas;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recycler_become_business_category, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        IconTextLabel bean = datas.get(position);
        // getIcon is used as a drawable resource id for the picture's background.
        viewHolder.ivPicture.setBackgroundResource(bean.getIcon());
        if ("CASH".equals(type)) {
            // In CASH mode, a title that StringUtils reports as empty sets no text on this row.
            if (!StringUtils.isEmpty(bean.getTitle())) {
                // The title is compared with localized strings, so the match follows the device's
                // current resources.
                if (mContext.getResources().getString(R.string.wechat).equals(bean.getTitle())) {
                    String text = bean.getTitle() + "<font color='#FF0000'><small>(此功能暂未开通)</small></font>";
                    viewHolder.tvContent.setText(Html.fromHtml(text));
                } else if (mContext.getResources().getString(R.string.bank_card).equals(bean.getTitle())) {
                    String text = bean.getTitle() + "<font color='#FF0000'><small>(此功能暂未开通)</small></font>";
                    viewHolder.tvContent.setText(Html.fromHtml(text));
                } else {
                    viewHolder.tvContent.setText(bean.getTitle());
                }
            }
        } else {
            viewHolder.tvContent.setText(bean.getTitle());
        }
        // Each bind recomputes the tick from mSelectedPos, which is how a recycled or notified row
        // loses a stale check.
        viewHolder.checkBox.setChecked(mSelectedPos == position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (mSelectedPos != position) {
                        viewHolder.checkBox.setChecked(true);
                        if (mSelectedPos != -1) {
                            // Payload 0 only requests a rebind of the old row. By the time that
                            // rebind runs, mSelectedPos already holds the new position. For
                            // example, a selection moving from 0 to 3 leaves row 0 unchecked.
                            notifyItemChanged(mSelectedPos, 0);
                        }
                        mSelectedPos = position;
                    }
                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }


    /**
     * Sets the pressed radio drawable on the item at position and the normal one on all others,
     * then redraws every row.
     */
    private void onChecked(MyViewHolder viewHolder, int position) {
        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(i).setRightPictrue(R.drawable.icon_radio_pressed);
            } else {
                datas.get(i).setRightPictrue(R.drawable.icon_radio_normal);
            }
        }
        notifyDataSetChanged();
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
