/*
 * Wraps a list of SocketPushBusDanger entries given at construction.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.SocketPushBusDanger;

import java.util.List;

public class EventSocketDangerOut {

    /**
     * Package-private, so classes in this package can read or reassign it without going through
     * the accessors.
     */
    List<SocketPushBusDanger> model;

    public EventSocketDangerOut(List<SocketPushBusDanger> model) {
        this.model = model;
    }

    public List<SocketPushBusDanger> getModel() {
        return model;
    }

    public void setModel(List<SocketPushBusDanger> model) {
        this.model = model;
    }
}
