/*
 * Plain record of one internal vehicle's dynamic data: plate number, integer type and direction
 * codes, an OD_Rate value, a state code and its position as longitude and latitude.
 */
package com.bravivo.zhanglu.model;

/**
 * 内部车辆动态，state 2 表示车辆已离开
 */
public class IntVclDynamicHistory {
    private String vehicleNo;
    private int vehicleType;
    private int direction;
    /**
     * Spelled OD_Rate in the field and in both accessors; keep all three in step if it is ever
     * renamed.
     */
    private int OD_Rate;
    private int state;
    /**
     * Position is held as doubles that default to 0.0 when never set, which cannot be told apart
     * from a real zero coordinate.
     */
    private double longitude;
    private double latitude;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getOD_Rate() {
        return OD_Rate;
    }

    public void setOD_Rate(int OD_Rate) {
        this.OD_Rate = OD_Rate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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
