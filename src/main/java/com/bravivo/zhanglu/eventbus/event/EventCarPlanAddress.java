/*
 * Event pairing a point type code with its address text; both are set in the constructor and have
 * no setters.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 用车计划选点地址事件，type 1 出发点，2 目的点
 */
public class EventCarPlanAddress {
    private int type;
    private String address;

    public EventCarPlanAddress(int type, String address) {
        this.type = type;
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }
}
