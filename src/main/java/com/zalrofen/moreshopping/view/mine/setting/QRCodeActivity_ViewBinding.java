/*
 * Connects QRCodeActivity to its layout. The constructor looks up the avatar, name, QR image, card
 * container and save button in the source view and stores them in the activity's fields, then
 * routes button clicks to onViewClicked. unbind clears all of those fields and the listener.
 * ivQRCode is not handled here; the activity looks it up itself.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View btnPreserView;

  @UiThread
  public QRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description if the id is missing from the
    // layout or the view has the wrong type.
    target.ivQrcAvatar = Utils.findRequiredViewAsType(source, R.id.iv_qrc_avatar, "field 'ivQrcAvatar'", ImageView.class);
    target.tvQrcName = Utils.findRequiredViewAsType(source, R.id.tv_qrc_name, "field 'tvQrcName'", TextView.class);
    target.ivQrc = Utils.findRequiredViewAsType(source, R.id.iv_qrc, "field 'ivQrc'", ImageView.class);
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", RelativeLayout.class);
    // Looked up as a plain View first, because the same view both fills btnPreser and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_preser, "field 'btnPreser' and method 'onViewClicked'");
    target.btnPreser = Utils.castView(view, R.id.btn_preser, "field 'btnPreser'", Button.class);
    btnPreserView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap triggers one permission request.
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQrcAvatar = null;
    target.tvQrcName = null;
    target.ivQrc = null;
    target.rlayout = null;
    target.btnPreser = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    btnPreserView.setOnClickListener(null);
    btnPreserView = null;

    this.target = null;
  }
}
