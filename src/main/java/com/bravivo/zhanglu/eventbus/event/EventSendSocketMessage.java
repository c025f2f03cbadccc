/*
 * Event pairing two int codes, a target type and an on/off action, both stored unchecked in the
 * constructor with no setters.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 推送开关事件：eventType 1 两客一危，2 内部车辆；messageType 1 开启，2 关闭
 */
public class EventSendSocketMessage {
    private int eventType;
    private int messageType;

    public EventSendSocketMessage(int eventType, int messageType) {
        this.eventType = eventType;
        this.messageType = messageType;
    }

    public int getEventType() {
        return eventType;
    }

    public int getMessageType() {
        return messageType;
    }
}
