/*
 * Records chat messages in the local database and keeps the contacts and conversations tables in
 * step with them. insertMessage is the main path. For one-to-one sessions it first makes sure a
 * contact row exists, then inserts or updates the conversation summary through
 * IMConversationSqlHelper, decides the read flag, writes the message row, and finally notifies
 * NotifyCenter for non-draft messages. The class also maps SDK enums to the IMParams constants
 * used by the conversations table, converts between messages and stored rows, and deletes rows
 * scoped to the current owner.
 */
package com.bravivo.zhanglu.ecsdk.storage;

import android.text.TextUtils;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.ecsdk.entity.MessageColumn;
import com.bravivo.zhanglu.eventbus.observer.NotifyCenter;
import com.bravivo.zhanglu.greendao.gen.MessageColumnDao;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.utils.BaseDataUtil;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import java.util.List;

/**
 * Desc:消息内容帮助类，
 */
public class IMMessageSqlHelper {
    private static IMMessageSqlHelper mInstance;

    private IMMessageSqlHelper() {
    }

    //获取当前实例
    private static IMMessageSqlHelper getInstance() {
        if (mInstance == null) {
            mInstance = new IMMessageSqlHelper();
        }
        return mInstance;
    }

    //获取操作该表的DAO用于进行操作
    private static MessageColumnDao getDao() {
        return AppContext.getAppContext().getDaoSession().getMessageColumnDao();
    }


    public static void insertMessage(ECMessage message, int direction) {
        // A null message or an empty session id stops before any table is touched.
        if (message == null || TextUtils.isEmpty(message.getSessionId())) return;
        //1、会话不是群组（不以"g"开头）时，通过#getSessionId()获取到用户username，调用IMContactSqlHelper中
        // #hasContacts(String contactMobileNo)，如果已经存在则无需执行下一步操作，
        // 如果不存在需要调用#insertOrReplaceContacts(IMContactsInfo contacts)插入联系人。
        String sessionId = message.getSessionId();
        // Session ids starting with "g" are treated as groups and get no contact row; any other id
        // is taken as a contact id, with the message's nickname as the display name.
        if (!sessionId.startsWith("g")) {
            checkContact(sessionId, message.getNickName());
        }

        //2、调用IMConversationSqlHelper中#hasSession(sessionId)，如果存在则更新会话，如果不存在需要调用#insertSession(message)
        boolean hasSession = IMConversationSqlHelper.hasSession(sessionId);
        // Either branch brings the conversation summary up to date with this message. The contact
        // and the conversation are written before the message row itself.
        if (!hasSession) {
            IMConversationSqlHelper.insertSession(message);
        } else {
            IMConversationSqlHelper.updateSession(message);
        }

        //3、草稿、发送的消息或当前正在聊天的会话记为已读，然后插入消息。
        int isRead = IMParams.ReadStatus.UNREAD;
        // direction is compared against enum ordinals, so callers pass Direction.ordinal(). For
        // example, an incoming message for a session that is not open is stored UNREAD, while the
        // same message is stored READ when BaseDataUtil.isChatting returns true for its session.
        if (direction == ECMessage.Direction.DRAFT.ordinal() || direction == ECMessage.Direction.SEND.ordinal()
                || BaseDataUtil.isChatting(message.getSessionId())) {
            isRead = IMParams.ReadStatus.READ;
        }
        MessageColumn column = new MessageColumn();

        // Drafts store only the text body, and the cast expects a text body. This branch sends no
        // change notification.
        if (direction == ECMessage.Direction.DRAFT.ordinal()) {
            column.setMsgOwner(BaseDataHelper.getUserPhone());
            column.setSessionId(sessionId);
            column.setSender(message.getForm());
            column.setMsgId(message.getMsgId());
            // Type and send state are stored as raw SDK enum ordinals here, while the
            // conversations table uses the getMsgType and getSendStatus mappings.
            column.setMsgType(message.getType().ordinal());
            column.setSendState(message.getMsgStatus().ordinal());
            column.setIsRead(isRead);
            column.setBoxType(direction);
            column.setText(((ECTextMessageBody) message.getBody()).getMessage());
            column.setUserData(message.getUserData());
            // The server time comes from the message, and the local time is the device clock at
            // insert.
            column.setServerTime(message.getMsgTime());
            column.setLocalTime(System.currentTimeMillis());
            getDao().insert(column);
        } else {
            column.setMsgOwner(BaseDataHelper.getUserPhone());
            column.setSessionId(sessionId);
            column.setSender(message.getForm());
            column.setMsgId(message.getMsgId());
            column.setMsgType(message.getType().ordinal());
            column.setSendState(message.getMsgStatus().ordinal());
            column.setIsRead(isRead);
            column.setBoxType(direction);
            column.setUserData(message.getUserData());
            column.setServerTime(message.getMsgTime());
            column.setLocalTime(System.currentTimeMillis());
            // Content is picked by type: TXT stores the body text, and LOCATION stores the body's
            // toString(). Every other type is cast to a file body and stores its remote and local
            // URLs, and VOICE also stores its duration. Any other type must therefore carry a file
            // body.
            if (ECMessage.Type.TXT == message.getType()) {
                column.setText(((ECTextMessageBody) message.getBody()).getMessage());
            } else if (ECMessage.Type.LOCATION == message.getType()) {
                column.setText(message.getBody().toString());
            } else {
                ECFileMessageBody fileMessageBody = (ECFileMessageBody) message.getBody();
                column.setFileUrl(fileMessageBody.getRemoteUrl());
                column.setLocalPath(fileMessageBody.getLocalUrl());
                if (ECMessage.Type.VOICE == message.getType()) {
                    ECVoiceMessageBody voiceMessageBody = (ECVoiceMessageBody) message.getBody();
                    column.setDuration(voiceMessageBody.getDuration());
                }
            }
            // The notification comes after the insert, so the row is already stored when observers
            // are told.
            getDao().insert(column);
            // 通知消息变化
            NotifyCenter.getInstance().notifyMsgChange(message);
        }
    }

