/*
 * Fills a ProfitDetailsAdapter.MyViewHolder with its three text views, found by id, and clears
 * them on unbind. A missing id or a wrong view type makes the constructor throw. unbind may run
 * only once, because it nulls the target at its end.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class ProfitDetailsAdapter$MyViewHolder_ViewBinding<T extends ProfitDetailsAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProfitDetailsAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvItemRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_recharge_amount, "field 'tvItemRechargeAmount'", TextView.class);
    target.tvItemAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_amount, "field 'tvItemAmount'", TextView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemRechargeAmount = null;
    target.tvItemAmount = null;
    target.tvItemDate = null;

    this.target = null;
  }
}
