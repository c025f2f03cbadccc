/*
 * Plain record of one user found by mobile number search: name, number, photo URL and a contact
 * flag.
 */
package com.bravivo.zhanglu.model;

/**
 * 按手机号搜索到的联系人，isContact 表示是否已是好友
 */
public class SearchContactsForAPP {
    private String userName;
    private String mobileNo;
    private String photoUrl;
    private boolean isContact;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * The boolean getter is named isContact while the setter is setIsContact; a new instance
     * reports false until set.
     */
    public boolean isContact() {
        return isContact;
    }

    public void setIsContact(boolean isContact) {
        this.isContact = isContact;
    }
}
