// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): a notice about a message already sent (read, revoked, deleted).
package com.yuntongxun.ecsdk.im;

public abstract class ECMessageNotify {
    public enum NotifyType {
        READ, REVOKE, DELETE
    }

    private final NotifyType notifyType;

    protected ECMessageNotify(NotifyType notifyType) {
        this.notifyType = notifyType;
    }

    public NotifyType getNotifyType() {
        return notifyType;
    }
}
