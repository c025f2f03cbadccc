/*
 * Stores one friend entry for the signed-in user, pairing the user's phone with the friend's
 * phone, nickname, remark, photo URL and creation time. Every field is a plain mutable property
 * without validation. The all-fields constructor takes values in declaration order, and the no-arg
 * constructor leaves every field null.
 */
package com.bravivo.zhanglu.ecsdk.entity;

/**
 * 好友信息（按当前用户电话保存）
 */
public class IMContactsInfo {
    /** 本地id */
    private Long id;
    /** 当前用户电话 */
    private String mobileNo;
    /** 好友电话 */
    private String contactMobileNo;
    /** 好友昵称 */
    private String nickName;
    /** 备注 */
    private String remark;
    /** 头像 */
    private String photoUrl;
    /** 添加时间 */
    private String basCreateDate;

    /**
     * Argument order follows the fields, and several are adjacent Strings, so swapping two
     * arguments compiles without error.
     */
    public IMContactsInfo(Long id, String mobileNo, String contactMobileNo, String nickName, String remark, String photoUrl, String basCreateDate) {
        this.id = id;
        this.mobileNo = mobileNo;
        this.contactMobileNo = contactMobileNo;
        this.nickName = nickName;
        this.remark = remark;
        this.photoUrl = photoUrl;
        this.basCreateDate = basCreateDate;
    }

    public IMContactsInfo() {
    }

    /**
     * A boxed Long, so it can be null, unlike a primitive id.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Returned exactly as stored. No date parsing or formatting happens here.
     */
    public String getBasCreateDate() {
        return basCreateDate;
    }

    public void setBasCreateDate(String basCreateDate) {
        this.basCreateDate = basCreateDate;
    }
}
