/*
 * A centred horizontal row of dot images in which one dot, the current one, uses the selected
 * drawable. setSize rebuilds the dots with the first one selected and hides the row when there is
 * only one. select then swaps drawables so only the given index shows as selected. select casts
 * every child to ImageView, so it expects the children that setSize created.
 */
package com.zalrofen.moreshopping.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.util.DisplayUtils;

public class SmartIndicator extends LinearLayout {

    private int selectedResId = R.drawable.shape_indicator_selected;
    private int unSelectedResId = R.drawable.shape_indicator_unselected;

    /**
     * Sizes in dp, converted to pixels when the dots are built. The margin is split into halves on
     * both sides, so neighbouring dots sit 5 + 5 = 10dp apart.
     */
    private int ivWidth = 6;
    private int ivHeight = 6;
    private int ivMargin = 10;

    public SmartIndicator(Context context) {
        super(context);
    }

    public SmartIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSize(int size) {
        // A size of zero or less leaves the current dots and visibility unchanged.
        if(size>0) {
            // A single dot is hidden because there is nothing for it to tell apart.
            if (size == 1) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            // Old dots are removed first so that repeated calls replace the row rather than
            // growing it.
            removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams layoutParams = new LayoutParams(DisplayUtils.dp2px(getContext(), ivWidth),
                        DisplayUtils.dp2px(getContext(), ivHeight));
                layoutParams.setMarginStart(DisplayUtils.dp2px(getContext(), ivMargin / 2));
                layoutParams.setMarginEnd(DisplayUtils.dp2px(getContext(), ivMargin / 2));
                iv.setLayoutParams(layoutParams);
                if (i == 0) {
                    iv.setImageResource(selectedResId);
                } else {
                    iv.setImageResource(unSelectedResId);
                }
                addView(iv);
            }
        }
    }

    public void select(int index) {
        int size = getChildCount();
        // Negative indexes, or ones not below the child count, throw.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("MaxSize is " + size
                    + ", index is " + index + ".");
        }

        // The child count is read once and equals the size already checked above.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i == index) {
                imageView.setImageResource(selectedResId);
            } else {
                imageView.setImageResource(unSelectedResId);
            }
        }
    }
}
