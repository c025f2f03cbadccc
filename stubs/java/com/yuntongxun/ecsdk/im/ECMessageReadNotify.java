// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): the peer has read a message.
package com.yuntongxun.ecsdk.im;

public class ECMessageReadNotify extends ECMessageNotify {
    public ECMessageReadNotify() {
        super(NotifyType.READ);
    }
}
