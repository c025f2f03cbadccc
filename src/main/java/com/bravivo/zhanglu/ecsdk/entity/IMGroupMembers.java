/*
 * Stores one member of a chat group as seen by the signed-in user, with the member's card, role,
 * mute and message-receiving flags, and a remark. Every field is mutable without validation. The
 * no-arg constructor leaves the strings null, memberRole at 0 and both flags false.
 */
package com.bravivo.zhanglu.ecsdk.entity;

/**
 * 群成员
 */
public class IMGroupMembers {
    /** 本地id */
    private Long id;
    /** 当前用户电话 */
    private String ownerId;
    /** 群组ID */
    private String groupId;
    /** 成员账号 */
    private String memberId;
    /** 群名片 */
    private String memberCard;
    /** 成员角色（ECGroupMember角色的序号） */
    private int memberRole;
    /** 是否禁言 */
    private boolean isBan;
    /** 是否接收该成员消息 */
    private boolean isReceiverMsg;
    /** 备注 */
    private String remark;

    /**
     * Argument order follows the fields, and five adjacent Strings precede the role, so swapping
     * two of them compiles without error.
     */
    public IMGroupMembers(Long id, String ownerId, String groupId, String memberId, String memberCard, int memberRole, boolean isBan, boolean isReceiverMsg, String remark) {
        this.id = id;
        this.ownerId = ownerId;
        this.groupId = groupId;
        this.memberId = memberId;
        this.memberCard = memberCard;
        this.memberRole = memberRole;
        this.isBan = isBan;
        this.isReceiverMsg = isReceiverMsg;
        this.remark = remark;
    }

    public IMGroupMembers() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberCard() {
        return memberCard;
    }

    public void setMemberCard(String memberCard) {
        this.memberCard = memberCard;
    }

    /**
     * A raw int, with no range check on either read or write.
     */
    public int getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    /**
     * Named getIsBan rather than isBan, matching the field name.
     */
    public boolean getIsBan() {
        return isBan;
    }

    public void setIsBan(boolean isBan) {
        this.isBan = isBan;
    }

    /**
     * Defaults to false with the no-arg constructor, so messages count as not received until set.
     */
    public boolean getIsReceiverMsg() {
        return isReceiverMsg;
    }

    public void setIsReceiverMsg(boolean isReceiverMsg) {
        this.isReceiverMsg = isReceiverMsg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
