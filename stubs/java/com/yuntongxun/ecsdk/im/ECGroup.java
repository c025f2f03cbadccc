// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): a group as the IM server holds it (id "g...", owner, notice, kind, join permission, member count).
package com.yuntongxun.ecsdk.im;

public class ECGroup {
    public enum Scope {
        TEMP, NORMAL, NORMAL_SENIOR
    }

    /** Who may join: anyone at once, after the owner's approval (a request goes to the owner), or by invitation only. */
    public enum Permission {
        AUTO_JOIN, NEED_AUTH, PRIVATE
    }

    private String groupId;
    private String name;
    private String owner;
    private String declare;
    private Scope scope = Scope.TEMP;
    private Permission permission = Permission.AUTO_JOIN;
    private int count;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public String getDeclare() {
        return declare;
    }

    public void setDeclare(String declare) {
        this.declare = declare;
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    /** The scope's ordinal. */
    public int getGroupType() {
        return scope.ordinal();
    }

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setIsDiscuss(boolean discuss) {
    }

    public int getCount() {
        return count;
    }
}
