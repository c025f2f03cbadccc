// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): how new messages are announced (nothing here: the app shows its own notifications).
package com.yuntongxun.ecsdk;

public class ECNotifyOptions {
    public void setNewMsgNotify(boolean newMsgNotify) {
    }

    public void setSmallIcon(int smallIcon) {
    }

    public void setLargeIcon(int largeIcon) {
    }

    public void setSilenceEnable(boolean silenceEnable) {
    }

    public void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public void enableSound(boolean sound) {
    }

    public void enableShake(boolean shake) {
    }
}
