/*
 * Fills StateTextureActivity's four view fields from the layout. Clicks on the record text and on
 * the submit button go to its single onClick(View), each through a debounced listener. Both
 * clickable views are kept in tvOkView and btnOkView so unbind can detach their listeners. unbind
 * then clears the fields and the target, and a second unbind throws.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class StateTextureActivity_ViewBinding<T extends StateTextureActivity> implements Unbinder {
    protected T target;
    private View tvOkView;
    private View btnOkView;

    @UiThread
    public StateTextureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for both clickable views, so each is copied into its own field
        // before being reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                // The clicked view is passed on unchanged so onClick can switch on its id.
                target.onClick(param1View);
            }
        });


        // The edit-text fields need no listener, so they are looked up and cast in one step.
        target.etOrganizationName = Utils.findRequiredViewAsType(source, R.id.et_texture, "field 'etOrganizationName'", EditText.class);
        target.etApplyContent = Utils.findRequiredViewAsType(source, R.id.et_texture_verify, "field 'etApplyContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onClick(param1View);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvOk = null;
        target.etOrganizationName = null;
        target.etApplyContent = null;
        target.btnOk = null;

        // Removing the listeners releases the anonymous classes that captured the activity, before
        // the stored views are dropped.
        this.tvOkView.setOnClickListener(null);
        this.tvOkView = null;
        this.btnOkView.setOnClickListener(null);
        this.btnOkView = null;

        this.target = null;
    }
}
