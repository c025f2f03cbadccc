/*
 * Static alias that returns the same EventSubject singleton, so both entry points share one
 * registry.
 */
package com.bravivo.zhanglu.eventbus.observer;

/**
 * 通知分发，与 EventSubject 是同一个登记表
 */
public class NotifyUtil {

    public static EventSubject getInstance() {
        return EventSubject.getInstance();
    }
}
