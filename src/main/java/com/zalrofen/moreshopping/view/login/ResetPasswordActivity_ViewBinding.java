/*
 * ButterKnife binding for ResetPasswordActivity. It stores the two password fields and the confirm
 * button in the activity and sends debounced clicks on the button to the no-argument
 * onViewClicked. unbind clears those fields and the listener, and it throws if it is called a
 * second time.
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

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the button's click listener.
   */
  private View view2131296360;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", ClearEditText.class);
    target.edRepeatPassword = Utils.findRequiredViewAsType(source, R.id.ed_repeatPassword, "field 'edRepeatPassword'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'btEnsure' and method 'onViewClicked'");
    target.btEnsure = Utils.castView(view, R.id.bt_ensure, "field 'btEnsure'", Button.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no View argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edPassword = null;
    target.edRepeatPassword = null;
    target.btEnsure = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;

    this.target = null;
  }
}
