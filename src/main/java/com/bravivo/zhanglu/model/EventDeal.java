/*
 * One handling record of an event: the text of what was done, when it was done, and the paths of
 * any attached pictures.
 */
package com.bravivo.zhanglu.model;

import java.util.Date;
import java.util.List;

/**
 * 事件处理记录
 */
public class EventDeal {
    private String dealDetail;
    private Date dealTime;
    /**
     * Paths of the record's pictures as strings, one per picture; null until set.
     */
    private List<String> picturePath;

    public String getDealDetail() {
        return dealDetail;
    }

    public void setDealDetail(String dealDetail) {
        this.dealDetail = dealDetail;
    }

    public Date getDealTime() {
        return dealTime;
    }

    public void setDealTime(Date dealTime) {
        this.dealTime = dealTime;
    }

    public List<String> getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(List<String> picturePath) {
        this.picturePath = picturePath;
    }
}
