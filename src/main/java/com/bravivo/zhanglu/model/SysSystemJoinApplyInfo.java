/*
 * Holds one join application as a mutable bean: identifiers, an int state, the applicant's content
 * and date, and the response content and date. The fields are public. The accessors copy values
 * without checks.
 */
package com.bravivo.zhanglu.model;

import java.util.Date;

public class SysSystemJoinApplyInfo {
    public String ApplyUID;
    public String SystemUID;
    public String UserUID;
    /**
     * An int with no range check; it is 0 until set.
     */
    public int State;
    public String ApplyContent;
    /**
     * java.util.Date is mutable and the getters return the stored instance, so changing a returned
     * date changes this application. ResponseDate stays null until set.
     */
    public Date ApplyDate;
    public String ResponseContent;
    public Date ResponseDate;

    public String getApplyUID() {
        return ApplyUID;
    }

    public void setApplyUID(String applyUID) {
        ApplyUID = applyUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getUserUID() {
        return UserUID;
    }

    public void setUserUID(String userUID) {
        UserUID = userUID;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getApplyContent() {
        return ApplyContent;
    }

    public void setApplyContent(String applyContent) {
        ApplyContent = applyContent;
    }

    public Date getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(Date applyDate) {
        ApplyDate = applyDate;
    }

    public String getResponseContent() {
        return ResponseContent;
    }

    public void setResponseContent(String responseContent) {
        ResponseContent = responseContent;
    }

    public Date getResponseDate() {
        return ResponseDate;
    }

    public void setResponseDate(Date responseDate) {
        ResponseDate = responseDate;
    }
}
