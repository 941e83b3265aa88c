/*
 * Wires the views of one order-details list row into an OrderDetailsAdapter.MyViewHolder and later
 * releases them. The constructor finds each view under the row's root by its resource id and
 * stores it in the matching holder field. unbind clears those fields and drops the holder. A
 * binding is used once: it is built while the holder is created, and unbind may be called at most
 * once after that.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class OrderDetailsAdapter$MyViewHolder_ViewBinding<T extends OrderDetailsAdapter.MyViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is set to null at the end of unbind, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public OrderDetailsAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source, and the quoted text names the field
    // in that error. Lookups that take a class also cast the found view to that type, so a layout
    // view of the wrong kind fails here rather than later in the adapter.
    target.viewProductTopDiv = Utils.findRequiredView(source, R.id.view_product_top_div, "field 'viewProductTopDiv'");
    target.ivItemProductPicture = Utils.findRequiredViewAsType(source, R.id.iv_item_product_picture, "field 'ivItemProductPicture'", ImageView.class);
    target.ivItemProductGold = Utils.findRequiredViewAsType(source, R.id.iv_item_product_gold, "field 'ivItemProductGold'", ImageView.class);
    target.tvItemProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_product_price, "field 'tvItemProductPrice'", TextView.class);
    target.tvItemProductNum = Utils.findRequiredViewAsType(source, R.id.tv_item_product_num, "field 'tvItemProductNum'", TextView.class);
    target.tvItemProductDescription = Utils.findRequiredViewAsType(source, R.id.tv_item_product_description, "field 'tvItemProductDescription'", TextView.class);
    target.tvItemProductStyle = Utils.findRequiredViewAsType(source, R.id.tv_item_product_style, "field 'tvItemProductStyle'", TextView.class);
    target.llItemProductContent = Utils.findRequiredViewAsType(source, R.id.ll_item_product_content, "field 'llItemProductContent'", LinearLayout.class);
    target.rlItemProduct = Utils.findRequiredViewAsType(source, R.id.rl_item_product, "field 'rlItemProduct'", RelativeLayout.class);
    target.viewProductDiv = Utils.findRequiredView(source, R.id.view_product_div, "field 'viewProductDiv'");
    target.rlApplyAfte = Utils.findRequiredViewAsType(source, R.id.rl_item_order_apply_afte, "field 'rlApplyAfte'", RelativeLayout.class);
    target.btnApplyAfte = Utils.findRequiredViewAsType(source, R.id.btn_item_order_apply_afte, "field 'btnApplyAfte'", Button.class);
    target.btnSeeDetails = Utils.findRequiredViewAsType(source, R.id.btn_item_order_see_details, "field 'btnSeeDetails'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so the holder keeps no view references after
    // unbinding.
    target.viewProductTopDiv = null;
    target.ivItemProductPicture = null;
    target.ivItemProductGold = null;
    target.tvItemProductPrice = null;
    target.tvItemProductNum = null;
    target.tvItemProductDescription = null;
    target.tvItemProductStyle = null;
    target.llItemProductContent = null;
    target.rlItemProduct = null;
    target.viewProductDiv = null;
    target.rlApplyAfte = null;
    target.btnApplyAfte = null;
    target.btnSeeDetails = null;

    // Clearing the target last marks this binding as used up.
    this.target = null;
  }
}
