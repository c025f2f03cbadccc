/*
 * Connects the toolbar, photo RecyclerView and SwipeRefreshLayout fields of a
 * DeviceCameraDetailActivity to views found under a source view, and clears them again in unbind.
 */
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

public class DeviceCameraDetailActivity_ViewBinding<T extends DeviceCameraDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceCameraDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the quoted field
    // name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerCamera = Utils.findRequiredViewAsType(source, R.id.rv_camera_history, "field 'recyclerCamera'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerCamera = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
