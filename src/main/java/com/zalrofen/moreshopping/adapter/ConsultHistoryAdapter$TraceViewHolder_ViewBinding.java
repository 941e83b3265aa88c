/*
 * Fills the view fields of a ConsultHistoryAdapter.TraceViewHolder from a row view and later
 * releases them; it is created when the holder calls ButterKnife.bind. The constructor finds each
 * view by its id in source and assigns it to the matching field, throwing if a view is missing or
 * has the wrong type. unbind nulls every field and then the stored holder, so it may run only once
 * per binding.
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

public class ConsultHistoryAdapter$TraceViewHolder_ViewBinding<T extends ConsultHistoryAdapter.TraceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConsultHistoryAdapter$TraceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when a view is missing or has the
    // wrong type.
    target.tvTraceAddr = Utils.findRequiredViewAsType(source, R.id.tv_trace_addr, "field 'tvTraceAddr'", TextView.class);
    target.tvHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_history_time, "field 'tvHistoryTime'", TextView.class);
    target.dotIv = Utils.findRequiredViewAsType(source, R.id.dot_iv, "field 'dotIv'", ImageView.class);
    target.ivHistoryAvatar = Utils.findRequiredViewAsType(source, R.id.iv_history_avatar, "field 'ivHistoryAvatar'", ImageView.class);
    target.tvHistoryName = Utils.findRequiredViewAsType(source, R.id.tv_history_name, "field 'tvHistoryName'", TextView.class);
    target.tvHistoryConnet = Utils.findRequiredViewAsType(source, R.id.tv_history_connet, "field 'tvHistoryConnet'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.viewTimeLine = Utils.findRequiredView(source, R.id.view_time_line, "field 'viewTimeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTraceAddr = null;
    target.tvHistoryTime = null;
    target.dotIv = null;
    target.ivHistoryAvatar = null;
    target.tvHistoryName = null;
    target.tvHistoryConnet = null;
    target.emptyView = null;
    target.viewTimeLine = null;

    this.target = null;
  }
}
