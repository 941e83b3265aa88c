/*
 * Connects OrderDetailsActivity to its inflated layout through Butter Knife. The constructor finds
 * each view by id under source, checks its type and stores it in the activity's fields. For the
 * store name and the refund button it also installs click listeners that call onViewClicked.
 * unbind reverses this by nulling the fields and detaching both listeners, and it can run only
 * once.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

/**
 * Generic on the activity type, so a subclass of OrderDetailsActivity can be bound with the same
 * code.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
   * second call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener, because the activity's own field is
   * nulled before that step.
   */
  private View tvOrderStoreNameView;
  private View btnRefundView;

  /**
   * Each lookup throws an exception naming the field when the id is missing or the view has
   * another type, so the layout and the fields must stay in step.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_order_details_consignee, "field 'tvConsignee'", TextView.class);
    target.tvIPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_details_phone, "field 'tvIPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_details_address, "field 'tvAddress'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_order_details, "field 'recyclerview'", RecyclerView.class);
    // The description names both the field and onViewClicked because this one view serves both
    // roles.
    view = Utils.findRequiredView(source, R.id.tv_order_store_name, "field 'tvOrderStoreName' and method 'onViewClicked'");
    target.tvOrderStoreName = Utils.castView(view, R.id.tv_order_store_name, "field 'tvOrderStoreName'", TextView.class);
    tvOrderStoreNameView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.rlRefund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rlRefund'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onViewClicked'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFreight = Utils.findRequiredViewAsType(source, R.id.iv_order_details_freight, "field 'ivFreight'", ImageView.class);
    target.tvFreightTitle = Utils.findRequiredViewAsType(source, R.id.iv_order_details_freight_title, "field 'tvFreightTitle'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_details_freight, "field 'tvFreight'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_order_details_integral, "field 'tvIntegral'", TextView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_details_total_title, "field 'tvTotalTitle'", TextView.class);
    target.ivTotalPrice = Utils.findRequiredViewAsType(source, R.id.iv_order_details_total_price, "field 'ivTotalPrice'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_details_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_details_order_number, "field 'tvOrderNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayoutTitleBar = null;
    target.tvConsignee = null;
    target.tvIPhone = null;
    target.tvAddress = null;
    target.recyclerview = null;
    target.tvOrderStoreName = null;
    target.tvOrderStatus = null;
    target.rlRefund = null;
    target.btnRefund = null;
    target.ivFreight = null;
    target.tvFreightTitle = null;
    target.tvFreight = null;
    target.tvIntegral = null;
    target.tvTotalTitle = null;
    target.ivTotalPrice = null;
    target.tvTotalPrice = null;
    target.tvOrderTime = null;
    target.tvOrderNumber = null;

    // The listeners are removed through the kept views because the activity fields are already
    // null at this point.
    tvOrderStoreNameView.setOnClickListener(null);
    tvOrderStoreNameView = null;
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;

    // Clearing target last releases the activity and arms the check at the top of unbind.
    this.target = null;
  }
}
