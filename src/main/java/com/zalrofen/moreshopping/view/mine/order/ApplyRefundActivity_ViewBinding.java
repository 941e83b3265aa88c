/*
 * Binds each view field of an ApplyRefundActivity to its view in the given layout root, checking
 * and casting each one to its declared type. It also routes taps on the submit button to the
 * activity's onViewClicked through a debouncing listener. The constructor does all the lookups at
 * once, and unbind reverses them: it nulls every field and detaches the click listener. unbind may
 * run only once, because the binding marks itself cleared by nulling target and a second call
 * throws.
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
import com.zalrofen.moreshopping.widget.PriceTextView;

/**
 * T lets a subclass of ApplyRefundActivity reuse this binding. target holds the activity until
 * unbind, and its being null is how a second unbind is detected.
 */
public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnApplyRefundsSubmit so unbind can still reach the view and remove its
   * listener.
   */
  private View btnApplyRefundsSubmitView;

  @UiThread
  public ApplyRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with a compatible type, otherwise Butter
    // Knife throws. The quoted text names the field in that error message.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
    target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_recyclerview, "field 'sRecyclerView'", RecyclerView.class);
    target.itmeRefundReason = Utils.findRequiredViewAsType(source, R.id.itme_refund_reason, "field 'itmeRefundReason'", HItem.class);
    target.tvRefundAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_title, "field 'tvRefundAmountTitle'", TextView.class);
    target.ivRefundAmount = Utils.findRequiredViewAsType(source, R.id.iv_refund_amount, "field 'ivRefundAmount'", ImageView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", PriceTextView.class);
    target.llayoutRefundAmount = Utils.findRequiredViewAsType(source, R.id.llayout_refund_amount, "field 'llayoutRefundAmount'", LinearLayout.class);
    target.ivRefundShipping = Utils.findRequiredViewAsType(source, R.id.iv_refund_shipping, "field 'ivRefundShipping'", ImageView.class);
    target.tvRefundShipping = Utils.findRequiredViewAsType(source, R.id.tv_refund_shipping, "field 'tvRefundShipping'", PriceTextView.class);
    target.llayoutRefundShipping = Utils.findRequiredViewAsType(source, R.id.llayout_refund_shipping, "field 'llayoutRefundShipping'", LinearLayout.class);
    target.llRefundHint = Utils.findRequiredViewAsType(source, R.id.ll_refund_hint, "field 'llRefundHint'", LinearLayout.class);
    target.ivRefundHint = Utils.findRequiredViewAsType(source, R.id.iv_refund_hint, "field 'ivRefundHint'", ImageView.class);
    target.tvRefundHint = Utils.findRequiredViewAsType(source, R.id.tv_refund_hint, "field 'tvRefundHint'", TextView.class);
    target.ivShippingHint = Utils.findRequiredViewAsType(source, R.id.iv_shipping_hint, "field 'ivShippingHint'", ImageView.class);
    target.tvShippingHint = Utils.findRequiredViewAsType(source, R.id.tv_shipping_hint, "field 'tvShippingHint'", TextView.class);
    // div is bound as a plain View, so no cast check is made.
    target.div = Utils.findRequiredView(source, R.id.div, "field 'div'");
    target.edRefundExplanation = Utils.findRequiredViewAsType(source, R.id.ed_refund_explanation, "field 'edRefundExplanation'", EditText.class);
    target.recyclerviewImge = Utils.findRequiredViewAsType(source, R.id.recyclerview_upload_voucher, "field 'recyclerviewImge'", RecyclerView.class);
    // Looked up untyped first because the same view serves both the field and the click binding.
    // castView then checks that it is a Button.
    View view = Utils.findRequiredView(source, R.id.btn_apply_refunds_submit, "field 'btnApplyRefundsSubmit' and method 'onViewClicked'");
    target.btnApplyRefundsSubmit = Utils.castView(view, R.id.btn_apply_refunds_submit, "field 'btnApplyRefundsSubmit'", Button.class);
    btnApplyRefundsSubmitView = view;
    // The debouncing listener ignores repeat taps that arrive before the current click has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field stops the activity from holding the view tree after it is unbound.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayoutTitleBar = null;
    target.sRecyclerView = null;
    target.itmeRefundReason = null;
    target.tvRefundAmountTitle = null;
    target.ivRefundAmount = null;
    target.tvRefundAmount = null;
    target.llayoutRefundAmount = null;
    target.ivRefundShipping = null;
    target.tvRefundShipping = null;
    target.llayoutRefundShipping = null;
    target.llRefundHint = null;
    target.ivRefundHint = null;
    target.tvRefundHint = null;
    target.ivShippingHint = null;
    target.tvShippingHint = null;
    target.div = null;
    target.edRefundExplanation = null;
    target.recyclerviewImge = null;
    target.btnApplyRefundsSubmit = null;

    // The anonymous listener captures target, so it must be removed from the button or the
    // activity stays reachable through the view.
    btnApplyRefundsSubmitView.setOnClickListener(null);
    btnApplyRefundsSubmitView = null;

    this.target = null;
  }
}
