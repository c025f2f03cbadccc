package com.bravivo.zhanglu.eventbus;

/**
 * 显示好友请求数事件
 */
public class ShowContactsRequestCountEvent {
}
