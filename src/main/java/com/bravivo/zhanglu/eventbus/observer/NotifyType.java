/*
 * Defines the string constants used as notification types and keeps them in a set, so contains can
 * tell whether a given string is one of them. The set is static but is filled only by the private
 * constructor, which getInstance runs on its first call. Because contains is an instance method,
 * it can only be reached after that has happened.
 */
package com.bravivo.zhanglu.eventbus.observer;

import java.util.HashSet;
import java.util.Set;

/**
 * 通知类型
 */
public class NotifyType {

    //收到新消息更新界面
    public static final String EVENT_MSG_CHANGE = "com.bravivo.table.msg.change";
    //有新的请求添加好友的界面更新
    public static final String EVENT_CONTACTS_CHANGE = "com.bravivo.table.contacts.change";
    public static final String EVENT_CONTACTS_UNREAD_CHANGE = "com.bravivo.table.contacts.unread.change";
    //好友已被删除
    public static final String EVENT_DELETE_FRIEND = "com.bravivo.delete.friend";
    //更新会话列表未读消息
    public static final String EVENT_QUERY_CONVERSATION_UNREAD = "com.bravivo.query.conversation.unread";
    public static final String EVENT_DISMISS_GROUP = "com.bravivo.dismiss.group";
    public static final String EVENT_CHANGE_MSG_STATUS = "com.bravivo.change.msg.status";

    private static NotifyType mInstance;
    /**
     * A constant added above must also be added in the constructor, or contains returns false for
     * it.
     */
    private static final Set<String> notifyTypes = new HashSet<>();

    private NotifyType() {
        notifyTypes.add(EVENT_MSG_CHANGE);
        notifyTypes.add(EVENT_CONTACTS_CHANGE);
        notifyTypes.add(EVENT_CONTACTS_UNREAD_CHANGE);
        notifyTypes.add(EVENT_DELETE_FRIEND);
        notifyTypes.add(EVENT_QUERY_CONVERSATION_UNREAD);
        notifyTypes.add(EVENT_DISMISS_GROUP);
        notifyTypes.add(EVENT_CHANGE_MSG_STATUS);
    }

    public static NotifyType getInstance() {
        if (mInstance == null) {
            mInstance = new NotifyType();
        }
        return mInstance;
    }

    /**
     * Requires an exact, case-sensitive match on the whole string. A null argument gives false,
     * since null is never added to the set.
     */
    public boolean contains(String notifyType) {
        return notifyTypes.contains(notifyType);
    }
}
