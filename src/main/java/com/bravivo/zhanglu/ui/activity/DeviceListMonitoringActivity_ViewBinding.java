/*
 * Binds the list and empty-layout views of the monitoring screen into the activity's fields, and
 * releases them later. The constructor looks each id up under the given root view; unbind clears
 * both fields and the stored target, so any later call fails.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class DeviceListMonitoringActivity_ViewBinding<T extends DeviceListMonitoringActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceListMonitoringActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or is another view type; the quoted text
    // names the field in that error.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.recorderView = Utils.findRequiredViewAsType(source, R.id.recorder_view, "field 'recorderView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyLayout = null;
    target.recorderView = null;

    this.target = null;
  }
}
