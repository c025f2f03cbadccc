/*
 * Turns each named notification into a NotifyInfo carrying a NotifyType constant and, for two of
 * the methods, a Bundle. It then passes that NotifyInfo through the private notifyObserver to
 * NotifyUtil's shared instance. Callers reach this class through getInstance, which creates the
 * single instance on first use and returns it afterward. No state is kept between calls apart from
 * that instance.
 */
package com.bravivo.zhanglu.eventbus.observer;

import android.os.Bundle;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * 通知消息事件类
 */
public class NotifyCenter {

    private volatile static NotifyCenter mInstance;

    public static NotifyCenter getInstance() {
        if (mInstance == null) {
            mInstance = new NotifyCenter();
        }
        return mInstance;
    }

    private void notifyObserver(NotifyInfo notifyInfo) {
        // A null NotifyInfo is dropped here rather than forwarded.
        if (notifyInfo == null) {
            return;
        }

        NotifyUtil.getInstance().notifyObserver(notifyInfo);
    }

    /**
     * 立马显示会话列表的未读通知
     */
    public void notifyShowConversationUnread() {
        NotifyInfo notifyInfo = new NotifyInfo(NotifyType.EVENT_QUERY_CONVERSATION_UNREAD);
        notifyObserver(notifyInfo);
    }

    /**
     * 好友已删除的消息通知
     */
    public void notifyDeleteFriend() {
        NotifyInfo notifyInfo = new NotifyInfo(NotifyType.EVENT_DELETE_FRIEND);
        notifyObserver(notifyInfo);
    }

    /**
     * 通知联系人表发生变化
     */
    public void notifyContactsTableChange() {
        NotifyInfo notifyInfo = new NotifyInfo(NotifyType.EVENT_CONTACTS_CHANGE);
        notifyObserver(notifyInfo);
    }

    /**
     * 请求加好友界面显示未读好友
     */
    public void showFriendRequestUnreadCount() {
        NotifyInfo notifyInfo = new NotifyInfo(NotifyType.EVENT_CONTACTS_UNREAD_CHANGE);
        notifyObserver(notifyInfo);
    }

    /**
     * 通知好友同意
     */
    public void notifyFriendResponse() {
        // Sends EVENT_CONTACTS_CHANGE, the same type as notifyContactsTableChange, so observers
        // see both calls alike.
        NotifyInfo notifyInfo = new NotifyInfo(NotifyType.EVENT_CONTACTS_CHANGE);
        notifyObserver(notifyInfo);

    }

    /**
     * 通知消息表发生变化,用于会话列表界面更新
     */
    public void notifyMsgChange() {
        // Sends EVENT_MSG_CHANGE with no Bundle, so getBundleString on this NotifyInfo returns
        // null.
        NotifyInfo notifyInfo = new NotifyInfo(NotifyType.EVENT_MSG_CHANGE);
        notifyObserver(notifyInfo);
    }

    /**
     * 单条消息表发生变化
     */
    public void notifyMsgChange(ECMessage entityMsg) {
        Bundle bundle = new Bundle();
        // Stored under the key entityMsg as a Parcelable. It is not a string, so getBundleString
        // cannot read it back.
        bundle.putParcelable("entityMsg", entityMsg);
        NotifyInfo notifyInfo = new NotifyInfo(NotifyType.EVENT_MSG_CHANGE, bundle);
        notifyObserver(notifyInfo);
    }

    /**
     * 通知指定会话的消息状态发生变化
     */
    public void notifyChangeMsgStatus(String contactsId) {
        Bundle bundle = new Bundle();
        // A receiver can read this back with getBundleString using the key contactsId. A null
        // contactsId comes back as null.
        bundle.putString("contactsId", contactsId);
        NotifyInfo notifyInfo = new NotifyInfo(NotifyType.EVENT_CHANGE_MSG_STATUS, bundle);
        notifyObserver(notifyInfo);
    }

    /**
     * 解散群组通知群公告界面
     */
    public void notifyDismissGroup() {
        NotifyInfo notifyInfo = new NotifyInfo(NotifyType.EVENT_DISMISS_GROUP);
        notifyObserver(notifyInfo);
    }
}
