package com.zalrofen.moreshopping.base;

import android.view.View;

/**
 * remind viewHolder can get position by getAdapterPosition()
 *
 */

public interface OnItemClickListener {

    /**
     * Receives the clicked view and its position in the list.
     */
    void onItemClickListener(View v, int position);

    boolean onItemLongClickListener(int position);

}
