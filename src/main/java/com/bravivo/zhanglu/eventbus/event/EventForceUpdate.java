/*
 * Event holding whether the closed update dialog was a forced upgrade, set once in the
 * constructor.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 版本更新对话框关闭事件，forceUpgrade 为是否强制更新
 */
public class EventForceUpdate {
    private boolean forceUpgrade;

    public EventForceUpdate(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }
}
