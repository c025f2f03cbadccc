/*
 * Groups four lists for one road position: upstream and downstream devices and upstream and
 * downstream service areas, each stored and returned as the same list reference passed in. It
 * holds the same four lists as HighwayMergeInfo, without the type, name, payload or distance.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

/**
 * 合并列表
 */

public class HighwayMergeList {
    /**
     * 上游设备
     */
    private List<DeviceBaseModel> upWayDevices;
    /**
     * 下游设备
     */
    private List<DeviceBaseModel> downWayDevices;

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
     * The bean property follows this getter's spelling, downWaySevrices; any of the four lists is
     * null until set.
     */
    public List<DMServiceAreaInfo> getDownWaySevrices() {
        return downWaySevrices;
    }

    public void setDownWaySevrices(List<DMServiceAreaInfo> downWaySevrices) {
        this.downWaySevrices = downWaySevrices;
    }

    /**
     * 上游服务区
     */
    private List<DMServiceAreaInfo> upWayServices;
    /**
     * 下游服务区
     */
    private List<DMServiceAreaInfo> downWaySevrices;
}
