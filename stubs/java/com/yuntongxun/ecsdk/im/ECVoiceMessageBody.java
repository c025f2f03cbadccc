// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): a voice recording sent with a message, with its length in seconds.
package com.yuntongxun.ecsdk.im;

public class ECVoiceMessageBody extends ECFileMessageBody {
    private int duration;

    public int getDuration() {
        return duration;
    }
}
