/*
 * Binds MainMineFragment's profile labels, settings rows, empty layout, container and image, and
 * wires eight views to debouncing click listeners that forward to the fragment's onClick. Six of
 * the clickable views are also target fields; layout_about and btn_exit are bound only for their
 * clicks and have no field. Every clickable view is also kept in a private field of this binding
 * so unbind can detach its listener. unbind is one-shot: it clears ten target fields, removes the
 * eight listeners and then drops the target.
 */
package com.bravivo.zhanglu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MainMineFragment_ViewBinding<T extends MainMineFragment> implements Unbinder {
    protected T target;

    /**
     * Each is set once in the constructor and read only by unbind; there are eight, one for each
     * listener attached.
     */
    private View layoutApplyForView;
    private View layoutPasswordEditView;
    private View layoutMessageSettingView;
    private View layoutOfflineMapView;
    private View layoutOpinionFeedbackView;
    private View imageViewView;
    private View layoutAboutView;
    private View btnExitView;

    @UiThread
    public MainMineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserDepartment = Utils.findRequiredViewAsType(source, R.id.tv_user_department, "field 'tvUserDepartment'", TextView.class);
        // The description names both the field and the method, so the exception for a missing id
        // says which binding failed.
        view = Utils.findRequiredView(source, R.id.layout_apply_for, "field 'layoutApplyFor' and method 'onClick'");
        target.layoutApplyFor = Utils.castView(view, R.id.layout_apply_for, "field 'layoutApplyFor'", RelativeLayout.class);
        layoutApplyForView = view;
        // All eight views share the one onClick(View), which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Debouncing means a quick double tap on a row reaches onClick only once.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_password_edit, "field 'layoutPasswordEdit' and method 'onClick'");
        target.layoutPasswordEdit = Utils.castView(view, R.id.layout_password_edit, "field 'layoutPasswordEdit'", RelativeLayout.class);
        layoutPasswordEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Not clickable, so it uses the one-step typed lookup like the two labels.
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_message_setting, "field 'layoutMessageSetting' and method 'onClick'");
        target.layoutMessageSetting = Utils.castView(view, R.id.layout_message_setting, "field 'layoutMessageSetting'", RelativeLayout.class);
        layoutMessageSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_offline_map, "field 'layoutOfflineMap' and method 'onClick'");
        target.layoutOfflineMap = Utils.castView(view, R.id.layout_offline_map, "field 'layoutOfflineMap'", RelativeLayout.class);
        layoutOfflineMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_opinion_feedback, "field 'layoutOpinionFeedback' and method 'onClick'");
        target.layoutOpinionFeedback = Utils.castView(view, R.id.layout_opinion_feedback, "field 'layoutOpinionFeedback'", RelativeLayout.class);
        layoutOpinionFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        // This view is both a target field and a click source, like the settings rows.
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
        imageViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the method is named: the target has no field for this view, so layoutAboutView is
        // its only reference.
        view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClick'");
        layoutAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // As with layout_about, the exit button exists here only for its click, with no field on
        // the fragment.
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
        btnExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUserName = null;
        target.tvUserDepartment = null;
        target.layoutApplyFor = null;
        target.layoutPasswordEdit = null;
        target.mEmptyLayout = null;
        target.layoutMessageSetting = null;
        target.layoutOfflineMap = null;
        target.layoutOpinionFeedback = null;
        target.llContainer = null;
        target.imageView = null;

        // Listeners are removed before each reference is dropped, because every listener holds the
        // fragment and a view outliving it would keep it reachable.
        layoutApplyForView.setOnClickListener(null);
        layoutApplyForView = null;
        layoutPasswordEditView.setOnClickListener(null);
        layoutPasswordEditView = null;
        layoutMessageSettingView.setOnClickListener(null);
        layoutMessageSettingView = null;
        layoutOfflineMapView.setOnClickListener(null);
        layoutOfflineMapView = null;
        layoutOpinionFeedbackView.setOnClickListener(null);
        layoutOpinionFeedbackView = null;
        imageViewView.setOnClickListener(null);
        imageViewView = null;
        layoutAboutView.setOnClickListener(null);
        layoutAboutView = null;
        btnExitView.setOnClickListener(null);
        btnExitView = null;

        // Cleared last, so the guard above makes any further unbind call throw.
        this.target = null;
    }
}
