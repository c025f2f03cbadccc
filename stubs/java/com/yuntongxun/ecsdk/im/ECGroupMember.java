// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): one member of a group: account, role, and the card (display name) shown in the group.
package com.yuntongxun.ecsdk.im;

public class ECGroupMember {
    public enum Role {
        OWNER, MANAGER, MEMBER
    }

    private String belong;
    private String voipAccount;
    private String displayName;
    private String remark;
    private Role role;

    /** The group id. */
    public String getBelong() {
        return belong;
    }

    public String getVoipAccount() {
        return voipAccount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** What the member wrote on joining (or the invitation's reason). */
    public String getRemark() {
        return remark;
    }

    public Role getMemberRole() {
        return role;
    }
}