    public static void updateMessageSendStatus(String msgId, int sendStatus) {
        // Expects a stored row for this owner and message id; the result is used directly without
        // a null check.
        MessageColumn column = getDao().queryBuilder()
                .where(MessageColumnDao.Properties.MsgOwner.eq(BaseDataHelper.getUserPhone()))
                .where(MessageColumnDao.Properties.MsgId.eq(msgId))
                .unique();
        //更新当前会话中该条消息的发送状态
        column.setSendState(sendStatus);
        getDao().update(column);
    }

    public static List<MessageColumn> queryMessageBySession(String sessionId) {
        // No ordering is applied; rows come back in storage order.
        return getDao().queryBuilder()
                .where(MessageColumnDao.Properties.MsgOwner.eq(BaseDataHelper.getUserPhone()))
                .where(MessageColumnDao.Properties.SessionId.eq(sessionId))
                .list();
    }

    public static void checkContact(String contactId, String contactName) {
        // A contact is created only when hasContacts reports none, so an existing contact keeps
        // its current name.
        if (!IMContactsSqlHelper.hasContacts(contactId)) {
            IMContactsInfo imContactsInfo = new IMContactsInfo();
            imContactsInfo.setMobileNo(BaseDataHelper.getUserPhone());
            imContactsInfo.setContactMobileNo(contactId);
            // An empty nickname falls back to the contact id, so the id itself becomes the display
            // name.
            if (TextUtils.isEmpty(contactName)) {
                imContactsInfo.setNickName(contactId);
            } else {
                imContactsInfo.setNickName(contactName);
            }
            // Fields with no known value are stored as empty strings rather than null.
            imContactsInfo.setBasCreateDate("");
            imContactsInfo.setRemark("");
            imContactsInfo.setPhotoUrl("");

            IMContactsSqlHelper.insertOrReplaceContacts(imContactsInfo);
        }
    }

