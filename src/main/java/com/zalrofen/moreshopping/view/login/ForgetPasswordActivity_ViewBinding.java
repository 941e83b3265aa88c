/*
 * ButterKnife binding for ForgetPasswordActivity. The constructor finds the two input fields and
 * the two buttons in the inflated layout, stores them in the activity's fields, and sends clicks
 * on both buttons to onViewClicked. unbind reverses all of this.
 */
package com.zalrofen.moreshopping.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.widget.ClearEditText;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the send-code button's click listener. The next field does the same
   * for the next button.
   */
  private View view2131296364;

  private View view2131296363;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    View view;
    // findRequiredView throws if the layout has no view with this id. Its message names the field
    // and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.bt_sendCode, "field 'btSendCode' and method 'onViewClicked'");
    target.btSendCode = Utils.castView(view, R.id.bt_sendCode, "field 'btSendCode'", Button.class);
    view2131296364 = view;
    // DebouncingOnClickListener ignores a click that comes straight after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edInputCode = Utils.findRequiredViewAsType(source, R.id.ed_inputCode, "field 'edInputCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edPhone = null;
    target.btSendCode = null;
    target.edInputCode = null;
    target.btNext = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;

    this.target = null;
  }
}
