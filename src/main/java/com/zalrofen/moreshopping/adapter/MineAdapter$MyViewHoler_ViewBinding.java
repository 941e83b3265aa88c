/*
 * Binds the views of one MineAdapter row to the holder's fields and later clears them. The
 * constructor looks up each view by id in the inflated row and assigns it to a field on the
 * holder. unbind() sets every one of those fields to null and forgets the holder, so it can run
 * only once.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class MineAdapter$MyViewHoler_ViewBinding<T extends MineAdapter.MyViewHoler> implements Unbinder {
  protected T target;

  @UiThread
  public MineAdapter$MyViewHoler_ViewBinding(T target, View source) {
    // The holder is kept so that unbind() can reach the same fields later.
    this.target = target;

    // findRequiredView throws when the id is absent from the row layout, and the quoted field name
    // goes into that error message.
    target.divView = Utils.findRequiredView(source, R.id.div_view, "field 'divView'");
    target.divView5 = Utils.findRequiredView(source, R.id.div_view5, "field 'divView5'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.tvRightMore = Utils.findRequiredViewAsType(source, R.id.tv_right_more, "field 'tvRightMore'", TextView.class);
    target.ivRightGo = Utils.findRequiredViewAsType(source, R.id.iv_right_go, "field 'ivRightGo'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    // The field named llReceiveAddress is filled from the view with id ll_my_order, the same
    // pairing its @BindView annotation uses.
    target.llReceiveAddress = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llReceiveAddress'", LinearLayout.class);
    target.llPdendingPayment = Utils.findRequiredViewAsType(source, R.id.ll_pending_payment, "field 'llPdendingPayment'", LinearLayout.class);
    target.llPendingDelivery = Utils.findRequiredViewAsType(source, R.id.ll_pending_delivery, "field 'llPendingDelivery'", LinearLayout.class);
    target.llPendingReceive = Utils.findRequiredViewAsType(source, R.id.ll_pending_receive, "field 'llPendingReceive'", LinearLayout.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    target.llCompleted = Utils.findRequiredViewAsType(source, R.id.ll_completed, "field 'llCompleted'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.divView = null;
    target.divView5 = null;
    target.view = null;
    target.ivLeftIcon = null;
    target.tvLeftTitle = null;
    target.tvRightMore = null;
    target.ivRightGo = null;
    target.rlItem = null;
    target.llItem = null;
    target.llReceiveAddress = null;
    target.llPdendingPayment = null;
    target.llPendingDelivery = null;
    target.llPendingReceive = null;
    target.llReceive = null;
    target.llCompleted = null;

    // Dropping the holder reference makes any later unbind() fail the null check above.
    this.target = null;
  }
}
