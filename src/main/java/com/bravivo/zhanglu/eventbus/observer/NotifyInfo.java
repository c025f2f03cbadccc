/*
 * Holds a notification type string and an optional Bundle of extra values. The one-argument
 * constructor leaves the Bundle null.
 */
package com.bravivo.zhanglu.eventbus.observer;

import android.os.Bundle;

/**
 * 通知信息
 */
public class NotifyInfo {
    private String notifyType;
    private Bundle bundle;

    public NotifyInfo(String notifyType) {
        this.notifyType = notifyType;
    }

    public NotifyInfo(String notifyType, Bundle bundle) {
        this.notifyType = notifyType;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    /**
     * Returns null when no Bundle is set. Otherwise it returns whatever Bundle.getString gives for
     * the key, which is itself null if the key is absent.
     */
    public String getBundleString(String key){
        return bundle != null ? bundle.getString(key) : null;
    }
}
