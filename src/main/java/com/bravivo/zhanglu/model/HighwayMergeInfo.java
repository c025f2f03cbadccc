/*
 * Carries one merged item for a RecyclerView list built on the BaseRecyclerViewAdapterHelper
 * multi-type adapter: a type, name, JSON payload and distance, plus upstream and downstream device
 * and service-area lists. getItemType returns mergeType, so the value given to setMergeType also
 * picks the item's view type in that adapter.
 */
package com.bravivo.zhanglu.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 合并信息
 */
public class HighwayMergeInfo implements MultiItemEntity {
    public int getMergeType() {
        return mergeType;
    }

    /**
     * Changing this after the item is shown changes its view type too; a new instance reports type
     * 0 until set.
     */
    public void setMergeType(int mergeType) {
        this.mergeType = mergeType;
    }

    /**
     * Raw JSON text; nothing here parses it or checks it against mergeType.
     */
    public String getMergeJson() {
        return mergeJson;
    }

    public void setMergeJson(String mergeJson) {
        this.mergeJson = mergeJson;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getMergeName() {
        return mergeName;
    }

    public void setMergeName(String mergeName) {
        this.mergeName = mergeName;
    }

    private int mergeType;
    private String mergeJson;
    private int distance;
    private String mergeName;

    @Override
    public int getItemType() {
        return mergeType;
    }

    public List<DeviceBaseModel> getUpWayDevices() {
        return upWayDevices;
    }

    public void setUpWayDevices(List<DeviceBaseModel> upWayDevices) {
        this.upWayDevices = upWayDevices;
    }

    public List<DeviceBaseModel> getDownWayDevices() {
        return downWayDevices;
    }

    public void setDownWayDevices(List<DeviceBaseModel> downWayDevices) {
        this.downWayDevices = downWayDevices;
    }

    public List<DMServiceAreaInfo> getUpWayServices() {
        return upWayServices;
    }

    public void setUpWayServices(List<DMServiceAreaInfo> upWayServices) {
        this.upWayServices = upWayServices;
    }

    /**
     * The getter's spelling gives the bean property downWaySevrices, unlike upWayServices.
     */
    public List<DMServiceAreaInfo> getDownWaySevrices() {
        return downWaySevrices;
    }

    public void setDownWaySevrices(List<DMServiceAreaInfo> downWaySevrices) {
        this.downWaySevrices = downWaySevrices;
    }

    private List<DeviceBaseModel> upWayDevices;
    private List<DeviceBaseModel> downWayDevices;
    private List<DMServiceAreaInfo> upWayServices;
    private List<DMServiceAreaInfo> downWaySevrices;
}
