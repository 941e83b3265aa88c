/*
 * Binds the text, image and layout fields of a ButtomAdapter.MyViewHolder by id from an item view,
 * and unbind nulls the same three fields. The target is kept so that unbind can reach it. Clearing
 * it makes a second unbind throw IllegalStateException.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class ButtomAdapter$MyViewHolder_ViewBinding<T extends ButtomAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ButtomAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup is required and typed, so a missing id or a wrong view class fails here
        // rather than at first use.
        target.tvItemGoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_content, "field 'tvItemGoodsContent'", TextView.class);
        target.ivItemGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_image, "field 'ivItemGoodsImage'", ImageView.class);
        target.rlItemGoods = Utils.findRequiredViewAsType(source, R.id.rl_item_goods, "field 'rlItemGoods'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvItemGoodsContent = null;
        target.ivItemGoodsImage = null;
        target.rlItemGoods = null;
        this.target = null;
    }
}
