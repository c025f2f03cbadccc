/*
 * Keeps one conversation row per session for the current user, holding a summary of the latest
 * message and an unread counter. Every query filters by owner, which is the phone returned by
 * BaseDataHelper.getUserPhone(), so rows stored for other accounts on the same device are neither
 * returned nor changed. insertSession and updateSession turn an incoming message into that
 * summary, mapping message type and send status through IMMessageSqlHelper. Unread counters are
 * raised one at a time and reset to zero by separate calls. Each call fetches the DAO from the
 * application's DAO session, so the class keeps no state of its own.
 */
package com.bravivo.zhanglu.ecsdk.storage;

import android.text.TextUtils;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ecsdk.entity.IMConversationInfo;
import com.bravivo.zhanglu.greendao.gen.IMConversationInfoDao;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.util.List;

/**
 * Desc:会话帮助类
 */
public class IMConversationSqlHelper {

    //获取操作该表的DAO用于进行操作
    private static IMConversationInfoDao getDao() {
        // The DAO is taken from the app-wide greenDAO session on every call; nothing is cached in
        // this class.
        return AppContext.getAppContext().getDaoSession().getIMConversationInfoDao();
    }

    //新增
    public static void insertSession(ECMessage message) {
        if (message == null) return;
        // A session that already exists for this owner is routed to updateSession, so calling
        // insertSession twice for the same session rewrites one row instead of adding a second.
        if (hasSession(message.getSessionId())) {
            updateSession(message);
        } else {
            IMConversationInfo conversationInfo = new IMConversationInfo();
            conversationInfo.setConversationOwner(BaseDataHelper.getUserPhone());//1：消息所有者（当前APP的用户）
            conversationInfo.setSessionId(message.getSessionId());//2：聊天的群组或者电话号码
            conversationInfo.setContactId(message.getForm());//3：消息发送者
            // The time stored is the device clock at the moment of saving, not the message's own
            // time.
            conversationInfo.setMsgTime(System.currentTimeMillis());//4：消息时间
            // Non-text bodies leave the text unset on a new row.
            if (message.getBody() instanceof ECTextMessageBody) {
                conversationInfo.setMsgText(((ECTextMessageBody) message.getBody()).getMessage());//5：消息内容
            }
            conversationInfo.setMsgType(IMMessageSqlHelper.getMsgType(message.getType()));//6：消息类型
            conversationInfo.setSendStatus(IMMessageSqlHelper.getSendStatus(message.getMsgStatus()));//7：消息发送状态
            // The unread count is not set here; updateUnreadCount raises it in a separate call.
            getDao().insert(conversationInfo);
        }
    }

    //更新当前会话
    public static void updateSession(ECMessage message) {
        if (message == null) return;
        // greenDAO's unique() returns null when nothing matches and throws when more than one row
        // matches, so one row per session and owner is expected.
        IMConversationInfo oldConversation = getDao().queryBuilder()
                .where(IMConversationInfoDao.Properties.SessionId.eq(message.getSessionId()))
                .where(IMConversationInfoDao.Properties.ConversationOwner.eq(BaseDataHelper.getUserPhone()))
                .unique();
        // With no matching row nothing is written: this method never creates a conversation, only
        // insertSession does.
        if (oldConversation != null) {
            // Owner and unread count are kept; only the last-message fields are replaced. A message
            // without a text body leaves no text.
            oldConversation.setSessionId(message.getSessionId());//2：聊天的群组或者电话号码
            oldConversation.setContactId(message.getForm());//3：消息发送者
            oldConversation.setMsgTime(System.currentTimeMillis());//4：消息时间
            oldConversation.setMsgText(message.getBody() instanceof ECTextMessageBody ? ((ECTextMessageBody) message.getBody()).getMessage() : null); //5：消息内容
            oldConversation.setMsgType(IMMessageSqlHelper.getMsgType(message.getType()));//6：消息类型
            oldConversation.setSendStatus(IMMessageSqlHelper.getSendStatus(message.getMsgStatus()));//7：消息发送状态
            getDao().update(oldConversation);
        }
    }

    //删除当前会话
    public static void deleteSession(String sessionId) {
        // The lookup is limited to the current owner, so only this user's row is removed; a null
        // or unknown id does nothing.
        IMConversationInfo conversationInfo = queryConversation(sessionId);
        if (conversationInfo != null) {
            getDao().delete(conversationInfo);
        }
    }

