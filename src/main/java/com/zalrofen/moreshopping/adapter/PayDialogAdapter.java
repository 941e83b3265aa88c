/*
 * Lists payment choices, each with an icon and a title, and keeps one row marked as selected.
 * mSelectedPos holds the chosen row. Binding marks a row's check view selected when its position
 * matches, and a tap moves the selection and then tells the listener. The caller reads the final
 * choice through getSelectedPos.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.IconTextLabel;

import java.util.List;

public class PayDialogAdapter extends RecyclerView.Adapter<PayDialogAdapter.MyViewHolder> {

    private static final String TAG = PayDialogAdapter.class.getSimpleName();
    private Context mContext;
    private List<IconTextLabel> datas;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener listener;

    // 初始化选中第一个
    private int mSelectedPos = 0;

    public PayDialogAdapter(Context context, List<IconTextLabel> list) {
        this.mContext = context;
        this.datas = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recycler_pay_dialog, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        //获取数据集合
        IconTextLabel bean = datas.get(position);

        //显示充值Icon
        holder.ivPicture.setBackgroundResource(bean.getIcon());
        //渲染充值类别
        holder.tvContent.setText(bean.getTitle());
        // Every bind recomputes the mark from mSelectedPos. This is what clears the mark on a
        // previously chosen row when that row is rebound.
        holder.tvCheck.setSelected(mSelectedPos == position);


        //整个item cell点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole click, including the change of selection, runs only when a listener
                // has been set.
                if (listener != null) {
                    //更新checkBox状态是采用notify()方法刷新 默认选中第一个
                    if (mSelectedPos != position) {
                        // Example: with row 0 selected, tapping row 2 marks row 2 here at once,
                        // asks row 0 to rebind, and then stores 2. When row 0 rebinds, 0 != 2, so
                        // its mark goes off. Tapping the row that is already selected changes
                        // nothing but still notifies the listener.
                        holder.tvCheck.setSelected(true);
                        if (mSelectedPos != -1)
                            notifyItemChanged(mSelectedPos, 0);
                        mSelectedPos = position;

                    }

                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    /**
     * Starts at 0, so the first row counts as chosen even if it was never tapped.
     */
    public int getSelectedPos() {
        return mSelectedPos;
    }

    private void onChecked(MyViewHolder viewHolder, int position) {

        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                // 选择
                datas.get(i).setRightPictrue(R.drawable.icon_radio_pressed);
            } else {
                // 取消
                datas.get(i).setRightPictrue(R.drawable.icon_radio_normal);
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list.
        return (datas != null && datas.size() >= 1) ? datas.size() : 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_recharge_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_item_category_content)
        TextView tvContent;
        @BindView(R.id.checkbox_business)
        TextView tvCheck;
        @BindView(R.id.rl_item_category)
        RelativeLayout rlCategory;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
