/*
 * Gives a two-column grid an 8dp gutter by adding 4dp on the inner side of each cell: even
 * positions get right space and odd positions get left space. With hasHeader set, the header gets
 * nothing and every later position is shifted down by one, so the first goods item counts as
 * position 0 in the left column.
 */
package com.zalrofen.moreshopping.view.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrofen.moreshopping.util.DisplayUtils;

/**
 * 两列商品宫格的间距：左右两列之间留 8dp。hasHeader 为 true 时第 0 项是通栏头部，不加间距。
 */
public class GoodsDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpace;
    private final boolean hasHeader;

    public GoodsDecoration(Context context, boolean hasHeader) {
        this.halfSpace = DisplayUtils.dp2px(context, 4);
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if (hasHeader) {
            if (position == 0) {
                return;
            }
            position--;
        }
        if (position % 2 == 0) {
            outRect.right = halfSpace;
        } else {
            outRect.left = halfSpace;
        }
    }
}
