/*
 * Holds a single SysPersonalSettingInfo given at construction. It can be replaced through setInfo,
 * and getInfo returns the same reference.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.SysPersonalSettingInfo;

public class EventRefreshUser {

    private SysPersonalSettingInfo info;

    public EventRefreshUser(SysPersonalSettingInfo info) {
        this.info = info;
    }

    public SysPersonalSettingInfo getInfo() {
        return info;
    }

    public void setInfo(SysPersonalSettingInfo info) {
        this.info = info;
    }
}
