/*
 * Binds two text fields of a MonitoringListAdapter row holder to the views with matching ids in
 * its source view, and nulls them on unbind. Unbind may run once per binding; after it, target is
 * null and another call throws.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class MonitoringListAdapter$ViewHolder_ViewBinding<T extends MonitoringListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MonitoringListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id, naming the field in the message.
    target.tvTollName = Utils.findRequiredViewAsType(source, R.id.tv_toll_name, "field 'tvTollName'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTollName = null;
    target.tvCamera = null;

    this.target = null;
  }
}
