/*
 * A mutable holder of a contact's id, nickname and phone. There is no validation, so any field may
 * be null.
 */
package com.bravivo.zhanglu.ecsdk.entity;

/**
 * 联系人
 */
public class Contacts {
    /** 联系人ID */
    private String contactId;
    /** 昵称 */
    private String nickName;
    /** 电话 */
    private String phone;

    /**
     * Sets all three fields. The no-arg constructor leaves them null.
     */
    public Contacts(String contactId, String nickName, String phone) {
        this.contactId = contactId;
        this.nickName = nickName;
        this.phone = phone;
    }

    public Contacts() {
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
