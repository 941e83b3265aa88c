/*
 * Loads each image URL into a read-only grid cell with Glide. A tap opens SeePictureActivity with
 * that cell's URL under the extra "picture". No listener is exposed, so the tap behavior is fixed
 * here.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.view.mine.order.SeePictureActivity;

import java.util.List;

/**
 * 评价图片宫格（只读），点一张图在 SeePictureActivity 中查看大图。
 */
public class SeeImageAdapter extends RecyclerView.Adapter<SeeImageAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> urls;

    public SeeImageAdapter(Context mContext, List<String> urls) {
        this.mContext = mContext;
        this.urls = urls;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_see, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String url = urls.get(position);
        // Each bind starts a new Glide load into the cell, which replaces the image a recycled
        // holder showed before.
        Glide.with(mContext).load(url).into(holder.ivImage);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SeePictureActivity.class);
            // The receiving activity must read the URL under the key "picture", and the URL is the
            // one captured at bind time.
            intent.putExtra("picture", url);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // urls must not be null because nothing guards it, and an empty list shows no cells.
        return urls.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
