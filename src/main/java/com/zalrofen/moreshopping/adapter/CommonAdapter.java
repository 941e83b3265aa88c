/*
 * Base for list adapters built on BaseQuickAdapter: it passes the row layout and data up and
 * leaves the binding of each item to subclasses through convert.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private Context mContext;


    public CommonAdapter(Context context, int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected abstract void convert(BaseViewHolder helper, T item);
}
