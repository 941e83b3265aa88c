/*
 * A list item that creates and binds its own view holder, reports a view type, and frees
 * resources.
 */
package com.zalrofen.moreshopping.base;

import android.view.ViewGroup;

import com.zalrofen.moreshopping.adapter.ViewHolder;

public interface RVItem {

    ViewHolder onCreateViewHolder(ViewGroup parent,int viewType);

    void onBindViewHolder(ViewHolder holder,int position);

    int getItemType();

    void releaseResource();

}
