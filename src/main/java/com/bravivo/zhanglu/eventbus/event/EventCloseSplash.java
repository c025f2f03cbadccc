package com.bravivo.zhanglu.eventbus.event;

/**
 * 关闭闪屏界面事件
 */
public class EventCloseSplash {
}
