/*
 * Binds the history-record list activity's views with Butter Knife. The constructor stores the
 * toolbar and the recycler_history list on the target. unbind() clears both fields and the target
 * reference.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class HistoryRecordBusDangerActivity_ViewBinding<T extends HistoryRecordBusDangerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryRecordBusDangerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and throws, so unbinding happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerHistory = null;

    this.target = null;
  }
}
