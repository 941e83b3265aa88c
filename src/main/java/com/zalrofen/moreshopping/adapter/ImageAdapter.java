/*
 * Shows the picked image paths as grid cells, followed by one trailing add tile. getItemCount
 * reports one cell more than there are paths, and onBindViewHolder turns the cell whose position
 * equals paths.size() into that tile. A tap on any cell goes to OnItemClickListener, and the
 * delete icon on image cells goes to DeleteItemClickListener; either listener may be null and is
 * then ignored. The caller owns paths and must notify the adapter after adding or removing
 * entries.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;

import java.util.List;

/**
 * 上传图片的宫格：列表中的图片各带删除按钮，最后多出一个“添加”格。点任意格都回调 OnItemClickListener。
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> paths;
    private OnItemClickListener listener;
    private DeleteItemClickListener deleteListener;

    public ImageAdapter(Context mContext, List<String> paths) {
        this.mContext = mContext;
        this.paths = paths;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDeleteItemClickListener(DeleteItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The last cell is the "add" tile and has no delete button.
        if (position == paths.size()) {
            holder.ivImage.setImageResource(R.drawable.icon_add_picture);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            // Glide replaces whatever a recycled cell showed. The delete icon is made visible
            // again because the same holder may have been the add tile before.
            Glide.with(mContext).load(paths.get(position)).into(holder.ivImage);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(v -> {
                if (deleteListener != null) {
                    deleteListener.deleteItemClickListener(v, position);
                }
            });
        }
        // The click is set on add and image cells alike, and the listener tells them apart by
        // comparing the position with paths.size(). For example, with 3 paths, positions 0 to 2
        // are images and position 3 is the add tile.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // paths must not be null because nothing guards it here, and an empty list yields a single
        // add cell.
        return paths.size() + 1;
    }

    public interface DeleteItemClickListener {
        void deleteItemClickListener(View v, int imagePosition);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
