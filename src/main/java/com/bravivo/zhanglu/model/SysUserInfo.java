/*
 * User profile record: unique ID, name, mobile phone, photo URL and a list of OrganizationInfo
 * entries, each exposed through a getter and setter with no checks.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

/**
 * 用户信息
 */
public class SysUserInfo {
    private String userUID;
    private String userName;
    private String mobilePhone;
    private String photoUrl;
    /**
     * The list is stored and returned as the same reference, so changes made through the getter's
     * result affect this object.
     */
    private List<OrganizationInfo> organizationInfoList;

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public List<OrganizationInfo> getOrganizationInfoList() {
        return organizationInfoList;
    }

    public void setOrganizationInfoList(List<OrganizationInfo> organizationInfoList) {
        this.organizationInfoList = organizationInfoList;
    }
}
