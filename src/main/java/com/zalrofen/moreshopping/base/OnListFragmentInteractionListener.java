/*
 * Callback that receives a ShoppingCart item when a list fragment reports an interaction.
 */
package com.zalrofen.moreshopping.base;

import com.zalrofen.moreshopping.bean.ShoppingCart;

public interface OnListFragmentInteractionListener {
    void onListFragmentInteraction(ShoppingCart item);
}
