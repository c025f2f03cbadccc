/*
 * Binds the car-plan activity's views with Butter Knife. The constructor finds the required
 * recycler_common view in the source view and stores it in the target's recyclerCommon field.
 * unbind() clears that field and drops the target reference.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class CarPlanActivity_ViewBinding<T extends CarPlanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarPlanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and throws, so unbinding happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerCommon = null;

    this.target = null;
  }
}
