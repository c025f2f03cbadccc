/*
 * Binds a BaseMapActivity's map view and traffic button from a root view. Clicks on the button
 * reach onClickBtnTraffic through a debouncing listener, and unbind reverses each step.
 */
package com.bravivo.zhanglu.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bravivo.zhanglu.R;

public class BaseMapActivity_ViewBinding<T extends BaseMapActivity> implements Unbinder {
  protected T target;

  /**
   * The raw view is kept because unbind must detach the click listener after the target's typed
   * field has already been nulled.
   */
  private View btnTrafficView;

  @UiThread
  public BaseMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    View view = Utils.findRequiredView(source, R.id.btn_traffic, "field 'btnTraffic' and method 'onClickBtnTraffic'");
    target.btnTraffic = Utils.castView(view, R.id.btn_traffic, "field 'btnTraffic'", ImageButton.class);
    btnTrafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnTraffic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.btnTraffic = null;

    // Removing the listener drops the anonymous class's reference to the target.
    btnTrafficView.setOnClickListener(null);
    btnTrafficView = null;

    this.target = null;
  }
}
