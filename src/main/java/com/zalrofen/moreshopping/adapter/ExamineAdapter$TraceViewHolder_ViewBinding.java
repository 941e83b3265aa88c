/*
 * Fills the view fields of an ExamineAdapter.TraceViewHolder from a row view and later releases
 * them; it is created when the holder calls ButterKnife.bind. The constructor finds each view by
 * id and assigns it, throwing if a required view is missing or has the wrong type. unbind nulls
 * every field and then the stored holder, so it may run only once.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class ExamineAdapter$TraceViewHolder_ViewBinding<T extends ExamineAdapter.TraceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamineAdapter$TraceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Plain View fields use findRequiredView; typed fields are cast and checked by
    // findRequiredViewAsType.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvAduitTime = Utils.findRequiredViewAsType(source, R.id.tv_aduit_time, "field 'tvAduitTime'", TextView.class);
    target.dotIv = Utils.findRequiredViewAsType(source, R.id.dot_iv, "field 'dotIv'", ImageView.class);
    target.tvAduitStatus = Utils.findRequiredViewAsType(source, R.id.tv_aduit_status, "field 'tvAduitStatus'", TextView.class);
    target.tvAduitContent = Utils.findRequiredViewAsType(source, R.id.tv_aduit_content, "field 'tvAduitContent'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    target.viewTimeLine = Utils.findRequiredView(source, R.id.view_time_line, "field 'viewTimeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTop = null;
    target.tvAduitTime = null;
    target.dotIv = null;
    target.tvAduitStatus = null;
    target.tvAduitContent = null;
    target.emptyView = null;
    target.viewTopLine = null;
    target.viewTimeLine = null;

    this.target = null;
  }
}
