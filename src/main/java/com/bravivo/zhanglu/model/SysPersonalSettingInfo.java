/*
 * Holds one user's personal setting as a mutable bean. Its four strings are an identifier, the
 * user identifier, alarm content and a last-update time, read and written through plain accessors
 * with no checks.
 */
package com.bravivo.zhanglu.model;

public class SysPersonalSettingInfo {

    private String personalSettingUID;
    private String userUID;
    /**
     * Kept as an opaque string; no structure or format is read from it here.
     */
    private String alarmContent;
    private String lastUpdateTime;

    public String getPersonalSettingUID() {
        return personalSettingUID;
    }

    public void setPersonalSettingUID(String personalSettingUID) {
        this.personalSettingUID = personalSettingUID;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
