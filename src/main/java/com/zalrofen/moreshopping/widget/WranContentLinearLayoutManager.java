/*
 * A linear layout manager whose layout pass logs an IndexOutOfBoundsException from the standard
 * layout instead of crashing.
 */
package com.zalrofen.moreshopping.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalrofen.moreshopping.util.LogUtils;

/**
 * 线性布局：数据在布局过程中被替换时，RecyclerView 抛出的 "Inconsistency detected" 只记日志。
 */
public class WranContentLinearLayoutManager extends LinearLayoutManager {

    public WranContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WranContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; when it happens, that layout pass ends after
        // logging, and any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e("WranContentLinearLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
