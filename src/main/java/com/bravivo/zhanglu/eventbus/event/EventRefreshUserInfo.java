/*
 * Holds one SysPersonalSettingInfo just as EventRefreshUser does. The two classes differ only in
 * class and accessor names, so each type can be handled separately.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.SysPersonalSettingInfo;

public class EventRefreshUserInfo {
    private SysPersonalSettingInfo settingInfo;

    public EventRefreshUserInfo(SysPersonalSettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }

    public SysPersonalSettingInfo getSettingInfo() {
        return settingInfo;
    }

    public void setSettingInfo(SysPersonalSettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }
}
