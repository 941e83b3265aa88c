/*
 * Attaches the nineteen views of a cart goods row to a ViewHolder by resource id, and detaches
 * them in unbind. The constructor finds each view under the given source view and stores it
 * straight into the holder's matching field. Each required lookup fails at once, naming the quoted
 * field, if the id is absent or the view is of a different class. unbind sets every one of those
 * fields back to null and then drops the holder itself. A second unbind therefore throws.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class ShopCartAdapter$ViewHolder_ViewBinding<T extends ShopCartAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It stays set until unbind, and its null value is
   * what marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ShopCartAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The holder is stored before any lookup, so unbind can later reach the same object whose
    // fields were filled here.
    this.target = target;

    // The ids must exist in the row layout, since every lookup here is a required one and fails
    // rather than leaving a field null.
    target.itemTCheckTb = Utils.findRequiredViewAsType(source, R.id.item_t_check_tb, "field 'itemTCheckTb'", CheckBox.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tvInvalid'", TextView.class);
    target.itemFf = Utils.findRequiredViewAsType(source, R.id.item_ff, "field 'itemFf'", ImageView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.ivGoodsEdit = Utils.findRequiredViewAsType(source, R.id.iv_goods_edit, "field 'ivGoodsEdit'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.itemNowPriceIv = Utils.findRequiredViewAsType(source, R.id.item_now_price_iv, "field 'itemNowPriceIv'", ImageView.class);
    target.itemNowPriceTv = Utils.findRequiredViewAsType(source, R.id.item_now_price_tv, "field 'itemNowPriceTv'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.itemNumTv = Utils.findRequiredViewAsType(source, R.id.item_num_tv, "field 'itemNumTv'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llayoutEdtContent = Utils.findRequiredViewAsType(source, R.id.llayout_edt_content, "field 'llayoutEdtContent'", LinearLayout.class);
    target.tvSelectColor = Utils.findRequiredViewAsType(source, R.id.tv_select_color, "field 'tvSelectColor'", TextView.class);
    target.ivSelectColor = Utils.findRequiredViewAsType(source, R.id.iv_select_color, "field 'ivSelectColor'", ImageView.class);
    target.llayoutSelectColor = Utils.findRequiredViewAsType(source, R.id.llayout_select_color, "field 'llayoutSelectColor'", LinearLayout.class);
    target.tvGoodsOk = Utils.findRequiredViewAsType(source, R.id.tv_goods_ok, "field 'tvGoodsOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a repeated unbind throw instead of clearing a holder that may since
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTCheckTb = null;
    target.tvInvalid = null;
    target.itemFf = null;
    target.rlGoods = null;
    target.tvGoodsDetail = null;
    target.ivGoodsEdit = null;
    target.tvRule = null;
    target.itemNowPriceIv = null;
    target.itemNowPriceTv = null;
    target.rlSelect = null;
    target.itemNumTv = null;
    target.tvSub = null;
    target.tvNum = null;
    target.tvAdd = null;
    target.llayoutEdtContent = null;
    target.tvSelectColor = null;
    target.ivSelectColor = null;
    target.llayoutSelectColor = null;
    target.tvGoodsOk = null;

    // Dropping the reference last is what lets the null check above detect a second call.
    this.target = null;
  }
}
