/*
 * The grid form of the same guard: onLayoutChildren runs GridLayoutManager's layout and logs an
 * IndexOutOfBoundsException rather than rethrowing it.
 */
package com.zalrofen.moreshopping.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalrofen.moreshopping.util.LogUtils;

/**
 * 网格布局：数据在布局过程中被替换时，RecyclerView 抛出的 "Inconsistency detected" 只记日志。
 */
public class WranGridLayoutManager extends GridLayoutManager {

    /**
     * spanCount is the number of columns in the default vertical orientation.
     */
    public WranGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e("WranGridLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
