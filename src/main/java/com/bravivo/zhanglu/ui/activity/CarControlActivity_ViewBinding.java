package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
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
 * Binds the car control screen's views into its activity after the base map binding has run: it
 * looks up the toolbar, ten image buttons, several layouts and the speed, plate, type, direction
 * and power views, and routes clicks on the buttons and the bottom container to the activity's
 * single onClick. Each clickable view is also kept in a private field so unbind can detach its
 * listener; unbind clears the activity's fields and those listeners after the base unbind.
 */
public class CarControlActivity_ViewBinding<T extends CarControlActivity> extends BaseMapActivity_ViewBinding<T> {
  /**
   * Clickable views kept only so unbind can remove their listeners and drop the reference; there
   * is one field per view that gets a click listener.
   */
  private View btnMoreView;

  private View btnCarYhView;

  private View btnCarJyView;

  private View btnCarLzView;

  private View btnCarXzView;

  private View btnCarRefreshView;

  private View btnCarRecordView;

  private View btnCarSearchView;

  private View btnZoomBigView;

  private View btnZoomSmallView;

  private View layoutBottomContainerView;

  @UiThread
  public CarControlActivity_ViewBinding(final T target, View source) {
    // Base map bindings are made first, so its fields exist before this screen's own views are
    // looked up.
    super(target, source);

    // Reused for each clickable view: found once, cast into the target field, remembered, then
    // given a listener.
    View view;
    // toolbar is bound with a plain lookup and gets no click listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and onClick so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    // castView checks the type; a view of another class under btn_more throws rather than being
    // stored.
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    btnMoreView = view;
    // ButterKnife's debouncing listener forwards to the activity's onClick with the tapped view,
    // so onClick must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four car buttons below follow the same find, cast, remember and wire steps as btnMore.
    view = Utils.findRequiredView(source, R.id.btn_car_yh, "field 'btnCarYh' and method 'onClick'");
    target.btnCarYh = Utils.castView(view, R.id.btn_car_yh, "field 'btnCarYh'", ImageButton.class);
    btnCarYhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_jy, "field 'btnCarJy' and method 'onClick'");
    target.btnCarJy = Utils.castView(view, R.id.btn_car_jy, "field 'btnCarJy'", ImageButton.class);
    btnCarJyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_lz, "field 'btnCarLz' and method 'onClick'");
    target.btnCarLz = Utils.castView(view, R.id.btn_car_lz, "field 'btnCarLz'", ImageButton.class);
    btnCarLzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_xz, "field 'btnCarXz' and method 'onClick'");
    target.btnCarXz = Utils.castView(view, R.id.btn_car_xz, "field 'btnCarXz'", ImageButton.class);
    btnCarXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Refresh, record and search buttons also share onClick, so the activity branches on their
    // ids.
    view = Utils.findRequiredView(source, R.id.btn_car_refresh, "field 'btnCarRefresh' and method 'onClick'");
    target.btnCarRefresh = Utils.castView(view, R.id.btn_car_refresh, "field 'btnCarRefresh'", ImageButton.class);
    btnCarRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_record, "field 'btnCarRecord' and method 'onClick'");
    target.btnCarRecord = Utils.castView(view, R.id.btn_car_record, "field 'btnCarRecord'", ImageButton.class);
    btnCarRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_search, "field 'btnCarSearch' and method 'onClick'");
    target.btnCarSearch = Utils.castView(view, R.id.btn_car_search, "field 'btnCarSearch'", ImageButton.class);
    btnCarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Zoom buttons take the same path; their handling too lives in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.btn_zoom_big, "field 'btnZoomBig' and method 'onClick'");
    target.btnZoomBig = Utils.castView(view, R.id.btn_zoom_big, "field 'btnZoomBig'", ImageButton.class);
    btnZoomBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_small, "field 'btnZoomSmall' and method 'onClick'");
    target.btnZoomSmall = Utils.castView(view, R.id.btn_zoom_small, "field 'btnZoomSmall'", ImageButton.class);
    btnZoomSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four layouts bound with plain lookups; they get no listener and so have no private field
    // here.
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
    target.layoutBelow = Utils.findRequiredViewAsType(source, R.id.layout_below, "field 'layoutBelow'", LinearLayout.class);
    // The empty-state layout is held as mEmptyLayout on this activity, not emptyLayout as on the
    // alarm screen.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.layoutEvent = Utils.findRequiredViewAsType(source, R.id.layout_event, "field 'layoutEvent'", LinearLayout.class);
    // The bottom container is the only non-button view wired to onClick; it is cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_bottom_container, "field 'layoutBottomContainer' and method 'onClick'");
    target.layoutBottomContainer = Utils.castView(view, R.id.layout_bottom_container, "field 'layoutBottomContainer'", RelativeLayout.class);
    layoutBottomContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views and the power frame take display values; any missing id makes the constructor
    // throw before the binding can be used.
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarDirection = Utils.findRequiredViewAsType(source, R.id.tv_car_direction, "field 'tvCarDirection'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.flPower = Utils.findRequiredViewAsType(source, R.id.fl_power, "field 'flPower'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the clearing below does not rely on
    // the field after the base unbind has run.
    T target = this.target;

    // Base bindings are released before this screen's own, the same order in which the constructor
    // set them up.
    super.unbind();

    // Every field set in the constructor is nulled so the activity no longer holds these views.
    target.toolbar = null;
    target.btnMore = null;
    target.btnCarYh = null;
    target.btnCarJy = null;
    target.btnCarLz = null;
    target.btnCarXz = null;
    target.btnCarRefresh = null;
    target.btnCarRecord = null;
    target.btnCarSearch = null;
    target.btnZoomBig = null;
    target.btnZoomSmall = null;
    target.layoutLeft = null;
    target.layoutBelow = null;
    target.mEmptyLayout = null;
    target.layoutEvent = null;
    target.layoutBottomContainer = null;
    target.tvSpeed = null;
    target.tvCarNumber = null;
    target.tvCarType = null;
    target.tvCarDirection = null;
    target.tvPower = null;
    target.flPower = null;

    // Listeners come off each remembered view before its reference is dropped, so these fields are
    // all null after one unbind.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnCarYhView.setOnClickListener(null);
    btnCarYhView = null;
    btnCarJyView.setOnClickListener(null);
    btnCarJyView = null;
    btnCarLzView.setOnClickListener(null);
    btnCarLzView = null;
    btnCarXzView.setOnClickListener(null);
    btnCarXzView = null;
    btnCarRefreshView.setOnClickListener(null);
    btnCarRefreshView = null;
    btnCarRecordView.setOnClickListener(null);
    btnCarRecordView = null;
    btnCarSearchView.setOnClickListener(null);
    btnCarSearchView = null;
    btnZoomBigView.setOnClickListener(null);
    btnZoomBigView = null;
    btnZoomSmallView.setOnClickListener(null);
    btnZoomSmallView = null;
    // The bottom container's listener is cleared last, matching the order in which the views were
    // wired.
    layoutBottomContainerView.setOnClickListener(null);
    layoutBottomContainerView = null;
  }
}
