/*
 * Attaches an AMap map to a BaseActivity screen. It forwards the activity lifecycle to the
 * MapView, registers this screen for map-loaded, map-click and marker-click callbacks with empty
 * defaults, and manages the traffic-layer button through MapUtil.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.widget.ImageButton;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.utils.MapUtil;

/**
 * 带地图的Activity：地图生命周期、路况按钮，以及地图加载、点击和marker点击回调
 */
public abstract class BaseMapActivity extends BaseActivity implements AMap.OnMapLoadedListener,
        AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    /**
     * Must be non-null when initView runs. BaseActivity binds views before it calls initView.
     */
    protected MapView mapView;
    protected ImageButton btnTraffic;
    protected AMap aMap;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must receive the saved state before getMap is called, for the map to restore itself.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        MapUtil.controlTraffic(mContext, aMap, btnTraffic);
    }

    protected void onClickBtnTraffic() {
        // Subclasses call this from their traffic button's click handler.
        MapUtil.controlTrafficByClick(mContext, aMap, btnTraffic);
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click to the map's default marker handling.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the activity is still alive.
        mapView.onDestroy();
        super.onDestroy();
    }
}
