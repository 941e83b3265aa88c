/*
 * State cell used as a load-more row: it inflates a fixed layout at 50 dp height and binds nothing
 * per position.
 */
package com.zalrofen.moreshopping.base.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.ViewHolder;
import com.zalrofen.moreshopping.util.DisplayUtils;

public class LoadMoreCell extends RVAbsStateCell {

    public static final int mDefaultHeight=50;

    public LoadMoreCell(Object obj){
        super(obj);
    }

    @Override
    public int getItemType() {
        // Integer.MAX_VALUE - 4 is 2147483643, one constant type shared by every instance.
        return Integer.MAX_VALUE-4;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    protected View getDefaultView(Context context) {
        // Height is set before inflating, and the layout is inflated with no parent view.
        setHeight(DisplayUtils.dpToPx(mDefaultHeight));
       return LayoutInflater.from(context).inflate(R.layout.rv_load_more_layout,null);
    }
}
