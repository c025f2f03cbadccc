/*
 * Extends the base map binding for the toll-station detail screen. The superclass constructor runs
 * first; then this class binds the detail views and wires four buttons to the activity's click
 * methods through debouncing listeners. unbind first calls the superclass and then clears the
 * fields and listeners added here. The up and down buttons are bound both as fields and as click
 * targets. The monitoring and zoom buttons only get listeners.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class TollStationDetailActivity_ViewBinding<T extends TollStationDetailActivity> extends BaseMapActivity_ViewBinding<T> {

    /**
     * Views that carry listeners are kept here so unbind can detach them after the activity's
     * fields have been cleared.
     */
    private View btnUpStationView;
    private View btnDownStationView;
    private View btnMonitoringView;
    private View btnZoomView;

	@UiThread
	public TollStationDetailActivity_ViewBinding(final T target, View source) {
		// The base binding runs first, so its fields are set before this class adds its own.
		super(target, source);
		target.tvTollName = Utils.findRequiredViewAsType(source, R.id.tv_toll_name, "field 'tvTollName'", TextView.class);
		target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
		target.tvStationHeader = Utils.findRequiredViewAsType(source, R.id.tv_station_header, "field 'tvStationHeader'", TextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
		// One lookup serves both the field and the click handler; the description string only
		// appears in the error thrown if the id is missing from the layout.
		View view = Utils.findRequiredView(source, R.id.btn_up_station, "field 'btnUpStation' and method 'clickUpStation'");
		target.btnUpStation = Utils.castView(view, R.id.btn_up_station, "field 'btnUpStation'", Button.class);
        btnUpStationView = view;
        // The debouncing listener drops a repeat click that arrives before the first is handled,
        // so one tap starts a single station switch and detail request.
        btnUpStationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUpStation();
            }
        });
		view = Utils.findRequiredView(source, R.id.btn_down_station, "field 'btnDownStation' and method 'clickDownStation'");
		target.btnDownStation =Utils.castView( view, R.id.btn_down_station, "field 'btnDownStation'", Button.class);
        btnDownStationView = view;
        btnDownStationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDownStation();
            }
        });
		// Looked up by id and cast to EmptyLayout; a view of another type makes the lookup fail
		// instead of binding the wrong view.
		target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
		target.tvAutoCardLane = Utils.findRequiredViewAsType(source, R.id.tv_auto_card_lane, "field 'tvAutoCardLane'", TextView.class);
		target.tvPersonCarLane = Utils.findRequiredViewAsType(source, R.id.tv_person_car_lane, "field 'tvPersonCarLane'", TextView.class);
		target.tvEtcEntrance = Utils.findRequiredViewAsType(source, R.id.tv_etc_entrance, "field 'tvEtcEntrance'", TextView.class);
		target.tvPersonExit = Utils.findRequiredViewAsType(source, R.id.tv_person_exit, "field 'tvPersonExit'", TextView.class);
		target.tvWeighLane = Utils.findRequiredViewAsType(source, R.id.tv_weigh_lane, "field 'tvWeighLane'", TextView.class);
		target.tvEtcExit =Utils.findRequiredViewAsType( source, R.id.tv_etc_exit, "field 'tvEtcExit'", TextView.class);
		target.llPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_photo_container, "field 'llPhotoContainer'", LinearLayout.class);
		target.llSquarePicture = Utils.findRequiredViewAsType(source, R.id.ll_square_picture, "field 'llSquarePicture'", LinearLayout.class);
		// No field is bound here; the view is kept only to attach and later remove its listener.
		view = Utils.findRequiredView(source, R.id.btn_monitoring, "method 'doClickMonitoring'");
        btnMonitoringView = view;
        btnMonitoringView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClickMonitoring();
            }
        });
		view = Utils.findRequiredView(source, R.id.btn_zoom, "method 'clickMapZoom'");
        btnZoomView = view;
        btnZoomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMapZoom();
            }
        });
	}

	@Override
	public void unbind() {
		// Read into a local before super.unbind, so the fields below can still be cleared whatever
		// the superclass does with its stored reference.
		T target = this.target;
		super.unbind();

		target.tvTollName = null;
		target.tvPile = null;
		target.tvStationHeader = null;
		target.tvPhone = null;
		target.btnUpStation = null;
		target.btnDownStation = null;
		target.emptyLayout = null;
		target.tvAutoCardLane = null;
		target.tvPersonCarLane = null;
		target.tvEtcEntrance = null;
		target.tvPersonExit = null;
		target.tvWeighLane = null;
		target.tvEtcExit = null;
		target.llPhotoContainer = null;
		target.llSquarePicture = null;
        // Detaching each listener stops the button from holding a reference to the activity
        // through the anonymous listener.
        btnUpStationView.setOnClickListener(null);
        btnUpStationView  = null;
        btnDownStationView.setOnClickListener(null);
		btnDownStationView  = null;
        btnMonitoringView.setOnClickListener(null);
		btnMonitoringView  = null;
        btnZoomView.setOnClickListener(null);
		btnZoomView  = null;
	}
}
