// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): a notice about a group, kept by the IM server for the
// user it concerns: an invitation, a join request (to the owner), a member who joined or quit, a dismissal.
package com.yuntongxun.ecsdk.im.group;

public class ECGroupNoticeMessage {
    public enum ECGroupMessageType {
        PROPOSE, INVITE, JOIN, QUIT, DISMISS
    }

    private String id;
    private ECGroupMessageType type;
    private String groupName;
    private String member;
    private String nickName;
    private String declare;
    private long dateCreated;

    public String getId() {
        return id;
    }

    public ECGroupMessageType getType() {
        return type;
    }

    public String getGroupName() {
        return groupName;
    }

    /** The account that acted: who asks, invites, joined or quit, or the owner who dismissed the group. */
    public String getMember() {
        return member;
    }

    public String getNickName() {
        return nickName;
    }

    /** The reason given with a join request. */
    public String getDeclare() {
        return declare;
    }

    public long getDateCreated() {
        return dateCreated;
    }
}
