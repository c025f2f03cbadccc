/*
 * Serves as both the SDK's chat receive listener and the app's send path. Outgoing messages go
 * through the chat manager and are always stored locally. Incoming online, offline and
 * group-notice messages are stored, counted as unread and may raise a notification. A lazily
 * created singleton, built without locking, holds the chat manager and a send listener. The send
 * listener records each send result in the message and conversation tables and tells NotifyCenter.
 */
package com.bravivo.zhanglu.ecsdk;

import android.util.Log;

import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.ecsdk.entity.MyGroupNotice;
import com.bravivo.zhanglu.ecsdk.storage.GroupNoticeHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMConversationSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMMessageSqlHelper;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.RefreshConversationEvent;
import com.bravivo.zhanglu.eventbus.observer.NotifyCenter;
import com.bravivo.zhanglu.utils.BaseDataUtil;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECMessageReadNotify;
import com.yuntongxun.ecsdk.im.ECMessageRevokeNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

public class IMChattingHelper implements OnChatReceiveListener {
    public static final String TAG = "IMChattingHelper";

    private static IMChattingHelper mInstance;
    private ECChatManager mChatManager;
    /**
     * Updated by onOfflineMessageCount. It is not read in this class.
     */
    private int mOfflineMsgCount = 0;
    private ChatManagerListener mChatManagerListener;
    /**
     * Set through setOnMessageReportCallback. It is not invoked in this class.
     */
    private OnMessageReportCallback mCallback;

    private IMChattingHelper() {
        initChatManager();
        mChatManagerListener = new ChatManagerListener();
    }

    public static IMChattingHelper getInstance() {
        if(mInstance == null) {
            mInstance = new IMChattingHelper();
        }
        return mInstance;
    }

    public void initChatManager() {
        mChatManager = SDKCoreHelper.getECChatManager();
    }

    public static void sendMessage(ECMessage message) {
        // The manager is re-fetched on every send, so one that became available after the
        // singleton was created is picked up.
        getInstance().initChatManager();
        ECChatManager manager = getInstance().mChatManager;
        if(manager != null) {
            if(message.getType() == ECMessage.Type.FILE && message.getBody() instanceof ECFileMessageBody){
                ECFileMessageBody body = (ECFileMessageBody)message.getBody();
                // For a file body named a.pdf, the user data becomes fileName=a.pdf.
                message.setUserData("fileName=" + body.getFileName());  //设置上传的文件名称
            }
            manager.sendMessage(message, getInstance().mChatManagerListener);
        }else{
            // Without a manager, the message is not sent but is still stored below, marked FAILED.
            message.setMsgStatus(ECMessage.MessageStatus.FAILED);
        }
        // This runs in both branches, so every message passed in gets a local row with the SEND
        // direction ordinal before any send result arrives.
        IMMessageSqlHelper.insertMessage(message, ECMessage.Direction.SEND.ordinal());
    }

    @Override
    public int onGetOfflineMessage() {
        return -1;
    }

    @Override
    public void onReceiveOfflineMessage(List<ECMessage> list) {
        if(list != null && list.size() > 0) {
            for(ECMessage msg : list) {
                // Offline messages are passed false, so they are stored and counted as unread but
                // never raise a notification.
                handleReceivedMessage(msg, false);
            }
        }
    }

    @Override
    public void onReceiveOfflineMessageCompletion() {

    }

    @Override
    public void OnReceivedMessage(ECMessage message) {
        Log.d(TAG, "OnReceivedMessage 收到新消息");
        if(message != null) {
            // Only messages whose isNotify is false can raise a notification.
            handleReceivedMessage(message,!message.isNotify());
        }
    }

