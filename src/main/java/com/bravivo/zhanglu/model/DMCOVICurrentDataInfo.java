/*
 * Holds one current reading for a device as public fields with getters and setters: a device id
 * and UIDs, two double measurements, a last-update string and two byte status codes. No value is
 * checked or converted.
 */
package com.bravivo.zhanglu.model;

public class DMCOVICurrentDataInfo {

    public int DEVICE_ID;         //CMC.DEVICE_ID字段
    public String DeviceUID;      //CMC.UID字段
    public String SystemUID;      //CMC.SystemUID
    public double CO_DATA;
    public double VI_DATA;
    public String LAST_UPDATE;
    public byte CO_STATUS;
    public byte VI_STATUS;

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

    public double getCO_DATA() {
        return CO_DATA;
    }

    public void setCO_DATA(double CO_DATA) {
        this.CO_DATA = CO_DATA;
    }

    public double getVI_DATA() {
        return VI_DATA;
    }

    public void setVI_DATA(double VI_DATA) {
        this.VI_DATA = VI_DATA;
    }

    public String getLAST_UPDATE() {
        return LAST_UPDATE;
    }

    public void setLAST_UPDATE(String LAST_UPDATE) {
        this.LAST_UPDATE = LAST_UPDATE;
    }

    /**
     * The status codes are signed bytes, so a setter argument built from an int above 127 must be
     * cast and arrives negative; for example, 200 becomes -56.
     */
    public byte getCO_STATUS() {
        return CO_STATUS;
    }

    public void setCO_STATUS(byte CO_STATUS) {
        this.CO_STATUS = CO_STATUS;
    }

    public byte getVI_STATUS() {
        return VI_STATUS;
    }

    public void setVI_STATUS(byte VI_STATUS) {
        this.VI_STATUS = VI_STATUS;
    }
}
