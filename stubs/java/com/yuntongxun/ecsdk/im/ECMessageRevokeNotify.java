// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): the sender has revoked a message.
package com.yuntongxun.ecsdk.im;

public class ECMessageRevokeNotify extends ECMessageNotify {
    public ECMessageRevokeNotify() {
        super(NotifyType.REVOKE);
    }
}
