/*
 * Detailed record of one toll station: identity, pile number and distance, lane counts by kind,
 * the person on duty with a mobile phone, and picture paths. Every field has a getter and setter
 * with no checks, so counts are stored exactly as supplied, even if negative or inconsistent with
 * each other.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

/**
 * 收费站详情
 */
public class TollStationDetailModel {
    private String tollStationUID;
    private String tollStationName;
    /**
     * Pile number is text while pile distance beside it is an int; the two are stored separately
     * and never combined here.
     */
    private String pileNo;
    private int pileDistance;
    /**
     * Lane counts by kind; each is an independent int defaulting to 0, and no total is derived
     * from them in this class.
     */
    private int autoLaneCount;
    private int entranceLaneCount;
    /**
     * ETC fields use uppercase initials, so their accessors are getETCEntranceCount and
     * getETCExitCount rather than a camel-case form.
     */
    private int ETCEntranceCount;
    private int ETCExitCount;
    private int weightLaneCount;
    private int exitLaneCount;
    /**
     * Duty person's name and mobile phone are plain strings with no format check.
     */
    private String dutyPersonName;
    private String mobilePhone;
    /**
     * Picture paths as strings; the list reference is kept and returned as is, and stays null
     * until set.
     */
    private List<String> tollStationPictures;

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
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

    public int getAutoLaneCount() {
        return autoLaneCount;
    }

    public void setAutoLaneCount(int autoLaneCount) {
        this.autoLaneCount = autoLaneCount;
    }

    public int getEntranceLaneCount() {
        return entranceLaneCount;
    }

    public void setEntranceLaneCount(int entranceLaneCount) {
        this.entranceLaneCount = entranceLaneCount;
    }

    public int getETCEntranceCount() {
        return ETCEntranceCount;
    }

    public void setETCEntranceCount(int ETCEntranceCount) {
        this.ETCEntranceCount = ETCEntranceCount;
    }

    public int getETCExitCount() {
        return ETCExitCount;
    }

    public void setETCExitCount(int ETCExitCount) {
        this.ETCExitCount = ETCExitCount;
    }

    public int getWeightLaneCount() {
        return weightLaneCount;
    }

    public void setWeightLaneCount(int weightLaneCount) {
        this.weightLaneCount = weightLaneCount;
    }

    public int getExitLaneCount() {
        return exitLaneCount;
    }

    public void setExitLaneCount(int exitLaneCount) {
        this.exitLaneCount = exitLaneCount;
    }

    public String getDutyPersonName() {
        return dutyPersonName;
    }

    public void setDutyPersonName(String dutyPersonName) {
        this.dutyPersonName = dutyPersonName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public List<String> getTollStationPictures() {
        return tollStationPictures;
    }

    public void setTollStationPictures(List<String> tollStationPictures) {
        this.tollStationPictures = tollStationPictures;
    }
}
