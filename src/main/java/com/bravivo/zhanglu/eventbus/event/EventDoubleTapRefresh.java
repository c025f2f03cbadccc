/*
 * Event holding one int code that tells subscribers which screen to refresh.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 双击刷新事件，doubleTapType 指明要刷新的界面
 */
public class EventDoubleTapRefresh {
    private int doubleTapType;

    public EventDoubleTapRefresh(int doubleTapType) {
        this.doubleTapType = doubleTapType;
    }

    public int getDoubleTapType() {
        return doubleTapType;
    }
}
