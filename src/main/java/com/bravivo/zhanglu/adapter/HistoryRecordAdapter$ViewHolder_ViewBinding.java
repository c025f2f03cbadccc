/*
 * Wires a HistoryRecordAdapter row holder's four text fields to the views with matching ids inside
 * the row's source view, and clears them again on unbind. The constructor must run first. Unbind
 * may run only once per binding, because it leaves target null and a second call throws.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class HistoryRecordAdapter$ViewHolder_ViewBinding<T extends HistoryRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if source holds no view with this id, and the quoted field name goes into
    // that error message; the same holds for the three lookups below.
    target.tvStarting = Utils.findRequiredViewAsType(source, R.id.tv_starting, "field 'tvStarting'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first, target has already been set to null at the
    // end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStarting = null;
    target.tvBeginTime = null;
    target.tvDestination = null;
    target.tvEndTime = null;

    // Dropping the reference marks this binding as cleared, so the check above fails on any later
    // call.
    this.target = null;
  }
}
