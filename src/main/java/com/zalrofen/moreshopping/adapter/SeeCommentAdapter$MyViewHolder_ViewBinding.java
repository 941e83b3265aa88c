/*
 * Wires the fourteen view fields of SeeCommentAdapter.MyViewHolder to the views of an inflated
 * comment row and releases them again. The UI-thread constructor keeps the holder and looks up
 * each field by resource id with findRequiredViewAsType. That call checks that the view exists and
 * has the declared type, and throws with a message naming the field otherwise. unbind reverses the
 * work: it nulls every field and then its own reference, so a second call finds target null and
 * throws IllegalStateException. The holder's ButterKnife.bind call is what creates this object, by
 * finding this class from the holder's class name.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class SeeCommentAdapter$MyViewHolder_ViewBinding<T extends SeeCommentAdapter.MyViewHolder> implements Unbinder {
  /**
   * Points to the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public SeeCommentAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // All fields are looked up inside the single row view passed as source, so each id must exist
    // in item_recycler_my_comment.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_item_my_comment_picture, "field 'ivPicture'", ImageView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_item_my_comment_price, "field 'ivPrice'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_my_comment_price, "field 'tvPrice'", TextView.class);
    target.tvPorductNum = Utils.findRequiredViewAsType(source, R.id.tv_item_product_num, "field 'tvPorductNum'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_item_my_comment_description, "field 'tvDescription'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_item_my_comment_style, "field 'tvStyle'", TextView.class);
    target.llProductContent = Utils.findRequiredViewAsType(source, R.id.ll_item_product_content, "field 'llProductContent'", LinearLayout.class);
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_item_my_comment_product, "field 'rlProduct'", RelativeLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_my_comment_total_price, "field 'tvTotalPrice'", TextView.class);
    target.ivTotalPrice = Utils.findRequiredViewAsType(source, R.id.iv_item_my_comment_total_price, "field 'ivTotalPrice'", ImageView.class);
    target.tvTotalPticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_my_comment_total_title, "field 'tvTotalPticeTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_my_comment_total, "field 'tvTotal'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_my_comment_content, "field 'tvContent'", TextView.class);
    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler_my_comment, "field 'itemRecycler'", RecyclerView.class);
  }

  /**
   * A subclass that overrides unbind must call this version, or the holder keeps references to its
   * views.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPicture = null;
    target.ivPrice = null;
    target.tvPrice = null;
    target.tvPorductNum = null;
    target.tvDescription = null;
    target.tvStyle = null;
    target.llProductContent = null;
    target.rlProduct = null;
    target.tvTotalPrice = null;
    target.ivTotalPrice = null;
    target.tvTotalPticeTitle = null;
    target.tvTotal = null;
    target.tvContent = null;
    target.itemRecycler = null;

    this.target = null;
  }
}
