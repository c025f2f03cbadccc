/*
 * Binds MapZoomActivity's views. The constructor looks up the required btn_zoom view, stores it in
 * btnZoom and wires its click to toBack. unbind reverses both steps so the activity no longer
 * holds the view.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class MapZoomActivity_ViewBinding<T extends MapZoomActivity> extends BaseMapActivity_ViewBinding<T> {
  private View view2131558570;

  @UiThread
  public MapZoomActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'toBack'");
    target.btnZoom = Utils.castView(view, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
    view2131558570 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
    // runs toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.btnZoom = null;

    view2131558570.setOnClickListener(null);
    view2131558570 = null;
  }
}
