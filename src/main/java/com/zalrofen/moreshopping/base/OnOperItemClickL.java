/*
 * Item-click callback taking the same four arguments as an AdapterView click listener.
 */
package com.zalrofen.moreshopping.base;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id);

}
