/*
 * Looks up the service-area detail screen's views in the inflated layout and stores them in the
 * activity's fields, after the map base binding has bound its own views. unbind later nulls those
 * fields in turn. The zoom button both fills a field and gets a debounced click listener that
 * calls clickMapZoom. Its view is therefore also kept in btnZoomView, so the listener can be
 * detached again.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class ServiceAreaDetailActivity_ViewBinding<T extends ServiceAreaDetailActivity> extends BaseMapActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the click listener attached in the constructor.
     */
    private View btnZoomView;

    @UiThread
    public ServiceAreaDetailActivity_ViewBinding(final T target, View source) {
        // The base map activity's views are bound first, and the parent keeps the target that
        // unbind reads back.
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the quoted text names the field in that error.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        // Lookup and cast are done as separate steps here because the same view also receives a
        // click listener, and the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'clickMapZoom'");
        target.btnZoom = Utils.castView(view, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
        btnZoomView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls clickMapZoom
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.clickMapZoom();
            }
        });

        target.tvCameraPile = Utils.findRequiredViewAsType(source, R.id.tv_camera_pile, "field 'tvCameraPile'", TextView.class);
        target.imgMark = Utils.findRequiredViewAsType(source, R.id.img_mark, "field 'imgMark'", ImageView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
        target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
        target.tvServiceDevice = Utils.findRequiredViewAsType(source, R.id.tv_service_device, "field 'tvServiceDevice'", TextView.class);
        target.imgOilStation = Utils.findRequiredViewAsType(source, R.id.img_oil_station, "field 'imgOilStation'", ImageView.class);
        target.tvOilStation = Utils.findRequiredViewAsType(source, R.id.tv_oil_station, "field 'tvOilStation'", TextView.class);
        target.tvOilType = Utils.findRequiredViewAsType(source, R.id.tv_oil_type, "field 'tvOilType'", TextView.class);
        target.imgPark = Utils.findRequiredViewAsType(source, R.id.img_park, "field 'imgPark'", ImageView.class);
        target.tvPark = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'tvPark'", TextView.class);
        target.tvParkNum = Utils.findRequiredViewAsType(source, R.id.tv_park_num, "field 'tvParkNum'", TextView.class);
        target.llPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_photo_container, "field 'llPhotoContainer'", LinearLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);

    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind(), so the field resets below still have an
        // object to work on even if the parent drops its own reference.
        T target = this.target;
        super.unbind();
        target.emptyLayout = null;
        target.btnZoom = null;
        target.tvCameraPile = null;
        target.imgMark = null;
        target.tvServiceName = null;
        target.tvPile = null;
        target.tvDirection = null;
        target.tvServiceDevice = null;
        target.imgOilStation = null;
        target.tvOilStation = null;
        target.tvOilType = null;
        target.imgPark = null;
        target.tvPark = null;
        target.tvParkNum = null;
        target.llPhotoContainer = null;
        target.tvCity = null;

        // Detaching the listener releases the anonymous class that captured the activity.
        this.btnZoomView.setOnClickListener(null);
        this.btnZoomView = null;
    }
}
