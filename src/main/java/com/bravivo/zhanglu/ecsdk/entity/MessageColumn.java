/*
 * Plain data holder for one chat message row: identifiers, sender, several enum states stored as
 * int ordinals, a text or file payload and two timestamps. It has no behaviour beyond field
 * access. The all-arguments constructor fills every field in one call, while the no-argument
 * constructor plus the setters let a row be built field by field. The enum states are kept as
 * ordinals, so a stored value only keeps its meaning while the enum's declaration order stays the
 * same.
 */
package com.bravivo.zhanglu.ecsdk.entity;

/**
 * 聊天消息
 */
public class MessageColumn {
    /** 本地id */
    private Long id;
    /** 消息所有者（当前用户电话） */
    private String msgOwner;
    /** 会话ID */
    private String sessionId;
    /** 消息ID */
    private String msgId;
    /** 发送者 */
    private String sender;
    /** 消息类型（ECMessage.Type的序号） */
    private int msgType;
    /** 发送状态（ECMessage.MessageStatus的序号） */
    private int sendState;
    /** 是否已读：1已读，0未读 */
    private int isRead;
    /** 信箱类型（ECMessage.Direction的序号） */
    private int boxType;
    /** 文本内容 */
    private String text;
    /** 扩展数据 */
    private String userData;
    /** 文件地址 */
    private String fileUrl;
    /** 文件本地路径 */
    private String localPath;
    /** 语音时长 */
    private int duration;
    /** 服务器时间 */
    private long serverTime;
    /** 本地时间 */
    private long localTime;

    /**
     * Copies each argument into the field of the same name with no checks, so null strings and any
     * int values, including ones outside the enum ranges, are stored as given. Argument order must
     * match the field order exactly. Several neighbouring parameters share a type (msgType,
     * sendState, isRead and boxType are all int), so a swap would compile silently.
     */
    public MessageColumn(Long id, String msgOwner, String sessionId, String msgId, String sender, int msgType, int sendState, int isRead, int boxType, String text, String userData, String fileUrl, String localPath, int duration, long serverTime, long localTime) {
        this.id = id;
        this.msgOwner = msgOwner;
        this.sessionId = sessionId;
        this.msgId = msgId;
        this.sender = sender;
        this.msgType = msgType;
        this.sendState = sendState;
        this.isRead = isRead;
        this.boxType = boxType;
        this.text = text;
        this.userData = userData;
        this.fileUrl = fileUrl;
        this.localPath = localPath;
        this.duration = duration;
        this.serverTime = serverTime;
        this.localTime = localTime;
    }

    /**
     * Leaves id and the strings null and every number 0, so a fresh object reads as unread (isRead
     * 0) with both times at 0.
     */
    public MessageColumn() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgOwner() {
        return msgOwner;
    }

    public void setMsgOwner(String msgOwner) {
        this.msgOwner = msgOwner;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Stores any int without checking it against the 1/0 convention in the field comment.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getBoxType() {
        return boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }
}
