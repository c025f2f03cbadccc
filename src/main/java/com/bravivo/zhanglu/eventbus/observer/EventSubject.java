/*
 * Process-wide registry that keeps an observer list per notification type string and delivers each
 * NotifyInfo to the list for its type. Registration and removal lock the instance. Delivery runs
 * on the main thread, reposting itself through a main-looper Handler when called from another
 * thread, and it iterates a snapshot of the list.
 */
package com.bravivo.zhanglu.eventbus.observer;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知观察者的登记表，按通知类型分发，回调都在主线程
 */
public class EventSubject {

    /**
     * Being volatile lets the double-checked lazy creation in getInstance publish a fully built
     * instance to other threads.
     */
    private volatile static EventSubject mInstance;

    private final Map<String, List<EventObserver>> mObservers = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static EventSubject getInstance() {
        if (mInstance == null) {
            synchronized (EventSubject.class) {
                if (mInstance == null) {
                    mInstance = new EventSubject();
                }
            }
        }
        return mInstance;
    }

    /**
     * 未知类型（不在 NotifyType 中）不登记
     */
    public synchronized void registerObserver(String type, EventObserver observer) {
        if (observer == null || !NotifyType.getInstance().contains(type)) {
            return;
        }
        List<EventObserver> list = mObservers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            mObservers.put(type, list);
        }
        // The contains check keeps one entry per observer per type, so an observer registered
        // twice is still notified only once.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void unregisterObserver(String type, EventObserver observer) {
        List<EventObserver> list = mObservers.get(type);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * 在主线程通知该类型的所有观察者；从其他线程调用时投递到主线程
     */
    public void notifyObserver(final NotifyInfo notifyInfo) {
        // Off the main thread, the call re-enters itself inside a posted Runnable, which then
        // passes this check and does the delivery.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyObserver(notifyInfo);
                }
            });
            return;
        }
        List<EventObserver> copy;
        synchronized (this) {
            List<EventObserver> list = mObservers.get(notifyInfo.getNotifyType());
            if (list == null) {
                return;
            }
            // 复制一份，观察者在回调中注销也不影响遍历
            copy = new ArrayList<>(list);
        }
        // Callbacks run after the lock is released, so an observer can register or unregister from
        // inside onChange.
        for (EventObserver observer : copy) {
            observer.onChange(notifyInfo);
        }
    }
}
