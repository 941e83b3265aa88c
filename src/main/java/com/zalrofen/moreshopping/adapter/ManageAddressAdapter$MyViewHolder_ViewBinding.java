/*
 * Connects the seven views of an address row to the holder's fields when the holder is built, and
 * disconnects them on unbind. Each view is looked up by its id in the row. A missing view, or one
 * of the wrong type, fails at construction. unbind nulls every field, then the target.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class ManageAddressAdapter$MyViewHolder_ViewBinding<T extends ManageAddressAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ManageAddressAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_address_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_address_phone, "field 'tvPhone'", TextView.class);
    target.tvIAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_address, "field 'tvIAddress'", TextView.class);
    // Looked up without a type check, because the field is a plain View.
    target.viewItem = Utils.findRequiredView(source, R.id.view_item, "field 'viewItem'");
    target.tvIsDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_is_default_address, "field 'tvIsDefaultAddress'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_item_address_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_address_delete, "field 'tvDelete'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPhone = null;
    target.tvIAddress = null;
    target.viewItem = null;
    target.tvIsDefaultAddress = null;
    target.tvEdit = null;
    target.tvDelete = null;

    this.target = null;
  }
}
