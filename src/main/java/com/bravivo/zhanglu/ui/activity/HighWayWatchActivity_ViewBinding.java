/*
 * Connects the views of HighWayWatchActivity to its fields and sends clicks from five views to its
 * single onClick method, and unbind undoes both. Each required lookup fails, naming the quoted
 * field or method, when the layout lacks the id. Click listeners are debounced, so taps in quick
 * succession give one call. The clickable views are kept in fields only so that unbind can remove
 * their listeners.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class HighWayWatchActivity_ViewBinding<T extends HighWayWatchActivity> extends BaseMapActivity_ViewBinding<T> {
  private View tvEventNumView;
  private View rlBottomContentView;
  private View btnZoomBigView;
  private View btnZoomSmallView;
  private View btnRefreshView;

  @UiThread
  public HighWayWatchActivity_ViewBinding(final T target, View source) {
    // The parent binding runs first and binds the views that the activity inherits from its base
    // map activity.
    super(target, source);

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    View view;
    // The event count view is both a bound field and a click target, so it is looked up once as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_event_num, "field 'tvEventNum' and method 'onClick'");
    target.tvEventNum = Utils.castView(view, R.id.tv_event_num, "field 'tvEventNum'", TextView.class);
    tvEventNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
    target.tvEventPile = Utils.findRequiredViewAsType(source, R.id.tv_event_pile, "field 'tvEventPile'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    // The bottom panel is bound the same way. Its clicks open the detail screen for the last
    // tapped marker.
    view = Utils.findRequiredView(source, R.id.rl_bottom_content, "field 'rlBottomContent' and method 'onClick'");
    target.rlBottomContent = Utils.castView(view, R.id.rl_bottom_content, "field 'rlBottomContent'", RelativeLayout.class);
    rlBottomContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    // The zoom and refresh buttons have no field in the activity; only their click listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.btn_zoom_big, "method 'onClick'");
    btnZoomBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_small, "method 'onClick'");
    btnZoomSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below can still be
    // cleared if the parent drops its own reference.
    T target = this.target;

    super.unbind();

    // Clearing the view fields stops the activity from keeping views alive after unbinding.
    target.mapView = null;
    target.tvEventNum = null;
    target.tvEventType = null;
    target.tvEventPile = null;
    target.tvDirection = null;
    target.rlBottomContent = null;
    target.emptyLayout = null;
    target.imgLogo = null;

    // Each listener is detached so that the views no longer refer to the activity, and then the
    // stored view is dropped.
    tvEventNumView.setOnClickListener(null);
    tvEventNumView = null;
    rlBottomContentView.setOnClickListener(null);
    rlBottomContentView = null;
    btnZoomBigView.setOnClickListener(null);
    btnZoomBigView = null;
    btnZoomSmallView.setOnClickListener(null);
    btnZoomSmallView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
