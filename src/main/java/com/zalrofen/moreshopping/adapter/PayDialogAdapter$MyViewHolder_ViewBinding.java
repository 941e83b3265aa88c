/*
 * Fills a PayDialogAdapter.MyViewHolder with its four row views, found by id, and clears them on
 * unbind. Each lookup throws if the id is missing or if the view is not of the requested type.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class PayDialogAdapter$MyViewHolder_ViewBinding<T extends PayDialogAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PayDialogAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_recharge_picture, "field 'ivPicture'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_category_content, "field 'tvContent'", TextView.class);
    // The checkbox_business view is bound as a plain TextView. The adapter only uses its selected
    // state.
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.checkbox_business, "field 'tvCheck'", TextView.class);
    target.rlCategory = Utils.findRequiredViewAsType(source, R.id.rl_item_category, "field 'rlCategory'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPicture = null;
    target.tvContent = null;
    target.tvCheck = null;
    target.rlCategory = null;

    this.target = null;
  }
}
