package com.zalrofen.moreshopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder that RVItem rows create and bind.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
