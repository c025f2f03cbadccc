/*
 * Holds a vehicle's base record: owning system identifier and code, vehicle number, byte use state
 * and vehicle type, and the default driver's name and phone. Every field is private and read or
 * written only through its plain accessor pair, with no validation.
 */
package com.bravivo.zhanglu.model;

public class IntVclBaseInfo {
    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    private String systemUID;
    private  String vehicleNo;
    private  byte useState;
    private  byte vehicleType;
    private  String defaultDriverName;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * useState and vehicleType are bytes, so they hold -128 to 127 and an int code must be cast;
     * (byte) 130 stores -126.
     */
    public byte getUseState() {
        return useState;
    }

    public void setUseState(byte useState) {
        this.useState = useState;
    }

    public byte getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(byte vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getDefaultDriverName() {
        return defaultDriverName;
    }

    public void setDefaultDriverName(String defaultDriverName) {
        this.defaultDriverName = defaultDriverName;
    }

    public String getDefaultDriverTel() {
        return defaultDriverTel;
    }

    public void setDefaultDriverTel(String defaultDriverTel) {
        this.defaultDriverTel = defaultDriverTel;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    private  String defaultDriverTel;

    private  String systemCode;
}