    //查询会话表
    public static IMConversationInfo queryConversation(final String sessionId) {
        // A null id returns null without running a query.
        if (sessionId == null) {
            return null;
        }
        return getDao().queryBuilder()
                .where(IMConversationInfoDao.Properties.SessionId.eq(sessionId))
                .where(IMConversationInfoDao.Properties.ConversationOwner.eq(BaseDataHelper.getUserPhone()))
                .unique();
    }

    //更新当前会话消息的发送状态。
    public static void updateSessionSendStatus(int sendStatus) {

    }

    //是否已存在该会话
    public static boolean hasSession(final String sessionId) {
        boolean exists = false;
        if (sessionId != null) {
            // list() is used instead of unique(), so one or more matching rows give true and
            // duplicates raise no error.
            List<IMConversationInfo> list = getDao().queryBuilder()
                    .where(IMConversationInfoDao.Properties.ConversationOwner.eq(BaseDataHelper.getUserPhone()))
                    .where(IMConversationInfoDao.Properties.SessionId.eq(sessionId))
                    .list();
            if (list != null && list.size() > 0) {
                exists = true;
            }
        }
        return exists;
    }

    //查询所有会话
    public static List<IMConversationInfo> queryAllSessionColumn() {
        // No ordering is applied; rows come back in storage order.
        return getDao().queryBuilder()
                .where(IMConversationInfoDao.Properties.ConversationOwner.eq(BaseDataHelper.getUserPhone()))
                .list();
    }

    //删除所有会话
    public static void deleteAll() {
        // The rows are loaded first so that only the current owner's rows are deleted, in a single
        // transaction; an empty result skips the delete.
        List<IMConversationInfo> list = getDao().queryBuilder()
                .where(IMConversationInfoDao.Properties.ConversationOwner.eq(BaseDataHelper.getUserPhone()))
                .list();
        if (list != null && list.size() > 0) {
            getDao().deleteInTx(list);
        }
    }

    //未读消息数只增不减，当用户点击当前会话或消息已读时需要更新该字段。规则如下:
    //1)用户主动触发已读事件，更新为0；
    //2)当消息回调存在新消息时更新当前会话的未读数+1，如果用户为发生点击等已读动作以及消息已读。
    public static void updateUnreadCount(String sessionId) {
        IMConversationInfo conversationInfo = queryConversation(sessionId);
        if (conversationInfo != null) {
            // Adds one to the stored value, so 3 becomes 4. If the conversation row does not exist
            // yet, nothing is recorded. The conversation must therefore be created first, as
            // insertMessage does before it stores a message.
            conversationInfo.setUnreadCount(conversationInfo.getUnreadCount() + 1);
            getDao().update(conversationInfo);
        }
    }

    //清楚当前未读计数为'0'
    public static void clearUnreadCount(String sessionId) {
        IMConversationInfo conversationInfo = queryConversation(sessionId);
        if (conversationInfo != null) {
            conversationInfo.setUnreadCount(0);
            getDao().update(conversationInfo);
        }
    }

    /**
     * Sums the counters over all of the owner's conversations: rows holding 2, 0 and 5 give 7. An
     * empty owner returns 0 without querying.
     */
    public static int queryAllUnreadCount() {
        int unreadCount = 0;
        String conversationOwner = BaseDataHelper.getUserPhone();
        if (TextUtils.isEmpty(conversationOwner)) {
            return unreadCount;
        }
        List<IMConversationInfo> list = getDao().queryBuilder()
                .where(IMConversationInfoDao.Properties.ConversationOwner.eq(conversationOwner))
                .list();
        if (list != null && list.size() > 0) {
            for (IMConversationInfo contact : list) {
                unreadCount += contact.getUnreadCount();
            }
        }
        return unreadCount;
    }

    /**
     * Returns the counter of the first matching row. An empty owner or a missing row gives 0.
     */
    public static int queryUnreadCount(String sessionId) {
        int unreadCount = 0;
        String conversationOwner = BaseDataHelper.getUserPhone();
        if (TextUtils.isEmpty(conversationOwner)) {
            return unreadCount;
        }
        List<IMConversationInfo> list = getDao().queryBuilder()
                .where(IMConversationInfoDao.Properties.ConversationOwner.eq(conversationOwner))
                .where(IMConversationInfoDao.Properties.SessionId.eq(sessionId))
                .list();
        if (list != null && list.size() > 0) {
            IMConversationInfo imConversationInfo = list.get(0);
            unreadCount = imConversationInfo.getUnreadCount();
        }
        return unreadCount;
    }
}
