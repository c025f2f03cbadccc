/*
 * Data holder for one group notification that can be sorted newest first. Besides plain accessors
 * it implements Comparable, so a list of notices passed to a sort comes out ordered by dateCreate
 * from largest to smallest.
 */
package com.bravivo.zhanglu.ecsdk.entity;

/**
 * 群组通知
 */
public class MyGroupNotice implements Comparable<MyGroupNotice> {
    /** 本地id */
    private Long id;
    /** 通知ID */
    private String noticeId;
    /** 会话ID */
    private String sessionId;
    /** 群名称 */
    private String groupName;
    /** 发送者 */
    private String sender;
    /** 通知内容 */
    private String content;
    /** 通知类型（ECGroupMessageType的序号） */
    private int auditType;
    /** 邀请是否已处理：1已处理，0未处理 */
    private int confirm;
    /** 通知时间 */
    private long dateCreate;

    /**
     * Stores every argument as given; id is a boxed Long and may be null, while auditType, confirm
     * and dateCreate are primitives.
     */
    public MyGroupNotice(Long id, String noticeId, String sessionId, String groupName, String sender, String content, int auditType, int confirm, long dateCreate) {
        this.id = id;
        this.noticeId = noticeId;
        this.sessionId = sessionId;
        this.groupName = groupName;
        this.sender = sender;
        this.content = content;
        this.auditType = auditType;
        this.confirm = confirm;
        this.dateCreate = dateCreate;
    }

    public MyGroupNotice() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public long getDateCreate() {
        return dateCreate;
    }

    public void setDateCreate(long dateCreate) {
        this.dateCreate = dateCreate;
    }

    /**
     * 降序 时间大的排列上面
     */
    @Override
    public int compareTo(MyGroupNotice o) {
        // Arguments are swapped to reverse the natural order. With this.dateCreate 100 and
        // o.dateCreate 200, Long.compare(200, 100) is positive, so this notice sorts after the
        // newer one. Long.compare avoids the overflow that subtracting two longs could hit. Equal
        // times give 0, leaving those notices in whatever relative order the sort keeps.
        return Long.compare(o.dateCreate, dateCreate);
    }
}
