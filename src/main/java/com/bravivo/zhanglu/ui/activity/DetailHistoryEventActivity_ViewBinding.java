/*
 * Connects DetailHistoryEventActivity to its layout: the constructor looks up each annotated view
 * by id in source, casts it and stores it in the matching field. It also routes clicks on btn_zoom
 * to target.doClick. unbind reverses this by nulling every field and removing the click listener.
 * The base binding is set up before these fields and torn down before they are cleared.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.DealPhotoItem;

public class DetailHistoryEventActivity_ViewBinding<T extends DetailHistoryEventActivity> extends BaseMapActivity_ViewBinding<T> {
  /**
   * Holds the btn_zoom view so that unbind can detach its click listener after the target's field
   * has been cleared.
   */
  private View view2131558570;

  @UiThread
  public DetailHistoryEventActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so fields bound by BaseMapActivity_ViewBinding are set before
    // this class's own lookups.
    super(target, source);

    // Each findRequiredViewAsType call throws when the id is missing from source or has the wrong
    // type, and the quoted description names the field in that error.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // btn_zoom is looked up once and then cast, because the same view is needed both for the field
    // and for the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'doClick'");
    target.btnZoom = Utils.castView(view, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
    view2131558570 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it forwards one
    // to target.doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick();
      }
    });
    target.btnTraffic = Utils.findRequiredViewAsType(source, R.id.btn_traffic, "field 'btnTraffic'", ImageButton.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_event_logo, "field 'imgLogo'", ImageView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
    target.tvEventPile = Utils.findRequiredViewAsType(source, R.id.tv_event_pile, "field 'tvEventPile'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvBeginTop = Utils.findRequiredViewAsType(source, R.id.tv_begin_top, "field 'tvBeginTop'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvContinueTop = Utils.findRequiredViewAsType(source, R.id.tv_continue_top, "field 'tvContinueTop'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlCont = Utils.findRequiredViewAsType(source, R.id.rl_cont, "field 'rlCont'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // viewLine is stored as a plain View, so it needs no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.dealPhotoItem = Utils.findRequiredViewAsType(source, R.id.dealPhotoItem, "field 'dealPhotoItem'", DealPhotoItem.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the fields below are cleared
    // on that reference whatever the base unbind does to this.target.
    T target = this.target;
    super.unbind();

    target.tvOk = null;
    target.toolbar = null;
    target.mapView = null;
    target.btnZoom = null;
    target.btnTraffic = null;
    target.imgLogo = null;
    target.tvEventType = null;
    target.tvEventPile = null;
    target.tvDirection = null;
    target.tvBeginTop = null;
    target.tvBeginTime = null;
    target.tvContinueTop = null;
    target.tvEndTime = null;
    target.tvDepartment = null;
    target.tvHeader = null;
    target.tvPhone = null;
    target.rlCont = null;
    target.tvContent = null;
    target.tvHistory = null;
    target.viewLine = null;
    target.dealPhotoItem = null;

    // Detaching the listener drops the anonymous class's reference to target before the view
    // reference itself is released.
    view2131558570.setOnClickListener(null);
    view2131558570 = null;
  }
}
