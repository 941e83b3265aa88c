/*
 * Binds ten views of a BusinessActivity layout onto the activity's fields by resource id, and
 * clears them again on unbind. No view gets a listener here, so unbind only has to null fields;
 * click handling for these views is set up by the activity itself in initView.
 */
package com.zalrofen.moreshopping.view.mine.open_shop;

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
import com.zalrofen.moreshopping.widget.HItem;

public class BusinessActivity_ViewBinding<T extends BusinessActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public BusinessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so the layout must contain all ten ids.
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
    target.itemBusinessDetails = Utils.findRequiredViewAsType(source, R.id.item_business_details, "field 'itemBusinessDetails'", HItem.class);
    target.itemTrusteeship = Utils.findRequiredViewAsType(source, R.id.item_trusteeship, "field 'itemTrusteeship'", HItem.class);
    target.itemGoods = Utils.findRequiredViewAsType(source, R.id.item_goods, "field 'itemGoods'", HItem.class);
    target.ivBusinessGrade = Utils.findRequiredViewAsType(source, R.id.iv_business_grade, "field 'ivBusinessGrade'", ImageView.class);
    target.tvBusinessGrade = Utils.findRequiredViewAsType(source, R.id.tv_business_grade, "field 'tvBusinessGrade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llayout = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayoutTitleBar = null;
    target.itemBusinessDetails = null;
    target.itemTrusteeship = null;
    target.itemGoods = null;
    target.ivBusinessGrade = null;
    target.tvBusinessGrade = null;

    // Cleared last, so any later call fails the null check above.
    this.target = null;
  }
}
