/*
 * Binds the "other event" report screen's views into the activity's fields and sends taps on the
 * point chooser to the activity's onClick. The constructor looks up each view by id and fails if
 * one is missing from the layout. unbind undoes this: it clears the fields, detaches the click
 * listener and drops the target. It may be called only once per binding.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

/**
 * 上报事件-其他
 */
public class SubmitOtherEventActivity_ViewBinding<T extends SubmitOtherEventActivity> implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it is set to null at the end of unbind,
     * which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Held apart from target.tvChoosePoint because that field is nulled in unbind before the
     * listener is removed, so this is the only reference left to detach it.
     */
    private View tvChoosePointView;
    @UiThread
    public SubmitOtherEventActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.etOtherPile = Utils.findRequiredViewAsType(source, R.id.et_other_pile, "field 'etOtherPile'", EditText.class);
        target.etOtherNum = Utils.findRequiredViewAsType(source, R.id.et_other_num, "field 'etOtherNum'", EditText.class);
        target.spiDirection = Utils.findRequiredViewAsType(source, R.id.spi_line_direction, "field 'spiDirection'", Spinner.class);
        target.spinnerConstructionRoad = Utils.findRequiredViewAsType(source, R.id.spinner_construction_road, "field 'spinnerConstructionRoad'", Spinner.class);
        target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
        target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
        target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
        // Looked up once as a plain View, then cast, because the same view backs both the field
        // and the click handler; the description string only appears in the error thrown if the id
        // is missing.
        View view = Utils.findRequiredView(source, R.id.tv_choose_point, "field 'tvChoosePoint' and method 'onClick'");
        target.tvChoosePoint = Utils.castView(view, R.id.tv_choose_point, "field 'tvChoosePoint'", TextView.class);
        tvChoosePointView = view;
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled, so onClick does not run twice for a double tap.
        tvChoosePointView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of clearing fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.etOtherPile = null;
        target.etOtherNum = null;
        target.spiDirection = null;
        target.spinnerConstructionRoad = null;
        target.etDescribe = null;
        target.recyclerPhoto = null;
        target.recyclerVideo = null;
        target.tvChoosePoint = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbinding.
        tvChoosePointView.setOnClickListener(null);
        tvChoosePointView = null;
        this.target = null;
    }
}
