/*
 * Carries one row of the conversation list. Each row has its local id, session and contact ids,
 * and a preview of the latest message with its time, type, box and send status. It also holds
 * unread and message counters and the mute and pin flags. Values come in through the constructor
 * or setters, and nothing here checks or derives them. Sorting a list with Collections.sort uses
 * compareTo, which puts the newest msgTime first.
 */
package com.bravivo.zhanglu.ecsdk.entity;

/**
 *
 * 会话信息
 * 表示一个会话：聊天或者群聊
 */
public class IMConversationInfo implements Comparable<IMConversationInfo>{
    /** 本地id*/
    private Long id;

    /** 会话ID（群组ID）**/
    private String sessionId;

    /** 联系人：点对点聊天：好友用户名，群聊：群组Id**/
    private String contactId;

    /** 联系人: 点对点聊天：当前用户登录账号，群聊：为自己在群中的用户名称**/
    private String conversationOwner;
    /** 消息类型 **/
    private int msgType;
    /** 信箱类型 */
    private int boxType;
    /** 显示在会话列表中的时间**/
    private long msgTime;
    /** 发送状态 **/
    private int sendStatus;

    /** 当前用户对聊天消息的未读数**/
    private int unreadCount;
    /** 消息数 **/
    private int messageCount;
    /** 消息简略信息：消息预览内容和消息记录摘要都用到**/
    private String msgText;
    /** 显示在会话列表中的发起人称呼，群消息发送者账号或名字**/
    private String username;
    /** 是否免打扰**/
    private boolean  isNotice;
    /**
     * 是否置顶
     */
    private int isTop;

    /**
     * Copies each argument into the field of the same name. id is a boxed Long, so null can be
     * passed.
     */
    public IMConversationInfo(Long id, String sessionId, String contactId, String conversationOwner, int msgType, int boxType, long msgTime, int sendStatus, int unreadCount, int messageCount, String msgText, String username, boolean isNotice, int isTop) {
        this.id = id;
        this.sessionId = sessionId;
        this.contactId = contactId;
        this.conversationOwner = conversationOwner;
        this.msgType = msgType;
        this.boxType = boxType;
        this.msgTime = msgTime;
        this.sendStatus = sendStatus;
        this.unreadCount = unreadCount;
        this.messageCount = messageCount;
        this.msgText = msgText;
        this.username = username;
        this.isNotice = isNotice;
        this.isTop = isTop;
    }

    /**
     * Leaves every field at its Java default (null, 0 or false) for the setters to fill.
     */
    public IMConversationInfo() {

    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getBoxType() {
        return boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * getIsNotice and setIsNotice below read and write this same field, so either accessor pair
     * gives the same value.
     */
    public boolean isNotice() {
        return isNotice;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    /**
     * isTop is an int rather than a boolean, and this class gives no meaning to its values: it
     * returns whatever was set.
     */
    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public boolean getIsNotice(){
        return isNotice;

    }
    public void setIsNotice(boolean isNotice){
        this.isNotice=isNotice;
    }

    public String getConversationOwner() {
        return conversationOwner;
    }

    public void setConversationOwner(String conversationOwner) {
        this.conversationOwner = conversationOwner;
    }

    /**
     *
     * 降序 时间大的排列上面
     */
    @Override
    public int compareTo(IMConversationInfo o) {
        // Uses explicit comparisons instead of subtracting the two long times, because subtracting
        // and casting to int could overflow. For example, times 200 and 100 return -1, so the 200
        // entry sorts ahead.
        if (this.getMsgTime()>o.getMsgTime()){
            return -1;
        }else if (this.getMsgTime()<o.getMsgTime()){
            return 1;
        }else {
            // Equal times return 0, and Collections.sort is stable, so such entries keep their
            // previous relative order.
            return  0;
        }
    }
}
