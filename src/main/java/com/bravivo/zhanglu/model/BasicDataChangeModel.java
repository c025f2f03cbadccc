/*
 * Five flags, each marking whether one kind of basic data has changed: highway roads, toll
 * stations, service areas, devices or piles. The fields are public and also have getters and
 * setters, and every flag starts false.
 */
package com.bravivo.zhanglu.model;

public class BasicDataChangeModel {
    public boolean highWayRoadChange;

    public boolean tollStationChange;

    public boolean serviceAreaChange;

    public boolean deviceDataChange;

    public boolean pileChange;

    public boolean isHighWayRoadChange() {
        return highWayRoadChange;
    }

    public void setHighWayRoadChange(boolean highWayRoadChange) {
        this.highWayRoadChange = highWayRoadChange;
    }

    public boolean isTollStationChange() {
        return tollStationChange;
    }

    public void setTollStationChange(boolean tollStationChange) {
        this.tollStationChange = tollStationChange;
    }

    public boolean isServiceAreaChange() {
        return serviceAreaChange;
    }

    public void setServiceAreaChange(boolean serviceAreaChange) {
        this.serviceAreaChange = serviceAreaChange;
    }

    public boolean isDeviceDataChange() {
        return deviceDataChange;
    }

    public void setDeviceDataChange(boolean deviceDataChange) {
        this.deviceDataChange = deviceDataChange;
    }

    public boolean isPileChange() {
        return pileChange;
    }

    public void setPileChange(boolean pileChange) {
        this.pileChange = pileChange;
    }
}
