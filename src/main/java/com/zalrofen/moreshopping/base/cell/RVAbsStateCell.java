package com.zalrofen.moreshopping.base.cell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalrofen.moreshopping.adapter.ViewHolder;
import com.zalrofen.moreshopping.base.BaseRVItem;

/**
 * A full-width state row (loading more and the like) whose view comes from getDefaultView.
 */
public abstract class RVAbsStateCell extends BaseRVItem<Object> {

    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public RVAbsStateCell(Object obj) {
        super(obj);
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    protected abstract View getDefaultView(Context context);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getDefaultView may call setHeight, so the height is read after it.
        View view = getDefaultView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
        return new ViewHolder(view);
    }
}
