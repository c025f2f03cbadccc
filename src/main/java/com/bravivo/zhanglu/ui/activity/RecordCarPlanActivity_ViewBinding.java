/*
 * Connects an activity instance to its layout. The constructor looks up each view by id, stores it
 * in the matching field, and wires six clickable views to the activity's single onClick. Views
 * that also receive click listeners are kept in fields so that unbind can detach them. unbind
 * clears every field and listener and then drops the target, so a second call throws.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

/**
 * Typed on T so the same binder fits the activity and any subclass of it.
 */
public class RecordCarPlanActivity_ViewBinding<T extends RecordCarPlanActivity> implements Unbinder {
  protected T target;

  /**
   * References to the six click targets, kept because unbind nulls the target's own fields before
   * it removes the listeners.
   */
  private View view2131558614;

  private View view2131558617;

  private View view2131558711;

  private View view2131558712;

  private View view2131558713;

  private View view2131558619;

  @UiThread
  public RecordCarPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing from source or the view
    // has another type, so a layout mismatch shows up when binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", AutoCompleteTextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // A view that has both a field and a click handler is found once, cast separately, remembered
    // for unbind, and then given a listener; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    view2131558614 = view;
    // The debouncing wrapper passes the click through doClick to the activity's shared onClick,
    // which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
    target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    view2131558617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_time, "field 'rlBackTime' and method 'onClick'");
    target.rlBackTime = Utils.castView(view, R.id.rl_back_time, "field 'rlBackTime'", RelativeLayout.class);
    view2131558711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress' and method 'onClick'");
    target.tvStartAddress = Utils.castView(view, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    view2131558712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress' and method 'onClick'");
    target.tvEndAddress = Utils.castView(view, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    view2131558713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDriver = Utils.findRequiredViewAsType(source, R.id.et_driver, "field 'etDriver'", EditText.class);
    target.etDriverPhone = Utils.findRequiredViewAsType(source, R.id.et_driver_phone, "field 'etDriverPhone'", EditText.class);
    target.etCarUser = Utils.findRequiredViewAsType(source, R.id.et_car_user, "field 'etCarUser'", EditText.class);
    target.etUseDesc = Utils.findRequiredViewAsType(source, R.id.et_use_desc, "field 'etUseDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_OK, "field 'btOK' and method 'onClick'");
    target.btOK = Utils.castView(view, R.id.bt_OK, "field 'btOK'", Button.class);
    view2131558619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll is the anchor the time picker popup is shown against.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of this method, so this guard makes a repeated unbind throw
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etCarNo = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.tvBackTime = null;
    target.rlBackTime = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.etDriver = null;
    target.etDriverPhone = null;
    target.etCarUser = null;
    target.etUseDesc = null;
    target.btOK = null;
    target.ll = null;

    // Removing the listeners releases the anonymous classes that hold the final target reference.
    view2131558614.setOnClickListener(null);
    view2131558614 = null;
    view2131558617.setOnClickListener(null);
    view2131558617 = null;
    view2131558711.setOnClickListener(null);
    view2131558711 = null;
    view2131558712.setOnClickListener(null);
    view2131558712 = null;
    view2131558713.setOnClickListener(null);
    view2131558713 = null;
    view2131558619.setOnClickListener(null);
    view2131558619 = null;

    this.target = null;
  }
}
