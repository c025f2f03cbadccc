/*
 * Wraps a list of IntVclDynamicHistory entries under the accessor name list. The stored reference
 * is the caller's own list, returned unchanged by getList.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.IntVclDynamicHistory;

import java.util.List;

public class EventToHistoryTrackActivity {
    private List<IntVclDynamicHistory> list;

    public EventToHistoryTrackActivity(List<IntVclDynamicHistory> list) {
        this.list = list;
    }

    public List<IntVclDynamicHistory> getList() {
        return list;
    }

    public void setList(List<IntVclDynamicHistory> list) {
        this.list = list;
    }
}
