/*
 * Plain data holder for one vehicle alarm: what fired and when, where the vehicle was, its
 * direction and speed, which system raised the alarm and which vehicle it concerns. Every field
 * has a matching getter and setter with no checks, so any value, including null strings, is stored
 * as given.
 */
package com.bravivo.zhanglu.model;

public class AMAlarmInfo {


    private String AlarmName;
    /**
     * The time is kept as a string and never parsed, so its format is whatever the source
     * supplies.
     */
    private String AlarmTime;
    /**
     * Alarm and vehicle types are bare ints, and this class gives no meaning to their values.
     */
    private int AlarmType;
    /**
     * Latitude and longitude are plain doubles with no range check, and they stay 0 until set.
     */
    private double Latitude;
    private double Longitude;
    private String RoadDerection;
    private int Speed;
    private String SystemCode;
    private String SystemUID;
    private String VehicleAlarmInfoUID;
    private String VehicleNo;
    private int VehicleType;
    /**
     * Unlike the other fields, this name starts with a lower-case letter, which matters to any
     * code that maps fields by name.
     */
    private int vehicleDetailType;



    public String getAlarmName() {
        return AlarmName;
    }

    public void setAlarmName(String AlarmName) {
        this.AlarmName = AlarmName;
    }

    public String getAlarmTime() {
        return AlarmTime;
    }

    public void setAlarmTime(String AlarmTime) {
        this.AlarmTime = AlarmTime;
    }

    public int getAlarmType() {
        return AlarmType;
    }

    public void setAlarmType(int AlarmType) {
        this.AlarmType = AlarmType;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public String getRoadDerection() {
        return RoadDerection;
    }

    public void setRoadDerection(String RoadDerection) {
        this.RoadDerection = RoadDerection;
    }

    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int Speed) {
        this.Speed = Speed;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String SystemCode) {
        this.SystemCode = SystemCode;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String SystemUID) {
        this.SystemUID = SystemUID;
    }

    public String getVehicleAlarmInfoUID() {
        return VehicleAlarmInfoUID;
    }

    public void setVehicleAlarmInfoUID(String VehicleAlarmInfoUID) {
        this.VehicleAlarmInfoUID = VehicleAlarmInfoUID;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String VehicleNo) {
        this.VehicleNo = VehicleNo;
    }

    public int getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(int VehicleType) {
        this.VehicleType = VehicleType;
    }

    public int getVehicleDetailType() {
        return vehicleDetailType;
    }

    public void setVehicleDetailType(int vehicleDetailType) {
        this.vehicleDetailType = vehicleDetailType;
    }
}
