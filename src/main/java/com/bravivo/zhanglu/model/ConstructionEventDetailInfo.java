/*
 * Holds a construction event's detail: the shared base event record, free-text content, the
 * responsible department, its head and a contact phone, plus the list of handling records, with no
 * checks in any setter.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

/**
 * 施工事件详情
 */
public class ConstructionEventDetailInfo {
    private EventInfoModel eventBaseInfo;
    private String content;
    private String department;
    private String header;
    private String telephone;
    /**
     * Same EventDeal element type as the accident event detail uses, so code that reads handling
     * records can serve both detail kinds; stays null until set.
     */
    private List<EventDeal> eventDealList;

    public EventInfoModel getEventBaseInfo() {
        return eventBaseInfo;
    }

    public void setEventBaseInfo(EventInfoModel eventBaseInfo) {
        this.eventBaseInfo = eventBaseInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public List<EventDeal> getEventDealList() {
        return eventDealList;
    }

    public void setEventDealList(List<EventDeal> eventDealList) {
        this.eventDealList = eventDealList;
    }
}
