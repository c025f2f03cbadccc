/*
 * Bundles a zoom type string, an AMap LatLng position and an arbitrary model object into one
 * value, read back through its getters.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.amap.api.maps.model.LatLng;

public class EventZoomMap {
    private String zoomType;
    private LatLng latLng;
    /**
     * Typed as Object, so a receiver must check or cast it, and it may be null.
     */
    private Object model;

    public EventZoomMap(String zoomType, LatLng latLng, Object model) {
        this.zoomType = zoomType;
        this.latLng = latLng;
        this.model = model;
    }

    public String getZoomType() {
        return zoomType;
    }

    public void setZoomType(String zoomType) {
        this.zoomType = zoomType;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }
}
