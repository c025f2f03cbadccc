/*
 * Wraps a list of IntVclDynamicHistory entries, the same payload type as CarHistoryUser and
 * EventToHistoryTrackActivity. The list is stored as the caller's own reference.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.IntVclDynamicHistory;

import java.util.List;

public class EventSocketCar {
    private List<IntVclDynamicHistory> carList;

    public EventSocketCar(List<IntVclDynamicHistory> carList) {
        this.carList = carList;
    }

    public List<IntVclDynamicHistory> getCarList() {
        return carList;
    }

    public void setCarList(List<IntVclDynamicHistory> carList) {
        this.carList = carList;
    }
}
