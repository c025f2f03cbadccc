/*
 * Describes one service area as private fields behind getters and setters: identifiers for the
 * area, system and road, a name, a pile number with a separate int distance, an int up/down value,
 * float coordinates, a zone code, two fuel entries held as strings, two parking counts, a system
 * code and a list of picture strings. Nothing is validated, and a new instance has null strings
 * and list and zero numbers.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

public class DMServiceAreaInfo {
    private String serviceAreaUID;  // varchar(50)
    private String systemUID;       // varchar(20)
    private String roadUID;         // varchar(20)
    private String serviceAreaName; // nvarchar(50)
    private String pileNo;          // nvarchar
    private int pileDistance;
    private int isUpDown;           // int
    private float longitude;        // 东经信息
    private float latitude;         // 北纬信息
    private String zone;            // 地区编号
    private String gasoline;        // 汽油
    private String dieselOil;       // 柴油
    private int largeParking;       // 大型车位
    private int smallParking;       // 小型车位
    private String systemCode;      // varchar(20)
    private List<String> serviceAreaPictures;   // 服务区图片列表

    public String getServiceAreaUID() {
        return serviceAreaUID;
    }

    public void setServiceAreaUID(String serviceAreaUID) {
        this.serviceAreaUID = serviceAreaUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getServiceAreaName() {
        return serviceAreaName;
    }

    public void setServiceAreaName(String serviceAreaName) {
        this.serviceAreaName = serviceAreaName;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    /**
     * pileDistance is an int kept apart from the pileNo string; neither is derived from the other
     * here.
     */
    public int getPileDistance() {
        return pileDistance;
    }

    public void setPileDistance(int pileDistance) {
        this.pileDistance = pileDistance;
    }

    public int getIsUpDown() {
        return isUpDown;
    }

    public void setIsUpDown(int isUpDown) {
        this.isUpDown = isUpDown;
    }

    /**
     * Coordinates are floats, which keep about seven significant digits, so a longitude like
     * 113.123456 may come back with its last digit changed.
     */
    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getGasoline() {
        return gasoline;
    }

    public void setGasoline(String gasoline) {
        this.gasoline = gasoline;
    }

    public String getDieselOil() {
        return dieselOil;
    }

    public void setDieselOil(String dieselOil) {
        this.dieselOil = dieselOil;
    }

    public int getLargeParking() {
        return largeParking;
    }

    public void setLargeParking(int largeParking) {
        this.largeParking = largeParking;
    }

    public int getSmallParking() {
        return smallParking;
    }

    public void setSmallParking(int smallParking) {
        this.smallParking = smallParking;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes pictures
     * changes this object; it is null until setServiceAreaPictures is called.
     */
    public List<String> getServiceAreaPictures() {
        return serviceAreaPictures;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setServiceAreaPictures(List<String> serviceAreaPictures) {
        this.serviceAreaPictures = serviceAreaPictures;
    }
}
