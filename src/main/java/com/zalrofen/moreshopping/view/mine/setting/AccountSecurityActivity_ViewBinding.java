/*
 * Connects AccountSecurityActivity's view fields to views in the given layout by id and wires the
 * avatar row's click to onViewClicked. The constructor finds each required view and casts it to
 * the field's type. It keeps the avatar row in rlAccountAvatarView so unbind can remove its
 * listener. unbind clears every field it set, and a second call throws IllegalStateException
 * because target is already null.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.widget.HItem;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
  protected T target;

  private View rlAccountAvatarView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
    target.ivAccountAvatar = Utils.findRequiredViewAsType(source, R.id.iv_account_avatar, "field 'ivAccountAvatar'", ImageView.class);
    target.ivAccountRight = Utils.findRequiredViewAsType(source, R.id.iv_account_right, "field 'ivAccountRight'", ImageView.class);
    // One lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.rl_account_avatar, "field 'rlAccountAvatar' and method 'onViewClicked'");
    target.rlAccountAvatar = Utils.castView(view, R.id.rl_account_avatar, "field 'rlAccountAvatar'", RelativeLayout.class);
    rlAccountAvatarView = view;
    // A debouncing listener sends clicks on the avatar row to onViewClicked, which opens the
    // picture action sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.itemAccountUsername = Utils.findRequiredViewAsType(source, R.id.item_account_username, "field 'itemAccountUsername'", HItem.class);
    target.itemBindPhone = Utils.findRequiredViewAsType(source, R.id.item_bind_phone, "field 'itemBindPhone'", HItem.class);
    target.itemBindModifyWechatAlipay = Utils.findRequiredViewAsType(source, R.id.item_bind_modify_wechat_alipay, "field 'itemBindModifyWechatAlipay'", HItem.class);
    target.itemModifyLoginPassword = Utils.findRequiredViewAsType(source, R.id.item_modify_login_password, "field 'itemModifyLoginPassword'", HItem.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayoutTitleBar = null;
    target.ivAccountAvatar = null;
    target.ivAccountRight = null;
    target.rlAccountAvatar = null;
    target.itemAccountUsername = null;
    target.itemBindPhone = null;
    target.itemBindModifyWechatAlipay = null;
    target.itemModifyLoginPassword = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // reaches the activity.
    rlAccountAvatarView.setOnClickListener(null);
    rlAccountAvatarView = null;

    this.target = null;
  }
}
