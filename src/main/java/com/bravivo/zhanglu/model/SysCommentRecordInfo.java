/*
 * Holds one comment entry as a mutable bean: its identifier, owning system, user, toll station,
 * content, contact and creation time, all as strings. The fields are public, so the accessors are
 * optional.
 */
package com.bravivo.zhanglu.model;

public class SysCommentRecordInfo {

    public String CommentRecordUID;
    public String SystemUID;
    public String UserUID;
    public String TollStationUID;
    public String Content;
    public String Contact;
    /**
     * The creation time is raw text with no parsing or format check, unlike classes in this
     * package that use Date fields.
     */
    public String BasCreateTime;

    public String getCommentRecordUID() {
        return CommentRecordUID;
    }

    public void setCommentRecordUID(String commentRecordUID) {
        CommentRecordUID = commentRecordUID;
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

    public String getTollStationUID() {
        return TollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        TollStationUID = tollStationUID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getBasCreateTime() {
        return BasCreateTime;
    }

    public void setBasCreateTime(String basCreateTime) {
        BasCreateTime = basCreateTime;
    }
}
