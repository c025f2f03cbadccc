/*
 * Binds the event-detail screen's views with Butter Knife on top of the base map binding. The
 * constructor lets the base bind its views first, then stores the logo, text rows and deal-photo
 * widget on the target. It wires btn_zoom's taps to target.doClick(). unbind() runs the base
 * unbind, clears these fields on a local copy of the target, and detaches the zoom listener.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.DealPhotoItem;

/**
 * Each subclass activity of EventDetailActivity can be bound through this class, since T is any
 * EventDetailActivity.
 */
public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> extends BaseMapActivity_ViewBinding<T> {
  private View btnZoomView;

  @UiThread
  public EventDetailActivity_ViewBinding(final T target, View source) {
    // The base binding runs first and sets up target handling and the base activity's views.
    super(target, source);

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_event_logo, "field 'imgLogo'", ImageView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
    target.tvEventPile = Utils.findRequiredViewAsType(source, R.id.tv_event_pile, "field 'tvEventPile'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.dealPhotoItem = Utils.findRequiredViewAsType(source, R.id.dealPhotoItem, "field 'dealPhotoItem'", DealPhotoItem.class);
    // btn_zoom has no field, only a click method, so the view is kept in btnZoomView just to
    // detach the listener later.
    View view = Utils.findRequiredView(source, R.id.btn_zoom, "method 'doClick'");
    btnZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a fast double tap calls doClick() only once.
        target.doClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is what the field clears below use after super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.imgLogo = null;
    target.tvEventType = null;
    target.tvEventPile = null;
    target.tvDirection = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvDepartment = null;
    target.tvHeader = null;
    target.tvPhone = null;
    target.tvContent = null;
    target.dealPhotoItem = null;

    // Detaching the listener stops a late tap from calling doClick() on a target whose views are
    // now null.
    btnZoomView.setOnClickListener(null);
    btnZoomView = null;
  }
}
