/*
 * Carries one contact request as plain private fields with getters and setters: a request id, the
 * two mobile numbers involved, an int state, the request text, a creation date kept as a string,
 * and the other party's name and photo URL. It can be filled all at once through the
 * eight-argument constructor or field by field after the empty one; nothing is validated or
 * converted.
 */
package com.bravivo.zhanglu.model;

public class ContactsRequestInfo {
    /**
     * Seven of the eight arguments are Strings, so swapping two of them, such as mobileNo and
     * contactMobileNo, still compiles and silently stores each in the other's field.
     */
    public ContactsRequestInfo(String requestUID, String mobileNo, String contactMobileNo, int state, String content, String createDate, String contactUserName, String contactPhotoUrl) {
        this.requestUID = requestUID;
        this.mobileNo = mobileNo;
        this.contactMobileNo = contactMobileNo;
        this.state = state;
        this.content = content;
        this.createDate = createDate;
        this.contactUserName = contactUserName;
        this.contactPhotoUrl = contactPhotoUrl;
    }

    public ContactsRequestInfo() {
    }

    /**
     * 添加请求id
     */
    private String requestUID;
    /**
     * 当前用户电话
     */
    private String mobileNo;
    /**
     * 添加好友电话
     */
    private String contactMobileNo;
    /**
     * 状态
     */
    private int state;
    /**
     * 申请内容
     */
    private String content;
    /**
     * 添加时间
     */
    private String createDate;
    /**
     * 添加好友名称
     */
    private String contactUserName;
    /**
     * 添加好友头像
     */
    private String contactPhotoUrl;

    public String getRequestUID() {
        return requestUID;
    }

    public void setRequestUID(String requestUID) {
        this.requestUID = requestUID;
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

    /**
     * state is a bare int with no check on its range.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * createDate is returned exactly as stored, with no date parsing or formatting.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContactUserName() {
        return contactUserName;
    }

    public void setContactUserName(String contactUserName) {
        this.contactUserName = contactUserName;
    }

    public String getContactPhotoUrl() {
        return contactPhotoUrl;
    }

    public void setContactPhotoUrl(String contactPhotoUrl) {
        this.contactPhotoUrl = contactPhotoUrl;
    }
}
