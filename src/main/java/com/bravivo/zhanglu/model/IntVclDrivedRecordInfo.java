/*
 * Holds the data of one vehicle-use record as a mutable bean. The values are all text except a
 * byte state and a list of IntVclUserInfo entries. Each getter returns the stored field and each
 * setter overwrites it. The class does no validation, parsing or copying. Fields stay at Java
 * defaults until set: null for references and 0 for recordState.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

public class IntVclDrivedRecordInfo {
    private String recordUID;
    private String systemUID;
    private String vehicleNo;
    private String driver;
    private String driverTel;
    private String vehicleTel;
    private String recordCreator;
    private String recordEditor;
    /**
     * All time values in this class (lastUpdateTime, planned departure, arrival and return,
     * creationTime) are kept as raw strings. Nothing here parses them or checks their order, so
     * any format the producer chose passes through unchanged.
     */
    private String lastUpdateTime;
    private String origin;
    private String destination;
    private String planDepartureTime;
    private String planArrivalTime;
    private String planReturnTime;
    private String remark;
    /**
     * A byte holds -128 to 127, and the setter accepts any of these without a check, so an unknown
     * state code is stored as given.
     */
    private byte recordState;
    private String creationTime;
    private String systemCode;
    /**
     * The names are stored separately from recordCreator and recordEditor, and nothing here keeps
     * each name matched to its identifier; updating one leaves the other as it was.
     */
    private String recordCreatorName;
    private String recordEditorName;
    /**
     * Stays null until setIntVclUserInfoList is called, so readers must handle null as well as an
     * empty list.
     */
    private List<IntVclUserInfo> intVclUserInfoList;

    public String getRecordUID() {
        return recordUID;
    }

    public void setRecordUID(String recordUID) {
        this.recordUID = recordUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDriverTel() {
        return driverTel;
    }

    public void setDriverTel(String driverTel) {
        this.driverTel = driverTel;
    }

    public String getVehicleTel() {
        return vehicleTel;
    }

    public void setVehicleTel(String vehicleTel) {
        this.vehicleTel = vehicleTel;
    }

    public String getRecordCreator() {
        return recordCreator;
    }

    public void setRecordCreator(String recordCreator) {
        this.recordCreator = recordCreator;
    }

    public String getRecordEditor() {
        return recordEditor;
    }

    public void setRecordEditor(String recordEditor) {
        this.recordEditor = recordEditor;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getPlanDepartureTime() {
        return planDepartureTime;
    }

    public void setPlanDepartureTime(String planDepartureTime) {
        this.planDepartureTime = planDepartureTime;
    }

    public String getPlanArrivalTime() {
        return planArrivalTime;
    }

    public void setPlanArrivalTime(String planArrivalTime) {
        this.planArrivalTime = planArrivalTime;
    }

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public void setPlanReturnTime(String planReturnTime) {
        this.planReturnTime = planReturnTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public byte getRecordState() {
        return recordState;
    }

    public void setRecordState(byte recordState) {
        this.recordState = recordState;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getRecordCreatorName() {
        return recordCreatorName;
    }

    public void setRecordCreatorName(String recordCreatorName) {
        this.recordCreatorName = recordCreatorName;
    }

    public String getRecordEditorName() {
        return recordEditorName;
    }

    public void setRecordEditorName(String recordEditorName) {
        this.recordEditorName = recordEditorName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this record's list.
     */
    public List<IntVclUserInfo> getIntVclUserInfoList() {
        return intVclUserInfoList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setIntVclUserInfoList(List<IntVclUserInfo> intVclUserInfoList) {
        this.intVclUserInfoList = intVclUserInfoList;
    }
}
