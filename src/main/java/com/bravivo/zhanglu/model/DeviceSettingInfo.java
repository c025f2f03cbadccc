/*
 * Holds one device's setting record: an identifier, an integer type and the device's data as a raw
 * JSON string, reachable through the public fields or the accessors.
 */
package com.bravivo.zhanglu.model;

/**
 * 设备设置实体类
 */
public class DeviceSettingInfo {

    /**
     * 设备编号
     */
    public String DeviceUID;

    public String getDeviceUID() {
        return DeviceUID;
    }

    public void setDeviceUID(String deviceUID) {
        DeviceUID = deviceUID;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    /**
     * Returns the JSON text unparsed, or null if never set.
     */
    public String getDeviceData() {
        return DeviceData;
    }

    public void setDeviceData(String deviceData) {
        DeviceData = deviceData;
    }

    /**
     * 设备类型
     */
    public int DeviceType;

    /**
     * 设备json数据
     */
    public String DeviceData;


}
