/*
 * Lists businesses from MyBusinessBean.DataBean entries, one item_recycler_my_business row each.
 * Binding a row loads the shop logo as a circle and fills in the seller's name, phone and a joined
 * address. A tap anywhere on the row goes to an optional OnItemClickListener. The view fields are
 * filled by ButterKnife when each holder is created.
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
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.MyBusinessBean;
import com.zalrofen.moreshopping.widget.GlideCircleTransform;

import java.util.List;

public class MyBusinessAdapter extends RecyclerView.Adapter<MyBusinessAdapter.MyViewHolder> {
    private static final String TAG = MyBusinessAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<MyBusinessBean.DataBean> datas;
    private OnItemClickListener listener;

    public MyBusinessAdapter(Context mContext, List<MyBusinessBean.DataBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
        // Created once so that each inflate call reuses the same inflater.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener listener

    ) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = mLayoutInflater.inflate(R.layout.item_recycler_my_business, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The logo loads through Glide bound to mContext and is cropped to a circle. A failed load
        // shows ic_touxiang.
        //绑定数据
        MyBusinessBean.DataBean dataBean = datas.get(position);
        // 商家图标
        Glide.with(mContext)
                .load(dataBean.getShopLogo())
                .bitmapTransform(new GlideCircleTransform(mContext))
                .error(R.drawable.ic_touxiang)
                .into(holder.ivBusinessPictur);
        // 商家名称
        holder.tvBusinessName.setText(dataBean.getSellerName());
        // 商家电话
        holder.tvBusinessPhone.setText(dataBean.getSellerPhone());
        // 商家地址
        String address = dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getAgentAddr();
        // The four parts are joined with no separator, so province "A", city "B", area "C" and
        // address "D" display as "ABCD". A null part would show as the text "null" through string
        // concatenation.
        holder.tvCompanyAddress.setText(address);

        // The listener is set again on each bind so that a recycled row reports this binding's
        // position. It is checked for null only when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size.
        return (datas == null || datas.size() < 1) ? 0 : datas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_my_business_picture)
        ImageView ivBusinessPictur;
        @BindView(R.id.tv_item_my_business_name)
        TextView tvBusinessName;
        @BindView(R.id.tv_item_my_business_phone)
        TextView tvBusinessPhone;
        @BindView(R.id.tv_item_my_business_company_address)
        TextView tvCompanyAddress;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Assigns the four @BindView fields through the generated binding class. The returned
            // Unbinder is discarded.
            ButterKnife.bind(this, itemView);
        }
    }
}
