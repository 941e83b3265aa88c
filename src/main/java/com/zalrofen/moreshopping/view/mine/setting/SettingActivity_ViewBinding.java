/*
 * Connects SettingActivity to its layout. The constructor stores the four title-bar views, the six
 * HItem rows and the exit button in the activity's fields. Only the exit button gets a listener
 * here, which calls onViewClicked; the rows' click handlers are set by the activity in initView.
 * unbind nulls every field it filled and detaches the button's listener, so it must be called at
 * most once.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.widget.HItem;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the exit button.
   */
  private View btnExitLoginView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the field, if the id is absent from the layout or the
    // view is not of the expected type.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
    target.itemAccountSecurity = Utils.findRequiredViewAsType(source, R.id.item_settting_account_security, "field 'itemAccountSecurity'", HItem.class);
    target.itemContactService = Utils.findRequiredViewAsType(source, R.id.item_setting_contact_service, "field 'itemContactService'", HItem.class);
    target.itemCleanCache = Utils.findRequiredViewAsType(source, R.id.item_setting_clean_cache, "field 'itemCleanCache'", HItem.class);
    target.itemAbout = Utils.findRequiredViewAsType(source, R.id.item_setting_about, "field 'itemAbout'", HItem.class);
    // The exit button is looked up as a View once and used both for the btnExitLogin field and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_setting_exit_login, "field 'btnExitLogin' and method 'onViewClicked'");
    target.btnExitLogin = Utils.castView(view, R.id.btn_setting_exit_login, "field 'btnExitLogin'", Button.class);
    btnExitLoginView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so a quick double tap opens only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These two rows are bound after the listener is set. Each is still required, so a missing id
    // fails the whole binding.
    target.itemBindModifyPay = Utils.findRequiredViewAsType(source, R.id.item_setting_bind_modify_pay, "field 'itemBindModifyPay'", HItem.class);
    target.itemQRCode = Utils.findRequiredViewAsType(source, R.id.item_setting_QR_code, "field 'itemQRCode'", HItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayoutTitleBar = null;
    target.itemAccountSecurity = null;
    target.itemContactService = null;
    target.itemCleanCache = null;
    target.itemAbout = null;
    target.btnExitLogin = null;
    target.itemBindModifyPay = null;
    target.itemQRCode = null;

    // Detaching the listener ends the button's reference to the activity through the onViewClicked
    // callback.
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;

    this.target = null;
  }
}
