/*
 * Fills ApplyGoodsRefundActivity's view fields from its layout, hooks up two click handlers, and
 * releases all of it in unbind. The constructor looks up each view by id under the source view. It
 * stores the submit button and the shipping-company text in its own fields, so unbind can later
 * detach the listeners it set on them. Clicks on either of those two views reach the target's
 * onViewClicked with the clicked view as the argument. unbind may run only once after
 * construction, because it clears target at the end and any later call throws.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.widget.HItem;

public class ApplyGoodsRefundActivity_ViewBinding<T extends ApplyGoodsRefundActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener that the constructor attached to this view.
   */
  private View btnSubmitView;

  private View tvShippingCompanyView;

  /**
   * The source view must contain every id looked up here, because each lookup is a required one.
   */
  @UiThread
  public ApplyGoodsRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted field text names the culprit in that exception's message.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
    // No class is given, so this one is stored as a plain View with no cast check.
    target.viewTopDiv = Utils.findRequiredView(source, R.id.view_product_top_div, "field 'viewTopDiv'");
    target.ivProductPicture = Utils.findRequiredViewAsType(source, R.id.iv_item_product_picture, "field 'ivProductPicture'", ImageView.class);
    target.ivProductGold = Utils.findRequiredViewAsType(source, R.id.iv_item_product_gold, "field 'ivProductGold'", ImageView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_item_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tv_item_product_description, "field 'tvProductDescription'", TextView.class);
    target.tvProductStyle = Utils.findRequiredViewAsType(source, R.id.tv_item_product_style, "field 'tvProductStyle'", TextView.class);
    target.itmeRefundReason = Utils.findRequiredViewAsType(source, R.id.itme_refund_reason, "field 'itmeRefundReason'", HItem.class);
    target.edRefundAmount = Utils.findRequiredViewAsType(source, R.id.ed_refund_amount, "field 'edRefundAmount'", EditText.class);
    target.edRefundExplanation = Utils.findRequiredViewAsType(source, R.id.ed_refund_explanation, "field 'edRefundExplanation'", EditText.class);
    target.recyclerviewImge = Utils.findRequiredViewAsType(source, R.id.recyclerview_upload_voucher, "field 'recyclerviewImge'", RecyclerView.class);
    View view;
    // A single lookup serves both the field and the listener, which is why its description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_apply_refunds_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_apply_refunds_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores a second click that arrives before its reset runs on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayoutShippingCompay = Utils.findRequiredViewAsType(source, R.id.llayout_shipping_company, "field 'llayoutShippingCompay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shipping_company, "field 'tvShippingCompany' and method 'onViewClicked'");
    target.tvShippingCompany = Utils.castView(view, R.id.tv_shipping_company, "field 'tvShippingCompany'", TextView.class);
    tvShippingCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayoutShippingCode = Utils.findRequiredViewAsType(source, R.id.llayout_shipping_code, "field 'llayoutShippingCode'", LinearLayout.class);
    target.edShippingCode = Utils.findRequiredViewAsType(source, R.id.ed_shipping_code, "field 'edShippingCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one that runs after target has already been cleared, stops here instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayoutTitleBar = null;
    target.viewTopDiv = null;
    target.ivProductPicture = null;
    target.ivProductGold = null;
    target.tvProductPrice = null;
    target.tvProductNum = null;
    target.tvProductDescription = null;
    target.tvProductStyle = null;
    target.itmeRefundReason = null;
    target.edRefundAmount = null;
    target.edRefundExplanation = null;
    target.recyclerviewImge = null;
    target.btnSubmit = null;
    target.llayoutShippingCompay = null;
    target.tvShippingCompany = null;
    target.llayoutShippingCode = null;
    target.edShippingCode = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbind.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvShippingCompanyView.setOnClickListener(null);
    tvShippingCompanyView = null;

    this.target = null;
  }
}
