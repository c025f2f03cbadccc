/*
 * Event carrying one int type code, set at construction with no setter.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 推送车辆计算完成事件，type 1 两客一危，2 内部车辆
 */
public class EventComputerPushCar {
    private int type;

    public EventComputerPushCar(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
