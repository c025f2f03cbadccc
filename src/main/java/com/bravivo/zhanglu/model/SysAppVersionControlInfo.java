/*
 * Version check result: the version code as text, an update mode code, the download address and
 * the change log text.
 */
package com.bravivo.zhanglu.model;

/**
 * 版本信息，isUpdate 1 不强制更新，2 强制更新
 */
public class SysAppVersionControlInfo {
    private String versionCode;
    /**
     * A new instance holds 0, which matches neither documented mode until the setter runs.
     */
    private int isUpdate;
    private String updateUrl;
    private String updateLog;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }
}
