/*
 * Looks up the four views of a MyBusinessAdapter row, an image and three text fields, and assigns
 * them to the holder. unbind() later sets them to null and drops the holder, so a second call
 * throws. A missing id or a view of the wrong type makes the constructor throw, with the quoted
 * field name in the message.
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

public class MyBusinessAdapter$MyViewHolder_ViewBinding<T extends MyBusinessAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyBusinessAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view to ImageView, so the layout must use that type
    // for this id.
    target.ivBusinessPictur = Utils.findRequiredViewAsType(source, R.id.iv_my_business_picture, "field 'ivBusinessPictur'", ImageView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_item_my_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_my_business_phone, "field 'tvBusinessPhone'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_my_business_company_address, "field 'tvCompanyAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBusinessPictur = null;
    target.tvBusinessName = null;
    target.tvBusinessPhone = null;
    target.tvCompanyAddress = null;

    // Clearing the reference is what makes a repeated unbind() fail the null check above.
    this.target = null;
  }
}
