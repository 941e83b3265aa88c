/*
 * Looks up each view of a DetailsAfterSaleActivity layout by resource id, checks its widget type
 * and stores it in the matching field of the activity. Two clickable containers also get a
 * debounced click listener that forwards to the activity's onViewClicked. unbind reverses this: it
 * nulls every field, detaches both listeners and drops the target. Binding must happen on the UI
 * thread with the inflated root as source, and unbind may run only once.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.widget.PriceTextView;

/**
 * The type parameter lets a subclass of DetailsAfterSaleActivity be bound with the same lookups,
 * since every assignment goes through T.
 */
public class DetailsAfterSaleActivity_ViewBinding<T extends DetailsAfterSaleActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.llAppeal so unbind can still remove the click listener after it has
   * nulled the activity's fields.
   */
  private View llAppealView;

  private View llContactSellerView;

  /**
   * Each description string names the field, and the click method where there is one, so a missing
   * id or wrong widget type fails here at bind time with a message naming that field.
   */
  @UiThread
  public DetailsAfterSaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
    target.tvTotalAmountRefund = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_refund, "field 'tvTotalAmountRefund'", TextView.class);
    target.ivTotalAmountRefund = Utils.findRequiredViewAsType(source, R.id.iv_total_amount_refund, "field 'ivTotalAmountRefund'", ImageView.class);
    // The field name does not follow its id, so renaming either the field or the id means updating
    // this line by hand.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_information_status, "field 'tvStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_details_after_image, "field 'ivImage'", ImageView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_details_after_price, "field 'ivPrice'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_after_price, "field 'tvPrice'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_item_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tv_details_after_product_description, "field 'tvProductDescription'", TextView.class);
    target.tvProductStyle = Utils.findRequiredViewAsType(source, R.id.tv_details_after_product_style, "field 'tvProductStyle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_details_after_content, "field 'llContent'", LinearLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_details_after_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.ivRefundAmount = Utils.findRequiredViewAsType(source, R.id.iv_details_after_refund_amount, "field 'ivRefundAmount'", ImageView.class);
    target.llayoutRefundAmount = Utils.findRequiredViewAsType(source, R.id.llayout_details_after_refund_amount, "field 'llayoutRefundAmount'", LinearLayout.class);
    target.edRefundAmount = Utils.findRequiredViewAsType(source, R.id.ed_details_after_refund_amount, "field 'edRefundAmount'", EditText.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_details_after_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_details_after_apply_time, "field 'tvApplyTime'", TextView.class);
    // Clickable views are found as plain View first and then cast, because the raw view is needed
    // for the listener while the typed one goes into the activity field.
    View view = Utils.findRequiredView(source, R.id.ll_details_after_appeal, "field 'llAppeal' and method 'onViewClicked'");
    target.llAppeal = Utils.castView(view, R.id.ll_details_after_appeal, "field 'llAppeal'", LinearLayout.class);
    llAppealView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    // Both containers call the same onViewClicked, so the activity must tell them apart by the id
    // of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused; llAppealView already holds the previous view, so
    // overwriting it here loses nothing.
    view = Utils.findRequiredView(source, R.id.ll_details_after_contact_seller, "field 'llContactSeller' and method 'onViewClicked'");
    target.llContactSeller = Utils.castView(view, R.id.ll_details_after_contact_seller, "field 'llContactSeller'", LinearLayout.class);
    llContactSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayoutAfterShoppingCode = Utils.findRequiredViewAsType(source, R.id.llayout_after_shopping_code, "field 'llayoutAfterShoppingCode'", LinearLayout.class);
    target.tvShoppingCode = Utils.findRequiredViewAsType(source, R.id.tv_after_shopping_code, "field 'tvShoppingCode'", TextView.class);
    target.recyclerviewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerviewHistory'", RecyclerView.class);
    target.ivFreight = Utils.findRequiredViewAsType(source, R.id.iv_order_details_freight, "field 'ivFreight'", ImageView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_details_freight, "field 'tvFreight'", TextView.class);
    target.tvIntgral = Utils.findRequiredViewAsType(source, R.id.tv_order_details_integral, "field 'tvIntgral'", TextView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_details_total_title, "field 'tvTotalTitle'", TextView.class);
    target.ivTotalPrice = Utils.findRequiredViewAsType(source, R.id.iv_order_details_total_price, "field 'ivTotalPrice'", ImageView.class);
    // Typed as PriceTextView, so the layout must declare that widget class at this id or the cast
    // check fails.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_details_total_price, "field 'tvTotalPrice'", PriceTextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_details_order_number, "field 'tvOrderNumber'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields and listeners are
   * released too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call would otherwise null fields on a released activity; failing loudly exposes the
    // double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayoutTitleBar = null;
    target.tvTotalAmountRefund = null;
    target.ivTotalAmountRefund = null;
    target.tvStatus = null;
    target.recyclerView = null;
    target.rlGoods = null;
    target.ivImage = null;
    target.ivPrice = null;
    target.tvPrice = null;
    target.tvProductNum = null;
    target.tvProductDescription = null;
    target.tvProductStyle = null;
    target.llContent = null;
    target.tvRefundReason = null;
    target.ivRefundAmount = null;
    target.llayoutRefundAmount = null;
    target.edRefundAmount = null;
    target.tvRefundAmount = null;
    target.tvApplyTime = null;
    target.llAppeal = null;
    target.llContactSeller = null;
    target.llayoutAfterShoppingCode = null;
    target.tvShoppingCode = null;
    target.recyclerviewHistory = null;
    target.ivFreight = null;
    target.tvFreight = null;
    target.tvIntgral = null;
    target.tvTotalTitle = null;
    target.ivTotalPrice = null;
    target.tvTotalPrice = null;
    target.tvOrderTime = null;
    target.tvOrderNumber = null;

    // Listeners are removed through the private view copies because the activity's fields were
    // nulled just above; dropping the listener releases the reference it holds to the activity.
    llAppealView.setOnClickListener(null);
    llAppealView = null;
    llContactSellerView.setOnClickListener(null);
    llContactSellerView = null;

    // Cleared last, so a later unbind call hits the guard above.
    this.target = null;
  }
}
