/*
 * Basic toll station record: its UID, the UID of its road, name, pile number and distance, and
 * longitude and latitude, all through plain getters and setters.
 */
package com.bravivo.zhanglu.model;

/**
 * 收费站实体类
 */
public class TollStationModel {
    private String tollStationUID;
    /**
     * Links the station to a road by UID only; no road object is held.
     */
    private String roadUID;
    private String tollStationName;
    private String pileNo;
    private int pileDistance;
    /**
     * Coordinates are doubles defaulting to 0.0; unlike the detail model, this record has a
     * position but no lane counts or duty contact.
     */
    private double longitude;
    private double latitude;

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public int getPileDistance() {
        return pileDistance;
    }

    public void setPileDistance(int pileDistance) {
        this.pileDistance = pileDistance;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
