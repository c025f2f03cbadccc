// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): how new messages are announced (kept with the device; the app shows its own notifications).
package com.yuntongxun.ecsdk;

public class ECNotifyOptions {
    private boolean newMsgNotify;
    private int smallIcon;
    private int largeIcon;
    private boolean silenceEnable;
    private int[] silenceTime;
    private boolean sound;
    private boolean shake;

    public void setNewMsgNotify(boolean newMsgNotify) {
        this.newMsgNotify = newMsgNotify;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setSilenceEnable(boolean silenceEnable) {
        this.silenceEnable = silenceEnable;
    }

    public void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[]{startHour, startMinute, endHour, endMinute};
    }

    public void enableSound(boolean sound) {
        this.sound = sound;
    }

    public void enableShake(boolean shake) {
        this.shake = shake;
    }
}
