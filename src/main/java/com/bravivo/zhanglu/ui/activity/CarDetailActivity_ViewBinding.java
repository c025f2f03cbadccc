/*
 * Binds CarDetailActivity's views to its fields after the base map binding has run, and sends
 * clicks on six views to the activity's single onClick(View) method. The constructor finds each
 * view by id in the source tree, casts it and assigns it to the target. It also keeps a private
 * reference to every clickable view so that unbind() can detach its listener. unbind() lets the
 * base class clean up first, then clears each target field and each listener.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

/**
 * The type parameter lets subclasses of CarDetailActivity reuse this binding. Extending the base
 * binding means the super call binds the base class's fields first.
 */
public class CarDetailActivity_ViewBinding<T extends CarDetailActivity> extends BaseMapActivity_ViewBinding<T> {
  /**
   * These six fields hold views only so that unbind() can remove the click listener each one was
   * given; nothing else in this class reads them.
   */
  private View btnZoomView;
  private View btnVideoView;
  private View btOkView;
  private View btnHistoryView;
  private View rlStartTimeView;
  private View rlEndTimeView;

  @UiThread
  public CarDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws IllegalStateException, naming the quoted field and method, when the
    // id is not in the layout; castView then checks that the view is an ImageButton. The
    // assignment inside the call also leaves the view in the shared local for the listener and
    // bookkeeping lines below.
    target.btnZoom = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'onClick'"), R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
    btnZoomView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onClick only
    // once. Every listener here passes on the clicked view, so onClick has to tell them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The traffic button gets a field but no click listener, so this binding does not send its
    // clicks to onClick.
    target.btnTraffic = Utils.findRequiredViewAsType(source, R.id.btn_traffic, "field 'btnTraffic'", ImageButton.class);
    target.btnVideo = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onClick'"), R.id.btn_video, "field 'btnVideo'", ImageButton.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvUsePeople = Utils.findRequiredViewAsType(source, R.id.tv_use_people, "field 'tvUsePeople'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvStarting = Utils.findRequiredViewAsType(source, R.id.tv_starting, "field 'tvStarting'", TextView.class);
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.btOK = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_OK, "field 'btOK' and method 'onClick'"), R.id.bt_OK, "field 'btOK'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnHistory = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onClick'"), R.id.btn_history, "field 'btnHistory'", Button.class);
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mains = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mains'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llCar'", LinearLayout.class);
    target.lllay = Utils.findRequiredViewAsType(source, R.id.ll_lay, "field 'lllay'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    // The two time rows are bound only for their clicks: the activity has no field for them, so
    // only this class keeps these views.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below can still be cleared even if
    // the base class drops its own reference.
    T target = this.target;

    super.unbind();
    target.btnZoom = null;
    target.btnTraffic = null;
    target.btnVideo = null;
    target.tvDriver = null;
    target.tvUsePeople = null;
    target.tvSpeed = null;
    target.tvStarting = null;
    target.tvBackTime = null;
    target.tvDestination = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.btOK = null;
    target.btnHistory = null;
    target.mains = null;
    target.llContainer = null;
    target.llCar = null;
    target.lllay = null;
    target.mEmptyLayout = null;

    // Each listener is removed as well as its reference, because the anonymous listeners capture
    // the activity and would otherwise stay attached to the views.
    btnZoomView.setOnClickListener(null);
    btnZoomView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
  }
}
