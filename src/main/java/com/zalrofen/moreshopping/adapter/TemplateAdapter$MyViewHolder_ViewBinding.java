/*
 * Connects TemplateAdapter.MyViewHolder's five text fields to the views with matching ids in a
 * record row, throwing with the field's name if any view is missing or of another type. unbind
 * nulls those fields and its own target, so calling it twice throws IllegalStateException.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class TemplateAdapter$MyViewHolder_ViewBinding<T extends TemplateAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TemplateAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_template_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_template_date, "field 'tvItemDate'", TextView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_item_template_merchant, "field 'tvMerchant'", TextView.class);
    target.tvItemMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_template_money, "field 'tvItemMoney'", TextView.class);
    target.tvIntegralMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_tem_money, "field 'tvIntegralMoney'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guard for a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemTitle = null;
    target.tvItemDate = null;
    target.tvMerchant = null;
    target.tvItemMoney = null;
    target.tvIntegralMoney = null;

    this.target = null;
  }
}