    //消息类型的转换
    public static int getMsgType(ECMessage.Type type) {
        // Starts from TXT, so TXT and any type not listed map to the text constant.
        int msgType = IMParams.MessageType.TXT;
        if (ECMessage.Type.FILE == type) {
            msgType = IMParams.MessageType.FILE;
        } else if (ECMessage.Type.IMAGE == type) {
            msgType = IMParams.MessageType.IMAGE;
        } else if (ECMessage.Type.LOCATION == type) {
            msgType = IMParams.MessageType.LOCATION;
        } else if (ECMessage.Type.VIDEO == type) {
            msgType = IMParams.MessageType.VIDEO;
        } else if (ECMessage.Type.VOICE == type) {
            msgType = IMParams.MessageType.VOICE;
        } else if (ECMessage.Type.NONE == type) {
            msgType = IMParams.MessageType.NONE;
        }
        return msgType;
    }

    public static int getSendStatus(ECMessage.MessageStatus messageStatus) {
        // Starts from FAILED, so null and any status not listed are recorded as failed.
        int sendStatus = IMParams.MessageStatus.FAILED;
        if (ECMessage.MessageStatus.FAILED == messageStatus) {
            sendStatus = IMParams.MessageStatus.FAILED;
        } else if (ECMessage.MessageStatus.RECEIVE == messageStatus) {
            sendStatus = IMParams.MessageStatus.RECEIVE;
        } else if (ECMessage.MessageStatus.SENDING == messageStatus) {
            sendStatus = IMParams.MessageStatus.SENDING;
        } else if (ECMessage.MessageStatus.SUCCESS == messageStatus) {
            sendStatus = IMParams.MessageStatus.SUCCESS;
        }
        return sendStatus;
    }

    public static ECMessage packageMessage(MessageColumn column) {
        // Always rebuilds a text message from the stored text, whatever type was stored, and puts
        // the sender into the nickname field.
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        ECTextMessageBody body = new ECTextMessageBody(column.getText());
        msg.setBody(body);
        msg.setType(ECMessage.Type.TXT);
        msg.setMsgTime(column.getServerTime());
        msg.setNickName(column.getSender());
        return msg;
    }

    public static MessageColumn packageMyMessage(ECMessage message) {
        // Builds an unsaved row with no owner set. It is marked READ, takes its box type from the
        // message's direction ordinal, and stores null text for non-text bodies.
        MessageColumn column = new MessageColumn();
        column.setSessionId(message.getSessionId());
        column.setSender(message.getForm());
        column.setMsgId(message.getMsgId());
        column.setMsgType(message.getType().ordinal());
        column.setSendState(message.getMsgStatus().ordinal());
        column.setIsRead(IMParams.ReadStatus.READ);
        column.setBoxType(message.getDirection().ordinal());
        column.setUserData(message.getUserData());
        column.setServerTime(message.getMsgTime());
        column.setLocalTime(System.currentTimeMillis());
        column.setText(message.getBody() instanceof ECTextMessageBody ? ((ECTextMessageBody) message.getBody()).getMessage() : null);
        return column;
    }

    public static void deleteAll() {
        // Only the current owner's messages are loaded and then removed in one transaction.
        List<MessageColumn> messageColumns = getDao().queryBuilder()
                .where(MessageColumnDao.Properties.MsgOwner.eq(BaseDataHelper.getUserPhone())).list();
        getDao().deleteInTx(messageColumns);
    }

    public static void deleteMessageByContacts(String sessionId) {
        // Removes one session's messages for this owner; the conversation row is left in place,
        // and IMConversationSqlHelper.deleteSession removes it separately.
        List<MessageColumn> messageColumns = getDao().queryBuilder()
                .where(MessageColumnDao.Properties.MsgOwner.eq(BaseDataHelper.getUserPhone()))
                .where(MessageColumnDao.Properties.SessionId.eq(sessionId))
                .list();
        if (messageColumns != null) {
            getDao().deleteInTx(messageColumns);
        }
    }

    public static void deleteMessageByMember(String memberId) {
        // Matches on sender across every session of this owner, so a member's messages are removed
        // from every group they posted in.
        List<MessageColumn> messageColumns = getDao().queryBuilder()
                .where(MessageColumnDao.Properties.MsgOwner.eq(BaseDataHelper.getUserPhone()))
                .where(MessageColumnDao.Properties.Sender.eq(memberId))
                .list();
        if (messageColumns != null) {
            getDao().deleteInTx(messageColumns);
        }
    }
}
