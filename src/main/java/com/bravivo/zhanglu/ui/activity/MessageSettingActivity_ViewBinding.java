package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MessageSettingActivity_ViewBinding<T extends MessageSettingActivity> implements Unbinder {
  protected T target;

  private View togBusDangerView;

  private View togHelpView;

  private View togMaintainView;

  private View togAdministrationView;

  private View togRoadAdministrationView;

  private View togConstructionView;

  private View togTrafficView;

  @UiThread
  public MessageSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tog_bus_danger, "field 'togBusDanger' and method 'onClick'");
    target.togBusDanger = Utils.castView(view, R.id.tog_bus_danger, "field 'togBusDanger'", ToggleButton.class);
    togBusDangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_help, "field 'togHelp' and method 'onClick'");
    target.togHelp = Utils.castView(view, R.id.tog_help, "field 'togHelp'", ToggleButton.class);
    togHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_maintain, "field 'togMaintain' and method 'onClick'");
    target.togMaintain = Utils.castView(view, R.id.tog_maintain, "field 'togMaintain'", ToggleButton.class);
    togMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_administration, "field 'togAdministration' and method 'onClick'");
    target.togAdministration = Utils.castView(view, R.id.tog_administration, "field 'togAdministration'", ToggleButton.class);
    togAdministrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_road_administration, "field 'togRoadAdministration' and method 'onClick'");
    target.togRoadAdministration = Utils.castView(view, R.id.tog_road_administration, "field 'togRoadAdministration'", ToggleButton.class);
    togRoadAdministrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_construction, "field 'togConstruction' and method 'onClick'");
    target.togConstruction = Utils.castView(view, R.id.tog_construction, "field 'togConstruction'", ToggleButton.class);
    togConstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_traffic, "field 'togTraffic' and method 'onClick'");
    target.togTraffic = Utils.castView(view, R.id.tog_traffic, "field 'togTraffic'", ToggleButton.class);
    togTrafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.togBusDanger = null;
    target.togHelp = null;
    target.togMaintain = null;
    target.togAdministration = null;
    target.togRoadAdministration = null;
    target.togConstruction = null;
    target.togTraffic = null;
    target.emptyLayout = null;

    togBusDangerView.setOnClickListener(null);
    togBusDangerView = null;
    togHelpView.setOnClickListener(null);
    togHelpView = null;
    togMaintainView.setOnClickListener(null);
    togMaintainView = null;
    togAdministrationView.setOnClickListener(null);
    togAdministrationView = null;
    togRoadAdministrationView.setOnClickListener(null);
    togRoadAdministrationView = null;
    togConstructionView.setOnClickListener(null);
    togConstructionView = null;
    togTrafficView.setOnClickListener(null);
    togTrafficView = null;

    this.target = null;
  }
}
