/*
 * Connects a WalletFragment to its inflated layout. The constructor finds each bound view in
 * source and stores it in the matching target field. For the four click targets it also attaches a
 * debouncing listener that forwards to onViewClicked. unbind reverses this by clearing target's
 * view fields and those listeners, and it may run only once per binding.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.widget.HItem;

public class WalletFragment_ViewBinding<T extends WalletFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * These four view fields keep the clickable views so unbind can still detach their listeners
   * after target's own fields are cleared.
   */
  private View view2131296756;

  private View view2131296773;

  private View view2131297476;

  private View view2131296772;

  @UiThread
  public WalletFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string if the layout lacks
    // the id, so a missing view shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.llayout_balance, "field 'llayoutBalance' and method 'onViewClicked'");
    target.llayoutBalance = Utils.castView(view, R.id.llayout_balance, "field 'llayoutBalance'", LinearLayout.class);
    view2131296756 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap opens one
    // screen. p0 is the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWalletRmb = Utils.findRequiredViewAsType(source, R.id.tv_wallet_rmb, "field 'tvWalletRmb'", TextView.class);
    target.tvIntetgral = Utils.findRequiredViewAsType(source, R.id.tv_wallet_intetgral, "field 'tvIntetgral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_wallet_integral, "field 'llayoutIntegral' and method 'onViewClicked'");
    target.llayoutIntegral = Utils.castView(view, R.id.llayout_wallet_integral, "field 'llayoutIntegral'", LinearLayout.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_wallet_gold, "field 'tvGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_gold_recharge, "field 'tvGoldRecharge' and method 'onViewClicked'");
    target.tvGoldRecharge = Utils.castView(view, R.id.tv_wallet_gold_recharge, "field 'tvGoldRecharge'", TextView.class);
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_wallet_gold, "field 'llayoutGold' and method 'onViewClicked'");
    target.llayoutGold = Utils.castView(view, R.id.llayout_wallet_gold, "field 'llayoutGold'", LinearLayout.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemWithdrawals = Utils.findRequiredViewAsType(source, R.id.item_wallet_withdrawals, "field 'itemWithdrawals'", HItem.class);
    target.itemPaymentSetting = Utils.findRequiredViewAsType(source, R.id.item_wallet_payment_setting, "field 'itemPaymentSetting'", HItem.class);
    target.itemHowMakeMoney = Utils.findRequiredViewAsType(source, R.id.item_wallet_how_make_money, "field 'itemHowMakeMoney'", HItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the last step of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llayoutBalance = null;
    target.tvWalletRmb = null;
    target.tvIntetgral = null;
    target.llayoutIntegral = null;
    target.tvGold = null;
    target.tvGoldRecharge = null;
    target.llayoutGold = null;
    target.itemWithdrawals = null;
    target.itemPaymentSetting = null;
    target.itemHowMakeMoney = null;

    // The retained views drop the forwarding listeners, which reference target, so those views no
    // longer keep the fragment reachable.
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;

    this.target = null;
  }
}
