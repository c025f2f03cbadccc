/*
 * Wraps a list of BusDangerousDynamicData entries. The constructor and setter keep the caller's
 * list, not a copy, so changes made to it afterward are visible through getBusDangerList.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.BusDangerousDynamicData;

import java.util.List;

public class EventSocketBusDanger {
    private List<BusDangerousDynamicData> busDangerList;

    public EventSocketBusDanger(List<BusDangerousDynamicData> busDangerList) {
        this.busDangerList = busDangerList;
    }

    public List<BusDangerousDynamicData> getBusDangerList() {
        return busDangerList;
    }

    public void setBusDangerList(List<BusDangerousDynamicData> busDangerList) {
        this.busDangerList = busDangerList;
    }
}
