/*
 * Holds one set of current display data for a device as public fields with matching getters and
 * setters: a numeric device id, device and system UIDs, text, font name, size, format and color, a
 * picture number, effect and interval codes, a user id, a last-update string and a second format
 * string. Fields can be read either directly or through the accessors, which touch the same
 * storage; no value is parsed or checked.
 */
package com.bravivo.zhanglu.model;

public class DMCMSCurrentDataInfo {
    public int DEVICE_ID;           //CMS.DEVICE_ID字段
    public String DeviceUID;        //CMS.UID字段
    public String SystemUID;        //CMS.SystemUID
    public String TEXT_INFO;
    public String FONT_NAME;
    public String FONT_SIZE;
    public String FONT_FORMAT;
    public String FONT_COLOR;
    public String PIC_NO;
    public int EFFECT;
    public int INTERVAL;
    public int USER_ID;
    public String LAST_UPDATE;
    public String FONT_FORMAT_UP_DOWN;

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

    public String getTEXT_INFO() {
        return TEXT_INFO;
    }

    public void setTEXT_INFO(String TEXT_INFO) {
        this.TEXT_INFO = TEXT_INFO;
    }

    public String getFONT_NAME() {
        return FONT_NAME;
    }

    public void setFONT_NAME(String FONT_NAME) {
        this.FONT_NAME = FONT_NAME;
    }

    /**
     * FONT_SIZE, like the other font settings, is a String, so any numeric use needs parsing by
     * the caller.
     */
    public String getFONT_SIZE() {
        return FONT_SIZE;
    }

    public void setFONT_SIZE(String FONT_SIZE) {
        this.FONT_SIZE = FONT_SIZE;
    }

    public String getFONT_FORMAT() {
        return FONT_FORMAT;
    }

    public void setFONT_FORMAT(String FONT_FORMAT) {
        this.FONT_FORMAT = FONT_FORMAT;
    }

    public String getFONT_COLOR() {
        return FONT_COLOR;
    }

    public void setFONT_COLOR(String FONT_COLOR) {
        this.FONT_COLOR = FONT_COLOR;
    }

    public String getPIC_NO() {
        return PIC_NO;
    }

    public void setPIC_NO(String PIC_NO) {
        this.PIC_NO = PIC_NO;
    }

    /**
     * EFFECT and INTERVAL are bare ints; this class attaches no unit or range to them.
     */
    public int getEFFECT() {
        return EFFECT;
    }

    public void setEFFECT(int EFFECT) {
        this.EFFECT = EFFECT;
    }

    public int getINTERVAL() {
        return INTERVAL;
    }

    public void setINTERVAL(int INTERVAL) {
        this.INTERVAL = INTERVAL;
    }

    public int getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(int USER_ID) {
        this.USER_ID = USER_ID;
    }

    /**
     * LAST_UPDATE stays a String, so ordering or comparing updates means parsing it first.
     */
    public String getLAST_UPDATE() {
        return LAST_UPDATE;
    }

    public void setLAST_UPDATE(String LAST_UPDATE) {
        this.LAST_UPDATE = LAST_UPDATE;
    }

    public String getFONT_FORMAT_UP_DOWN() {
        return FONT_FORMAT_UP_DOWN;
    }

    public void setFONT_FORMAT_UP_DOWN(String FONT_FORMAT_UP_DOWN) {
        this.FONT_FORMAT_UP_DOWN = FONT_FORMAT_UP_DOWN;
    }
}
