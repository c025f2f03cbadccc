/*
 * Shows a zoomed map for one point, either a vehicle or a single detail item. On start, initView
 * reads the vehicle's position, type and speed from the launching Intent and places one vehicle
 * marker. A sticky EventZoomMap received by onEvent stores a position and a payload in latLng and
 * model. One zoom helper, chosen by the event's zoom type, then adds a marker for that item and
 * animates the camera to it. The single button closes the screen.
 */
package com.bravivo.zhanglu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventZoomMap;
import com.bravivo.zhanglu.model.DMServiceAreaInfo;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.TollStationModel;
import com.bravivo.zhanglu.utils.AppUtil;
import com.bravivo.zhanglu.utils.CommonUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 单个点的放大图
 */
public class MapZoomActivity extends BaseMapActivity implements AMap.OnMarkerClickListener {

    /**
     * Intent extra keys: initView reads latitude and longitude as doubles and the vehicle type as
     * an int.
     */
    public static final String EXTRA_CAR_LANG = "EXTRA_CAR_LANG";
    public static final String EXTRA_CAR_LONG = "EXTRA_CAR_LONG";
    public static final String EXTRA_CAR_INT = "EXTRA_CAR_INT";
    public static final String EXTRA_CAR_NUMBER = "EXTRA_CAR_NUMBER";
    @BindView(R.id.btn_zoom)
    ImageButton btnZoom;
    private LatLng carLatLng;
    private int carType;
    private int carSpeed;
    /**
     * onEvent sets latLng and model just before it calls a zoom helper, which reads them; the
     * runtime type of model depends on the zoom type.
     */
    private LatLng latLng;
    private Object model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_zoom;
    }

    @Override
    protected String setToolBarTitle() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppUtil.transparentBar(this);
        super.initView(savedInstanceState);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        Intent intent = getIntent();
        // A missing extra yields 0.1 or 0.2, not zero, so the fallback below applies only when a
        // caller passes an explicit 0.0.
        double lat = intent.getDoubleExtra(EXTRA_CAR_LANG, 0.1);
        double lon = intent.getDoubleExtra(EXTRA_CAR_LONG, 0.2);
        // Speed is read under a literal key that has no constant in this class, so callers must
        // use exactly this string.
        carSpeed = intent.getIntExtra("EXTRA_CAR_SPEED", 0);
        carType = intent.getIntExtra(EXTRA_CAR_INT, 0);
        carLatLng = new LatLng(lat, lon);
        // A coordinate of exactly 0.0 on either axis counts as unknown and replaces the whole
        // position with a fixed fallback. For example, lat 0.0 with lon 113.2 still uses the
        // fallback.
        if (lon == 0.0 || lat == 0.0)
            carLatLng = new LatLng(24.367673, 113.358804);
        showCarMarker();
    }

    /**
     * 车辆定位实时状态图上加点
     */
    private void showCarMarker() {
        if (carLatLng == null)
            ToastUtil.showShortToast(R.string.toast_latlon);
        else {
            BitmapDescriptor yhIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_yh);
            BitmapDescriptor zjIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_zj);
            BitmapDescriptor lzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_lz);
            BitmapDescriptor xzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_xz);

            BitmapDescriptor yhIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_yh_stop);
            BitmapDescriptor zjIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_zj_stop);
            BitmapDescriptor lzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_lz_stop);
            BitmapDescriptor xzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_xz_stop);


            MarkerOptions newMarker = new MarkerOptions();
            newMarker.position(carLatLng);
            // carType picks the icon family: 1, 2, 3 and 5 each have a moving and a stopped icon.
            // Any other value, including the default 0, adds no marker and leaves the camera where
            // it is.
            switch (carType) {
                case 1://路政
                    // Speed exactly 0 selects the stopped icon; any non-zero value, negative
                    // included, selects the moving one.
                    if (carSpeed == 0)
                        newMarker.icon(lzIconStop);
                    else
                        newMarker.icon(lzIcon);
                    aMap.addMarker(newMarker);
                    // Vehicles are framed at zoom 10, wider than the 13 used for the event-driven
                    // items below.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newMarker.getPosition(), 10f));
                    break;
                case 2://救援
                    if (carSpeed == 0)
                        newMarker.icon(zjIconStop);
                    else
                        newMarker.icon(zjIcon);
                    aMap.addMarker(newMarker);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newMarker.getPosition(), 10f));
                    break;
                case 3:
                    if (carSpeed == 0)
                        newMarker.icon(yhIconStop);
                    else
                        newMarker.icon(yhIcon);
                    aMap.addMarker(newMarker);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newMarker.getPosition(), 10f));
                    break;
                case 5://行政
                    if (carSpeed == 0)
                        newMarker.icon(xzIconStop);
                    else
                        newMarker.icon(xzIcon);
                    aMap.addMarker(newMarker);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newMarker.getPosition(), 10f));
                    break;
            }

        }
    }

    /**
     * Sticky, so an event posted before this subscriber registered is still delivered. Removing it
     * at once stops it from being delivered again to a later registration.
     */
    @Subscribe(sticky = true)
    public void onEvent(EventZoomMap zoomMap) {
        EventUtil.removeStickyEvent(zoomMap);
        String zoomType = zoomMap.getZoomType();
        latLng = zoomMap.getLatLng();
        model = zoomMap.getModel();
        // Unknown zoom types match no case and draw nothing. Each helper relies on latLng and
        // model being assigned just above.
        switch (zoomType) {
            case "BUS_ZOOM_STATION_DETAIL":
                zoomStationDetail();
                break;
            case "BUS_ZOOM_CAMERA_DETAIL":
                zoomCameraDetail();
                break;
            case "BUS_ZOOM_CONSTRUCTION_DETAIL":
                zoomConstructionDetail();
                break;
            case "BUS_ZOOM_ACCIDENT_DETAIL":
                zoomAccidentDetail();
                break;
            case "BUS_ZOOM_TWO_ONE_DETAIL":
                zoomTwoOneDetail();
                break;
            case "BUS_ZOOM_HIGH_WATCH_DETALL":
                zoomHighWayService();
                break;
        }
    }

    /**
     * Expects model to be a DMServiceAreaInfo; any other non-null type makes the cast throw. A
     * null model skips the marker and the camera move.
     */
    private void zoomHighWayService() {
        if (model != null) {
            DMServiceAreaInfo serviceAreaInfo = (DMServiceAreaInfo) model;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_service_area));
            Marker marker = aMap.addMarker(markerOptions);
            marker.showInfoWindow();
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
        }
    }

    /**
     * model must be a boxed Integer. Transport type 2 gets the danger icon and every other value
     * gets the bus icon. No info window is opened here.
     */
    private void zoomTwoOneDetail() {
        if (model != null) {
            int transType = (int) model;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            if (transType == 2) {
                markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_danger));
            } else
                markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_bus));
            aMap.addMarker(markerOptions);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
        }
    }

    /**
     * Unlike the guarded helpers, this one ignores model and needs only latLng. It opens the info
     * window straight away.
     */
    private void zoomConstructionDetail() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_record_construction));
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
    }

    /**
     * Same flow as zoomConstructionDetail but with the accident icon; model is not read.
     */
    private void zoomAccidentDetail() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_accident));
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
    }

    /**
     * model must be a DeviceBaseModel. Its pile number and pile distance are formatted into the
     * marker title through the pile_distance string. The info window is opened so the title shows
     * without a tap.
     */
    private void zoomCameraDetail() {
        if (model != null) {
            DeviceBaseModel deviceBaseModel = (DeviceBaseModel) model;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(CommonUtil.strFormat(mContext, R.string.pile_distance, deviceBaseModel.getPileNo(), deviceBaseModel.getPileDistance()));
            markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_camera));
            Marker marker = aMap.addMarker(markerOptions);
            marker.showInfoWindow();
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
        }
    }

    /**
     * model must be a TollStationModel, and its name becomes the title shown in the opened info
     * window. The icon is built with the activity itself as context rather than mContext.
     */
    private void zoomStationDetail() {
        if (model != null) {
            TollStationModel tollStationModel = (TollStationModel) model;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(tollStationModel.getTollStationName());
            markerOptions.icon(MapUtil.getMarkerIcon(this, R.drawable.marker_toll_station));
            Marker marker = aMap.addMarker(markerOptions);
            marker.showInfoWindow();
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
        }
    }

    /**
     * Returning true tells AMap the click is consumed, so only the info window opened here appears
     * and the map's default click handling is skipped.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return true;
    }

    /**
     * The btn_zoom button closes this screen rather than changing the zoom.
     */
    @OnClick(R.id.btn_zoom)
    void toBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
