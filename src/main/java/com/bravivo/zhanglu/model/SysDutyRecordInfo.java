/*
 * Holds one duty record as a mutable bean: identifiers for the record, system, user and toll
 * station, a byte duty type, creator data and a creation date. The fields are public. The
 * accessors copy values in and out without checks or copies.
 */
package com.bravivo.zhanglu.model;

import java.sql.Date;

public class SysDutyRecordInfo {

    public String dutyRecordUID;
    public String systemUID;
    public String userUID;
    public String tollStationUID;
    /**
     * Any byte from -128 to 127 is accepted; the default is 0 until set.
     */
    public byte dutyType;
    public String basCreator;
    /**
     * Kept separately from basCreator, and likewise userName is kept apart from userUID. Nothing
     * here keeps a name and its identifier in step.
     */
    public String basCreateName;
    /**
     * Uses java.sql.Date, a subclass of java.util.Date whose toString prints yyyy-mm-dd. The
     * accessors below name the same type in full.
     */
    public Date basCreateTime;
    public String userName;

    public String getDutyRecordUID() {
        return dutyRecordUID;
    }

    public void setDutyRecordUID(String dutyRecordUID) {
        this.dutyRecordUID = dutyRecordUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public byte getDutyType() {
        return dutyType;
    }

    public void setDutyType(byte dutyType) {
        this.dutyType = dutyType;
    }

    public String getBasCreator() {
        return basCreator;
    }

    public void setBasCreator(String basCreator) {
        this.basCreator = basCreator;
    }

    public String getBasCreateName() {
        return basCreateName;
    }

    public void setBasCreateName(String basCreateName) {
        this.basCreateName = basCreateName;
    }

    /**
     * Returns the stored Date object itself. Because Date is mutable, calling setTime on the
     * result changes this record.
     */
    public java.sql.Date getBasCreateTime() {
        return basCreateTime;
    }

    public void setBasCreateTime(java.sql.Date basCreateTime) {
        this.basCreateTime = basCreateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
