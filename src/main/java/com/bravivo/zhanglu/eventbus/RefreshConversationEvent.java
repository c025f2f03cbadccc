package com.bravivo.zhanglu.eventbus;

/**
 * 刷新会话列表事件
 */
public class RefreshConversationEvent {
}
