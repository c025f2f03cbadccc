/*
 * Event carrying an alarm type as a String code, not an int as in the sibling events, plus a show
 * flag, both fixed at construction.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 清空告警数量事件，alarmType "1" 两客一危，"2" 内部车辆
 */
public class EventClearAlarmCount {
    private String alarmType;
    private boolean isAlarmShow;

    public EventClearAlarmCount(String alarmType, boolean isAlarmShow) {
        this.alarmType = alarmType;
        this.isAlarmShow = isAlarmShow;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public boolean getIsAlarmShow() {
        return isAlarmShow;
    }
}
