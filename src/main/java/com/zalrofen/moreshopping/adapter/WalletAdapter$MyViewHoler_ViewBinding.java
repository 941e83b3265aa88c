/*
 * Connects WalletAdapter.MyViewHoler's image and title fields to the views with matching ids in a
 * wallet row, throwing if either view is missing or of another type. unbind nulls both fields and
 * its target, so calling it twice throws IllegalStateException.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class WalletAdapter$MyViewHoler_ViewBinding<T extends WalletAdapter.MyViewHoler> implements Unbinder {
  protected T target;

  @UiThread
  public WalletAdapter$MyViewHoler_ViewBinding(T target, View source) {
    this.target = target;

    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_wallet_image, "field 'ivItemImage'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_wallet_title, "field 'tvItemTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guard for a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemImage = null;
    target.tvItemTitle = null;

    this.target = null;
  }
}
