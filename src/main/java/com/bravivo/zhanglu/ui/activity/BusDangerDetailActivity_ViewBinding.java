/*
 * Binds BusDangerDetailActivity's fields to views in its layout, on top of the map bindings of
 * BaseMapActivity_ViewBinding, and sends clicks on the zoom button and the camera-pile text to the
 * activity's onClick. Every lookup is required, so the layout must already contain all the ids.
 * unbind clears the same fields and detaches both listeners.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class BusDangerDetailActivity_ViewBinding<T extends BusDangerDetailActivity> extends BaseMapActivity_ViewBinding<T> {
    /**
     * These views are kept so unbind can remove the click listeners set on them.
     */
    private View btnZoomView;
    private View tvCameraPileView;

    @UiThread
    public BusDangerDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvBdCompany = Utils.findRequiredViewAsType(source, R.id.tv_bd_company, "field 'tvBdCompany'", TextView.class);
        target.tvBdContact = Utils.findRequiredViewAsType(source, R.id.tv_bd_contact, "field 'tvBdContact'", TextView.class);
        target.tvBdPhone = Utils.findRequiredViewAsType(source, R.id.tv_bd_phone, "field 'tvBdPhone'", TextView.class);
        // Views that also take a listener are fetched as plain views first and then cast for the
        // field, so the same object gets both the field and the debounced listener.
        View view = Utils.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'onClick'");
        target.btnZoom = Utils.castView(view, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
        btnZoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_camera_pile, "field 'tvCameraPile' and method 'onClick'");
        target.tvCameraPile = Utils.castView(view, R.id.tv_camera_pile, "field 'tvCameraPile'", TextView.class);
        tvCameraPileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLicenceCode = Utils.findRequiredViewAsType(source, R.id.tv_licence_code, "field 'tvLicenceCode'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() runs, so its fields can be cleared after
        // the base class has finished.
        T target = this.target;

        super.unbind();

        target.tvCarNumber = null;
        target.tvCarType = null;
        target.tvBdCompany = null;
        target.tvBdContact = null;
        target.tvBdPhone = null;
        target.btnZoom = null;
        target.tvCameraPile = null;
        target.tvLicenceCode = null;

        // Removing the listeners drops the views' hold on the anonymous listeners, which capture
        // the target.
        btnZoomView.setOnClickListener(null);
        btnZoomView = null;
        tvCameraPileView.setOnClickListener(null);
        tvCameraPileView = null;
    }
}
