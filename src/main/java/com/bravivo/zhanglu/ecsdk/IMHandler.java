/*
 * Deletes local IM data for a group, a contact, one conversation or all system notices. Each
 * method clears the matching rows from the storage helpers in turn, then tells observers through
 * NotifyCenter so screens can refresh.
 */
package com.bravivo.zhanglu.ecsdk;

import com.bravivo.zhanglu.ecsdk.storage.GroupNoticeDaoHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMConversationSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMMessageSqlHelper;
import com.bravivo.zhanglu.eventbus.observer.NotifyCenter;

public class IMHandler {

    /**
     * 删除群
     *
     * @param groupId 群组Id
     */
    public static void deleteGroup(String groupId) {
        IMGroupSqlHelper.deleteGroupById(groupId);
        IMConversationSqlHelper.deleteSession(groupId);
        IMMessageSqlHelper.deleteMessageByContacts(groupId);
        // Observers are told only after all three deletions, so a listener that reloads from the
        // database sees the removal.
        NotifyCenter.getInstance().notifyDismissGroup();
    }

    /**
     * 删除联系人
     *
     * @param deleteMobile 需要删除的联系人Id
     */
    public static void deleteFriendData(String deleteMobile) {
        IMContactsSqlHelper.deleteContacts(deleteMobile);
        IMConversationSqlHelper.deleteSession(deleteMobile);
        IMMessageSqlHelper.deleteMessageByContacts(deleteMobile);
        // A contact's conversation and messages are keyed by the same id as the contact, so one id
        // clears all three.
        NotifyCenter.getInstance().notifyDeleteFriend();
    }

    /**
     * 删除单个会话
     *
     * @param sessionId 会话id
     */
    public static void deleteConversation(String sessionId) {
        IMConversationSqlHelper.deleteSession(sessionId);
        IMMessageSqlHelper.deleteMessageByContacts(sessionId);
        NotifyCenter.getInstance().notifyShowConversationUnread();
    }

    /**
     * 删除系统通知
     */
    public static void deleteSystemNotice() {
        GroupNoticeDaoHelper.clearTable();
        // System notices live in their own table. Only the conversation with id SYSTEM_NOTICE is
        // removed from the session table, and no message rows are touched.
        IMConversationSqlHelper.deleteSession(IMParams.SYSTEM_NOTICE);
        NotifyCenter.getInstance().notifyShowConversationUnread();
    }

}
