/*
 * Wraps a list of IntVclDynamicHistory entries. The constructor and setter keep the caller's list
 * itself, not a copy, so later changes to it show through getInfo.
 */
package com.bravivo.zhanglu.eventbus.car;

import com.bravivo.zhanglu.model.IntVclDynamicHistory;

import java.util.List;

public class CarHistoryUser {
    private List<IntVclDynamicHistory> info;

    public List<IntVclDynamicHistory> getInfo() {
        return info;
    }

    public void setInfo(List<IntVclDynamicHistory> info) {
        this.info = info;
    }

    public CarHistoryUser(List<IntVclDynamicHistory> info) {
        this.info = info;
    }
}
