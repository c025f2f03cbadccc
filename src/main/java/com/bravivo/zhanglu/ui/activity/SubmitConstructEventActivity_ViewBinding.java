/*
 * Binds SubmitConstructEventActivity's form views by id: nine EditTexts, three Spinners, the begin
 * and end time TextViews, the photo and video RecyclerViews and the main LinearLayout. The two
 * time views also get debouncing click listeners that forward to the activity's onClick(View).
 * Those two views are kept in private fields of this binding so unbind can detach their listeners.
 * unbind is one-shot: it clears every target field, removes both listeners and drops the target,
 * and a second call throws.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SubmitConstructEventActivity_ViewBinding<T extends SubmitConstructEventActivity> implements Unbinder {
  protected T target;

  /**
   * Read only by unbind, which needs the view itself to remove its click listener after the target
   * field has been nulled.
   */
  private View etBeginTimeView;

  private View etEndTimeView;

  @UiThread
  public SubmitConstructEventActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etConstruct = Utils.findRequiredViewAsType(source, R.id.et_construct, "field 'etConstruct'", EditText.class);
    target.etScene = Utils.findRequiredViewAsType(source, R.id.et_scene, "field 'etScene'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBeginPile = Utils.findRequiredViewAsType(source, R.id.et_begin_pile, "field 'etBeginPile'", EditText.class);
    target.etBeginPileDistance = Utils.findRequiredViewAsType(source, R.id.et_begin_pile_distance, "field 'etBeginPileDistance'", EditText.class);
    target.etEndPile = Utils.findRequiredViewAsType(source, R.id.et_end_pile, "field 'etEndPile'", EditText.class);
    target.etEndPileDistance = Utils.findRequiredViewAsType(source, R.id.et_end_pile_distance, "field 'etEndPileDistance'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.spinnerConstructionRoad = Utils.findRequiredViewAsType(source, R.id.spinner_construction_road, "field 'spinnerConstructionRoad'", Spinner.class);
    target.spinnerDirection = Utils.findRequiredViewAsType(source, R.id.spinner_direction, "field 'spinnerDirection'", Spinner.class);
    target.spinnerRamp = Utils.findRequiredViewAsType(source, R.id.spinner_ramp, "field 'spinnerRamp'", Spinner.class);
    // Looked up as a plain View and cast separately because the same view is needed both for the
    // field and for attaching the listener; the description names both so a missing id reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.et_begin_time, "field 'etBeginTime' and method 'onClick'");
    target.etBeginTime = Utils.castView(view, R.id.et_begin_time, "field 'etBeginTime'", TextView.class);
    etBeginTimeView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'etEndTime' and method 'onClick'");
    target.etEndTime = Utils.castView(view, R.id.et_end_time, "field 'etEndTime'", TextView.class);
    etEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    // The layout id is llmains while the field is llMain; the quoted field name only feeds the
    // error message if the lookup fails.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llmains, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etConstruct = null;
    target.etScene = null;
    target.etPhone = null;
    target.etBeginPile = null;
    target.etBeginPileDistance = null;
    target.etEndPile = null;
    target.etEndPileDistance = null;
    target.etContent = null;
    target.etDescribe = null;
    target.spinnerConstructionRoad = null;
    target.spinnerDirection = null;
    target.spinnerRamp = null;
    target.etBeginTime = null;
    target.etEndTime = null;
    target.recyclerPhoto = null;
    target.recyclerVideo = null;
    target.llMain = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would keep it reachable through the view.
    etBeginTimeView.setOnClickListener(null);
    etBeginTimeView = null;
    etEndTimeView.setOnClickListener(null);
    etEndTimeView = null;

    this.target = null;
  }
}
