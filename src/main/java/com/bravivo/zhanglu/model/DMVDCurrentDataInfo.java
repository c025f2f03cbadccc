/*
 * Holds one current sample for a device lane as private fields with getters and setters: a device
 * id and UIDs, a byte direction number, a lane number, volume, speed, a float occupancy, time id
 * and last-update strings, and a total volume. Values are stored as given, with no checks or
 * conversions.
 */
package com.bravivo.zhanglu.model;

/**
 * 交通流
 */
public class DMVDCurrentDataInfo {

    private int DEVICE_ID;           //VDPCLASS.DEVICE_ID字段
    private String DeviceUID;       //VDPCLASS.UID字段
    private String SystemUID;       //VDPCLASS.SystemUID
    private byte DIRECTION_NO;     //方向
    private int LANE_NO;          //车道
    private int VOLUME;           //当前车流量
    private int SPEED;            //当前时间速度
    private float OCCUPANCY;       // 占有率
    private String TIME_ID;        //时间
    private String LAST_UPDATE;    //最后一次更新时间
    private int TOTAL_VOLUME;

    public int getDEVICE_ID() {
        return DEVICE_ID;
    }

    public void setDEVICE_ID(int DEVICE_ID) {
        this.DEVICE_ID = DEVICE_ID;
    }

    public String getDeviceUID() {
        return DeviceUID;
    }

    public void setDeviceUID(String deviceUID) {
        DeviceUID = deviceUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public byte getDIRECTION_NO() {
        return DIRECTION_NO;
    }

    /**
     * The setter takes a byte, so a caller holding an int must cast it; values above 127 wrap, so
     * 200 is stored as -56.
     */
    public void setDIRECTION_NO(byte DIRECTION_NO) {
        this.DIRECTION_NO = DIRECTION_NO;
    }

    public int getLANE_NO() {
        return LANE_NO;
    }

    public void setLANE_NO(int LANE_NO) {
        this.LANE_NO = LANE_NO;
    }

    public int getVOLUME() {
        return VOLUME;
    }

    public void setVOLUME(int VOLUME) {
        this.VOLUME = VOLUME;
    }

    public int getSPEED() {
        return SPEED;
    }

    public void setSPEED(int SPEED) {
        this.SPEED = SPEED;
    }

    public float getOCCUPANCY() {
        return OCCUPANCY;
    }

    public void setOCCUPANCY(float OCCUPANCY) {
        this.OCCUPANCY = OCCUPANCY;
    }

    /**
     * TIME_ID and LAST_UPDATE are kept as raw strings with no parsing.
     */
    public String getTIME_ID() {
        return TIME_ID;
    }

    public void setTIME_ID(String TIME_ID) {
        this.TIME_ID = TIME_ID;
    }

    public String getLAST_UPDATE() {
        return LAST_UPDATE;
    }

    public void setLAST_UPDATE(String LAST_UPDATE) {
        this.LAST_UPDATE = LAST_UPDATE;
    }

    /**
     * TOTAL_VOLUME is stored independently; nothing here sums VOLUME values into it.
     */
    public int getTOTAL_VOLUME() {
        return TOTAL_VOLUME;
    }

    public void setTOTAL_VOLUME(int TOTAL_VOLUME) {
        this.TOTAL_VOLUME = TOTAL_VOLUME;
    }
}
