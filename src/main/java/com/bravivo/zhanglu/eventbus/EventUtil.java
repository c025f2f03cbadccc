/*
 * Static wrapper over the default EventBus that makes register and unregister idempotent and
 * forwards plain posts and sticky-event calls.
 */
package com.bravivo.zhanglu.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 工具类
 */
public class EventUtil {

    public static void register(Object subscriber) {
        // The isRegistered check turns a repeated register into a no-op instead of reaching
        // EventBus's double-registration error.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Likewise skips unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 粘性事件，订阅者注册后仍能收到
     */
    public static void postStickyEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
