package com.bravivo.zhanglu.eventbus.event;

/**
 * 刷新工作模块事件
 */
public class EventRefreshJob {
}
