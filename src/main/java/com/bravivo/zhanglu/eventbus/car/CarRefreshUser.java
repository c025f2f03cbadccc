/*
 * Wraps a list of IntVclDrivedRecordInfo entries given at construction. setInfo swaps in another
 * list, and getInfo returns the same reference that was stored.
 */
package com.bravivo.zhanglu.eventbus.car;

import com.bravivo.zhanglu.model.IntVclDrivedRecordInfo;

import java.util.List;

public class CarRefreshUser {

    private List<IntVclDrivedRecordInfo> info;

    public CarRefreshUser(List<IntVclDrivedRecordInfo> info) {
        this.info = info;
    }

    public List<IntVclDrivedRecordInfo> getInfo() {
        return info;
    }

    public void setInfo(List<IntVclDrivedRecordInfo> info) {
        this.info = info;
    }
}
