/*
 * Holds a vehicle's detail view: a driving-record object, a list of picture path strings, an int
 * OD_Rate and double coordinates, each stored and returned as given.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

/**
 * 车辆详情实体类
 */
public class IntVclDetailInfo {

    /**
     * 行驶记录实体
     */
    private IntVclDrivedRecordInfo DrivedRecordInfo;

    public IntVclDrivedRecordInfo getDrivedRecordInfo() {
        return DrivedRecordInfo;
    }

    public void setDrivedRecordInfo(IntVclDrivedRecordInfo drivedRecordInfo) {
        DrivedRecordInfo = drivedRecordInfo;
    }

    /**
     * 图片路径列表
     */
    private List<String> PicturePath;

    /**
     * Returns the stored list itself, null until set, so callers adding paths through it change
     * this object.
     */
    public List<String> getPicturePath() {
        return PicturePath;
    }

    public void setPicturePath(List<String> picturePath) {
        PicturePath = picturePath;
    }

    private int OD_Rate;

    public int getOD_Rate() {
        return OD_Rate;
    }

    public void setOD_Rate(int OD_Rate) {
        this.OD_Rate = OD_Rate;
    }

    /**
     * Unset coordinates read 0.0, not null.
     */
    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    private double Longitude;
    private double Latitude;
}
