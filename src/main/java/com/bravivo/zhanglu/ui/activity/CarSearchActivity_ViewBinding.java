/*
 * Binds the vehicle search screen's tab strip, pager, overlay and toolbar action to
 * CarSearchActivity's fields, and sends taps on the action to its no-argument onClick(). unbind()
 * clears those fields and the listener, then drops the target, so a second call fails with
 * IllegalStateException.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.zhanglu.R;

public class CarSearchActivity_ViewBinding<T extends CarSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can detach the click listener from the action view.
   */
  private View tvOkView;

  @UiThread
  public CarSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabCar = Utils.findRequiredViewAsType(source, R.id.tab_car, "field 'tabCar'", SlidingTabLayout.class);
    target.pagerEvent = Utils.findRequiredViewAsType(source, R.id.pager_event, "field 'pagerEvent'", ViewPager.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
    target.tvOk = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'"), R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabCar = null;
    target.pagerEvent = null;
    target.flEmpty = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
