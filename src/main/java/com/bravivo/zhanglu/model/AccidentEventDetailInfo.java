/*
 * Holds a traffic accident event's detail as two parts: the shared base event record and the list
 * of handling records, each left null until its setter runs.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

/**
 * 交通事故事件详情
 */
public class AccidentEventDetailInfo {
    private EventInfoModel eventBaseInfo;
    private List<EventDeal> eventDealList;

    public EventInfoModel getEventBaseInfo() {
        return eventBaseInfo;
    }

    public void setEventBaseInfo(EventInfoModel eventBaseInfo) {
        this.eventBaseInfo = eventBaseInfo;
    }

    public List<EventDeal> getEventDealList() {
        return eventDealList;
    }

    public void setEventDealList(List<EventDeal> eventDealList) {
        this.eventDealList = eventDealList;
    }
}
