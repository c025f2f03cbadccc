/*
 * Plain data holder for one group: id, name, owner, notice text, type, join permission as an enum
 * ordinal, a timestamp and a join status code. Fields are only read and written through the
 * constructor and accessors, with no validation or derived values.
 */
package com.bravivo.zhanglu.ecsdk.entity;

/**
 * 群组
 */
public class MyGroup {
    /** 群组ID */
    private String groupId;
    /** 群名称 */
    private String groupName;
    /** 群主 */
    private String groupCreator;
    /** 群公告 */
    private String groupNotice;
    /** 群类型 */
    private int groupType;
    /** 加入权限（ECGroup.Permission的序号） */
    private int groupPermission;
    /** 同步时间 */
    private long createDate;
    /** 加入状态，见IMGroupSqlHelper */
    private int joinStatus;

    /**
     * Assigns each argument unchanged. groupType and groupPermission are adjacent int parameters,
     * so callers must keep their order, because a swap compiles without error.
     */
    public MyGroup(String groupId, String groupName, String groupCreator, String groupNotice, int groupType, int groupPermission, long createDate, int joinStatus) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupCreator = groupCreator;
        this.groupNotice = groupNotice;
        this.groupType = groupType;
        this.groupPermission = groupPermission;
        this.createDate = createDate;
        this.joinStatus = joinStatus;
    }

    /**
     * Leaves strings null and all numbers 0, so joinStatus and groupPermission start at 0 until
     * set.
     */
    public MyGroup() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupCreator() {
        return groupCreator;
    }

    public void setGroupCreator(String groupCreator) {
        this.groupCreator = groupCreator;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupPermission() {
        return groupPermission;
    }

    /**
     * Takes the raw ordinal with no range check against the enum's size.
     */
    public void setGroupPermission(int groupPermission) {
        this.groupPermission = groupPermission;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }
}
