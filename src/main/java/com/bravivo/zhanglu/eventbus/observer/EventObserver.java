/*
 * Callback base class: subclasses implement onChange, which EventSubject invokes on the main
 * thread.
 */
package com.bravivo.zhanglu.eventbus.observer;

/**
 * 通知观察者，在主线程收到通知
 */
public abstract class EventObserver {

    public abstract void onChange(NotifyInfo notifyInfo);
}
