/*
 * Spaces RecyclerView cells and paints the space. getItemOffsets insets every item by mSpace on
 * all sides, and onDraw fills a rect mSpace larger than each child with the colour.
 */
package com.zalrofen.moreshopping.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：每个格子四周留出 space 像素，并以 color 填充。
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(int space, int color) {
        mSpace = space;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets the full space, so two neighbouring cells end up 2*space apart while the
        // outer edge gets only space.
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawn before the children, so only the gaps around each cell keep this colour.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft() - mSpace, child.getTop() - mSpace, child.getRight() + mSpace, child.getBottom() + mSpace, mPaint);
        }
    }
}
