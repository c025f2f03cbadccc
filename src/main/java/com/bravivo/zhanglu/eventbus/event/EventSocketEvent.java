/*
 * Wraps a list of EventInfoModel entries. getEventList returns the very list passed to the
 * constructor or to setEventList, so edits made by either side are shared.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.EventInfoModel;

import java.util.List;

public class EventSocketEvent {
    private List<EventInfoModel> eventList;

    public EventSocketEvent(List<EventInfoModel> eventList) {
        this.eventList = eventList;
    }

    public List<EventInfoModel> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventInfoModel> eventList) {
        this.eventList = eventList;
    }
}
