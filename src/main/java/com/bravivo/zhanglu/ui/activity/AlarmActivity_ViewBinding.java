package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

/**
 * Binds the alarm screen's toolbar, alarm list, swipe-refresh layout and empty-state layout from
 * the source view into the activity's fields, and clears them again on unbind.
 */
public class AlarmActivity_ViewBinding<T extends AlarmActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AlarmActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout without
    // these ids fails during construction.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerAlarm = Utils.findRequiredViewAsType(source, R.id.recyclerAlarm, "field 'recyclerAlarm'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null at the end
    // of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerAlarm = null;
    target.refreshLayout = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
