/*
 * Binds the two views of a SKU group row to the holder's fields, then clears them again. The
 * constructor finds each view by id in the row and fails with an exception if one is missing or
 * has the wrong type. unbind nulls both fields and then the target.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class FlowPopSkuAdapter$SkuViewHolder_ViewBinding<T extends FlowPopSkuAdapter.SkuViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FlowPopSkuAdapter$SkuViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSkuType = Utils.findRequiredViewAsType(source, R.id.tv_sku_type, "field 'tvSkuType'", TextView.class);
    target.rvSkuType = Utils.findRequiredViewAsType(source, R.id.rv_sku_type, "field 'rvSkuType'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSkuType = null;
    target.rvSkuType = null;

    this.target = null;
  }
}
