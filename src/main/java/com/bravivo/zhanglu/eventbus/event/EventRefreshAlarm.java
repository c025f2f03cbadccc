package com.bravivo.zhanglu.eventbus.event;

/**
 * 刷新告警列表事件
 */
public class EventRefreshAlarm {
}
