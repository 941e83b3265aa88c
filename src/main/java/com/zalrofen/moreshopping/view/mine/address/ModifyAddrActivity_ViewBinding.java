/*
 * ButterKnife view binding for ModifyAddrActivity. The constructor looks up each annotated view in
 * the source view, assigns it to the activity's field, and wires the delete text so a click calls
 * onViewClicked through a debouncing listener. unbind reverses this by nulling those fields,
 * removing that click listener and dropping the target. The layout holding these ids must exist
 * before construction, and unbind may run only once, since a second call throws
 * IllegalStateException.
 */
package com.zalrofen.moreshopping.view.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.widget.HItem;

public class ModifyAddrActivity_ViewBinding<T extends ModifyAddrActivity> implements
        Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the delete view.
   */
  private View tvDeleteAddrView;

  @UiThread
  public ModifyAddrActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
    target.edConsignee = Utils.findRequiredViewAsType(source, R.id.ed_new_addr_consignee, "field 'edConsignee'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_new_addr_phone, "field 'edPhone'", EditText.class);
    target.itemRegion = Utils.findRequiredViewAsType(source, R.id.item_new_addr_region, "field 'itemRegion'", HItem.class);
    target.edDetailed = Utils.findRequiredViewAsType(source, R.id.ed_new_addr_detailed, "field 'edDetailed'", EditText.class);
    View view;
    // The delete view is looked up once and used both for the field and for the click binding.
    view = Utils.findRequiredView(source, R.id.tv_delete_addr, "field 'tvDeleteAddr' and method 'onViewClicked'");
    target.tvDeleteAddr = Utils.castView(view, R.id.tv_delete_addr, "field 'tvDeleteAddr'", TextView.class);
    tvDeleteAddrView = view;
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
    // target is set to null at the end of unbind, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayoutTitleBar = null;
    target.edConsignee = null;
    target.edPhone = null;
    target.itemRegion = null;
    target.edDetailed = null;
    target.tvDeleteAddr = null;

    tvDeleteAddrView.setOnClickListener(null);
    tvDeleteAddrView = null;

    this.target = null;
  }
}
