/*
 * One row per data set: a nullable Long id, the two codes that identify the data, a display name
 * and the last update time kept as a string.
 */
package com.bravivo.zhanglu.model;

/**
 * 数据更新时间（本地数据库表），按 systemCode + dataCode 查询
 */
public class UpdateTimeModel {
    private Long id;
    private String systemCode;
    private String dataCode;
    private String dataName;
    /**
     * Stored as text, not a date type; its format is whatever the caller supplies.
     */
    private String updateTime;

    /**
     * Full constructor sets every column including id; the no-argument one leaves all fields null
     * for setters to fill.
     */
    public UpdateTimeModel(Long id, String systemCode, String dataCode, String dataName, String updateTime) {
        this.id = id;
        this.systemCode = systemCode;
        this.dataCode = dataCode;
        this.dataName = dataName;
        this.updateTime = updateTime;
    }

    public UpdateTimeModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