    @Override
    public void onReceiveMessageNotify(ECMessageNotify ecMessageNotify) {
        if(ECMessageNotify.NotifyType.READ == ecMessageNotify.getNotifyType()){
            ECMessageReadNotify readNotify = (ECMessageReadNotify)ecMessageNotify;
        }else if(ECMessageNotify.NotifyType.REVOKE == ecMessageNotify.getNotifyType()){
            ECMessageRevokeNotify revokeNotify = (ECMessageRevokeNotify)ecMessageNotify;
        }else if(ECMessageNotify.NotifyType.DELETE == ecMessageNotify.getNotifyType()){
           ecMessageNotify.getNotifyType();
        }
    }

    @Override
    public void onServicePersonVersion(int i) {
    }

    @Override
    public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage msg) {
        if (msg != null) {
            // The notice is stored first. The listener then builds a local text message from its
            // session, sender and content to feed showNotification; this message is neither sent
            // nor stored here. It then posts RefreshConversationEvent so conversation lists
            // reload.
            GroupNoticeHelper.insertGroupNoticeMsg(msg, new GroupNoticeHelper.OnPushGroupNoticeMessageListener() {
                @Override
                public void onPushGroupNoticeMessage(MyGroupNotice notice) {
                    ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
                    message.setSessionId(notice.getSessionId());
                    message.setFrom(notice.getSender());
                    ECTextMessageBody body = new ECTextMessageBody(notice.getContent());
                    message.setBody(body);
                    showNotification(message);
                    EventUtil.postEvent(new RefreshConversationEvent());
                }
            });
        }
    }

    @Override
    public void onReceiveDeskMessage(ECMessage message) {

    }

    @Override
    public void onSoftVersion(String s, int i) {
    }

    @Override
    public void onOfflineMessageCount(int count) {
        // Only remembers the count. Offline messages are processed by onReceiveOfflineMessage.
        mOfflineMsgCount = count;
    }

    private void handleReceivedMessage(ECMessage message, boolean isNotice) {
        ECMessage.Type type = message.getType();
        // Only text messages get a message row. Other types still raise the unread count and may
        // raise a notification.
        if(type == ECMessage.Type.TXT) {
            IMMessageSqlHelper.insertMessage(message, ECMessage.Direction.RECEIVE.ordinal());
        }
        // When the user is already in this session, the unread update, the NotifyCenter call and
        // the notification are all skipped.
        if(!BaseDataUtil.isChatting(message.getSessionId())) {
            IMConversationSqlHelper.updateUnreadCount(message.getSessionId());
            NotifyCenter.getInstance().notifyShowConversationUnread();
            if(isNotice) {
                showNotification(message);
            }
        }
    }

    public static void setOnMessageReportCallback(OnMessageReportCallback callback) {
        getInstance().mCallback = callback;
    }

    public interface OnMessageReportCallback {
        void onMessageReport(ECError error, ECMessage message);
        void onPushMessage(String sessionId, List<ECMessage> message);
    }

    private class ChatManagerListener implements ECChatManager.OnSendMessageListener{

        @Override
        public void onSendMessageComplete(ECError error, ECMessage message) {
            if(message != null){
                IMMessageSqlHelper.updateMessageSendStatus(message.getMsgId(), message.getMsgStatus().ordinal());
                IMConversationSqlHelper.updateSession(message);
                NotifyCenter.getInstance().notifyChangeMsgStatus(message.getSessionId());
            }
        }

        @Override
        public void onProgress(String s, int i, int i1) {

        }
    }

    /**
     * 显示通知栏
     * @param msg
     */
    private void showNotification(ECMessage msg) {
        // The message's nickname is the fallback when no local contact matches the sender.
        String name = msg.getNickName();
        IMContactsInfo contactsInfo = IMContactsSqlHelper.queryContacts(msg.getForm());
        if (contactsInfo != null) {
            name = contactsInfo.getNickName();
        }
        // Only a text body carries the text; other types are shown by their type alone.
        String lastMsg = msg.getBody() instanceof ECTextMessageBody ? ((ECTextMessageBody) msg.getBody()).getMessage() : null;
        NotificationHelper.getInstance().showCustomMessageNotification(lastMsg, name, msg.getSessionId(),msg.getType().ordinal());
    }
}
