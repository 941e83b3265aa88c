/*
 * Attaches the four views of a shop header row to a ShopNameHolder by resource id and detaches
 * them in unbind. Each required lookup fails at once, naming the quoted field, if the id is
 * missing from the row or has another view type. Call unbind no more than once, because it clears
 * target.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class ShopCartAdapter$ShopNameHolder_ViewBinding<T extends ShopCartAdapter.ShopNameHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCartAdapter$ShopNameHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTCheckTb = Utils.findRequiredViewAsType(source, R.id.item_t_check_tb, "field 'itemTCheckTb'", CheckBox.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.dividerLineView = Utils.findRequiredView(source, R.id.divider_line_view, "field 'dividerLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTCheckTb = null;
    target.btnDel = null;
    target.tvShopName = null;
    target.dividerLineView = null;

    this.target = null;
  }
}
