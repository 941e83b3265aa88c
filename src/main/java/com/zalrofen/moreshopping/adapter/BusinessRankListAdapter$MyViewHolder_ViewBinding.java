/*
 * Binds the four view fields of a BusinessRankListAdapter.MyViewHolder from an item view, and
 * clears them again. The constructor looks up each required id under the source view and casts it
 * to the field's type. It keeps the holder so that unbind can later null the same four fields.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class BusinessRankListAdapter$MyViewHolder_ViewBinding<T extends BusinessRankListAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BusinessRankListAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_recharge_picture, "field 'ivPicture'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_category_content, "field 'tvContent'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_business, "field 'checkBox'", CheckBox.class);
        target.rlCategory = Utils.findRequiredViewAsType(source, R.id.rl_item_category, "field 'rlCategory'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivPicture = null;
        target.tvContent = null;
        target.checkBox = null;
        target.rlCategory = null;
        // Dropping the holder reference is what marks this binding as cleared.
        this.target = null;
    }
}
