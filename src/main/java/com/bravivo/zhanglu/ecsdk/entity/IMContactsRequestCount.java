/*
 * Holds one contact-request entry: a contact id and a read flag. ContactsRequestSqlHelper stores
 * these rows and counts them. isRead and getIsRead read the same field, and setRead and setIsRead
 * both write it.
 */
package com.bravivo.zhanglu.ecsdk.entity;

public class IMContactsRequestCount {
    public IMContactsRequestCount(String contactId, boolean isRead) {
        this.contactId = contactId;
        this.isRead = isRead;
    }

    public IMContactsRequestCount() {

    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    private String contactId;
    private boolean isRead;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
