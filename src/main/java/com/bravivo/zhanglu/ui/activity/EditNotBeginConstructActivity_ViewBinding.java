/*
 * Wires the views of EditNotBeginConstructActivity to its fields and later clears them, through
 * ButterKnife's Unbinder contract. The constructor looks up eighteen views in the given source
 * view by resource id and assigns each to the matching target field, and unbind sets every one of
 * those fields back to null. The two are meant to run in that order, once each: calling unbind on
 * an already unbound instance throws.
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
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class EditNotBeginConstructActivity_ViewBinding<T extends EditNotBeginConstructActivity> implements Unbinder {
	/**
	 * Activity whose fields are filled; non-null from construction until unbind, which uses null
	 * as the marker that the bindings are gone.
	 */
	protected T target;

	/**
	 * Must run on the UI thread. Each lookup goes through Utils.findRequiredViewAsType, which
	 * throws an exception naming the quoted field if the id is absent from source or the view is
	 * not of the requested class, so a layout change that drops or retypes any of these ids fails
	 * here rather than later with a null field.
	 */
	@UiThread
	public EditNotBeginConstructActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
		target.etConstruct = Utils.findRequiredViewAsType(source, R.id.et_construct, "field 'etConstruct'", EditText.class);
		target.etScene = Utils.findRequiredViewAsType(source, R.id.et_scene, "field 'etScene'", EditText.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.etBeginPile = Utils.findRequiredViewAsType(source, R.id.et_begin_pile, "field 'etBeginPile'", EditText.class);
		target.etBeginPileDistance = Utils.findRequiredViewAsType(source, R.id.et_begin_pile_distance, "field 'etBeginPileDistance'", EditText.class);
		target.etEndPile = Utils.findRequiredViewAsType(source, R.id.et_end_pile, "field 'etEndPile'", EditText.class);
		target.etEndPileDistance = Utils.findRequiredViewAsType(source, R.id.et_end_pile_distance, "field 'etEndPileDistance'", EditText.class);
		// etBeginTime and etEndTime are bound as TextView, not EditText, so the activity's field
		// types for them must stay compatible with TextView.
		target.etBeginTime = Utils.findRequiredViewAsType(source, R.id.et_begin_time, "field 'etBeginTime'", TextView.class);
		target.etEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'etEndTime'", TextView.class);
		target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
		target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
		target.mains = Utils.findRequiredViewAsType(source, R.id.llmains, "field 'mains'", LinearLayout.class);
		target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
		target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
		target.spinnerConstructionRoad = Utils.findRequiredViewAsType(source, R.id.spinner_construction_road, "field 'spinnerConstructionRoad'", Spinner.class);
		target.spinnerDirection = Utils.findRequiredViewAsType(source, R.id.spinner_direction, "field 'spinnerDirection'", Spinner.class);
		target.spinnerRamp = Utils.findRequiredViewAsType(source, R.id.spinner_ramp, "field 'spinnerRamp'", Spinner.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Copying target into a local and checking it makes a second unbind call throw instead of
		// silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvOk = null;
		target.etConstruct = null;
		target.etScene = null;
		target.etPhone = null;
		target.etBeginPile = null;
		target.etBeginPileDistance = null;
		target.etEndPile = null;
		target.etEndPileDistance = null;
		target.etBeginTime = null;
		target.etEndTime = null;
		target.etContent = null;
		target.etDescribe = null;
		target.mains = null;
		target.recyclerPhoto = null;
		target.recyclerVideo = null;
		target.spinnerConstructionRoad = null;
		target.spinnerDirection = null;
		target.spinnerRamp = null;

		// Cleared last, so the binding no longer points at the activity and the guard above trips
		// on any repeat call.
		this.target = null;
	}
}
