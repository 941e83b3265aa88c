/*
 * Binds the views of AddNewAddrActivity's layout to its fields by id and casts each to its field
 * type; a required view that is missing makes construction fail. The default-address row gets a
 * debouncing click listener that calls the activity's onViewClicked. unbind reverses this: it
 * clears every field and the listener and drops the target, so a second unbind throws.
 */
package com.zalrofen.moreshopping.view.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.widget.HItem;

public class AddNewAddrActivity_ViewBinding<T extends AddNewAddrActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from this row.
   */
  private View rlDefaultAddrView;

  @UiThread
  public AddNewAddrActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
    target.edConsignee = Utils.findRequiredViewAsType(source, R.id.ed_new_addr_consignee, "field 'edConsignee'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_new_addr_phone, "field 'edPhone'", EditText.class);
    target.itemRegion = Utils.findRequiredViewAsType(source, R.id.item_new_addr_region, "field 'itemRegion'", HItem.class);
    target.edDetailed = Utils.findRequiredViewAsType(source, R.id.ed_new_addr_detailed, "field 'edDetailed'", EditText.class);
    target.tvDefaultAddr = Utils.findRequiredViewAsType(source, R.id.tv_default_addr, "field 'tvDefaultAddr'", TextView.class);
    target.checkboxDefaultAddr = Utils.findRequiredViewAsType(source, R.id.checkbox_default_addr, "field 'checkboxDefaultAddr'", CheckBox.class);
    View view;
    // The row is looked up once as a plain View because it serves both as a field and as the click
    // source; the message names both uses for the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.rl_default_addr, "field 'rlDefaultAddr' and method 'onViewClicked'");
    target.rlDefaultAddr = Utils.castView(view, R.id.rl_default_addr, "field 'rlDefaultAddr'", RelativeLayout.class);
    rlDefaultAddrView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come in too fast, so
    // onViewClicked runs once per burst of taps.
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
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayoutTitleBar = null;
    target.edConsignee = null;
    target.edPhone = null;
    target.itemRegion = null;
    target.edDetailed = null;
    target.tvDefaultAddr = null;
    target.checkboxDefaultAddr = null;
    target.rlDefaultAddr = null;

    // The listener holds a reference to target, so it is detached before the row is released,
    // leaving the view no path back to the activity.
    rlDefaultAddrView.setOnClickListener(null);
    rlDefaultAddrView = null;

    this.target = null;
  }
}
