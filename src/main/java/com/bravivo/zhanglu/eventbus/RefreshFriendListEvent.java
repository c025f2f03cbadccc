package com.bravivo.zhanglu.eventbus;

/**
 * 刷新好友列表事件
 */
public class RefreshFriendListEvent {
}
