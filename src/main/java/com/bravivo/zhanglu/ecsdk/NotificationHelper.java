/*
 * Builds and posts the status-bar notification for an incoming IM message, and clears these
 * notifications later. showCustomMessageNotification reads the unread count and, for ids starting
 * with "g", the group name from local storage. It builds the ticker, title and body through the
 * text helpers below and posts under the conversation's stored record id, so each conversation
 * replaces its own earlier notification. removeAllNotification cancels one notification per stored
 * conversation id. A lazily created shared instance holds the application context.
 */
package com.bravivo.zhanglu.ecsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.entity.IMConversationInfo;
import com.bravivo.zhanglu.ecsdk.entity.MyGroup;
import com.bravivo.zhanglu.ecsdk.storage.IMConversationSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.NotificationUtil;
import com.yuntongxun.ecsdk.ECMessage;

import java.util.List;

/**
 * 通知服务，用来设置通知信息
 * <p>
 */
public class NotificationHelper {

    /**
     * Created on the first getInstance call and reused after that; creation is not synchronized.
     */
    private static NotificationHelper mInstance;

    /**
     * Used for string resources, the PendingIntent and the notification service.
     */
    private Context mContext;

    /**
     * Fallback notification id, used only when no conversation record exists for the id.
     */
    public final static int NOTIFICATION_PUSH_ID = 10086;

    /**
     * Public, so callers can build instances besides the shared one.
     */
    public NotificationHelper(Context context) {
        this.mContext = context;
    }

    public static NotificationHelper getInstance() {
        if (mInstance == null)
            mInstance = new NotificationHelper(AppContext.getAppContext());

        return mInstance;
    }

    /**
     * 创建消息通知
     *
     * @param lastMsgContent
     * @param fromUserName
     * @param lastConversationId
     */
    public void showCustomMessageNotification(String lastMsgContent, String fromUserName, String lastConversationId, int msgType) {
        // 创建点击事件
        final Intent msgIntent = new Intent(mContext, MainActivity.class);
        // SINGLE_TOP together with CLEAR_TOP brings an existing MainActivity to the top and
        // finishes the activities above it, instead of stacking a new copy.
        msgIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        msgIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every notification shares request code 1024 with FLAG_UPDATE_CURRENT, so they all
        // resolve to one PendingIntent that opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1024,
                msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //查询未读消息数
        int unreadNum = IMConversationSqlHelper.queryUnreadCount(lastConversationId);
        // 群聊时标题显示群名称
        String groupName = fromUserName;
        // Group ids start with "g"; if the group row is missing, the sender name stays as the
        // title.
        if (lastConversationId.startsWith("g")) {
            MyGroup group = IMGroupSqlHelper.queryGroup(lastConversationId);
            if (group != null) {
                groupName = group.getGroupName();
            }
        }

        // Ticker and title use the group name, while the body keeps the sender name; in a group
        // both appear.
        String ticker = getTickerText(lastConversationId, groupName, msgType);
        String contentTitle = getContentTitle(mContext, unreadNum, groupName);
        String contentText = getContentText(mContext, unreadNum, fromUserName, lastMsgContent, msgType);

        // 判断是否是系统消息
        if (lastConversationId.equals(IMParams.SYSTEM_NOTICE)) {
            // A system notice replaces all three strings, and its body is the raw content whatever
            // msgType is.
            ticker = mContext.getString(R.string.im_receiver_system_msg);
            contentTitle = mContext.getString(R.string.im_system_msg);
            contentText = lastMsgContent;
        }

        int notificationId = NOTIFICATION_PUSH_ID;

        // Record id 5 gives notification id 5, so a second message in that conversation replaces
        // the first; a Long above int range wraps in intValue.
        IMConversationInfo conversationInfo = IMConversationSqlHelper.queryConversation(lastConversationId);
        if (conversationInfo != null)
            notificationId = conversationInfo.getId().intValue();

        Notification mNotification = NotificationUtil.buildNotification(mContext, -1, false, ticker,
                contentTitle, contentText, pendingIntent);

        // Removes the notification when the user taps it.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing an id that is already shown replaces that notification.
        mNotificationManager.notify(notificationId, mNotification);
    }

    /**
     * 通知栏显示内容
     *
     * @param context
     * @param unreadNum
     * @param fromUserName
     * @return
     */
    private String getContentTitle(Context context, int unreadNum, String fromUserName) {
        // Returns the name it is given; for group chats the caller passes the group name.
        return fromUserName;
    }

    /**
     * 通知栏详细内容
     *
     * @param context
     * @param unreadNum
     * @param fromUserName
     * @param lastMsgContent
     * @return
     */
    private String getContentText(Context context, int unreadNum, String fromUserName, String lastMsgContent, int msgType) {
        // msgType must be an ECMessage.Type ordinal; text and any unlisted type keep the raw
        // content.
        String msgTypeTitle = lastMsgContent;
        if (msgType == ECMessage.Type.IMAGE.ordinal()) { // 图片消息
            msgTypeTitle = "[图片]";
        } else if (msgType == ECMessage.Type.VOICE.ordinal()) { // 语音消息
            msgTypeTitle = "[语音]";
        } else if (msgType == ECMessage.Type.FILE.ordinal()) { // 文件消息
            msgTypeTitle = "[文件]";
        }
        // Fills the format with count, sender and label; for example, 3 unread images gives 3, the
        // sender and "[图片]".
        return context.getString(R.string.im_friend_unread_count,
                unreadNum, fromUserName, msgTypeTitle);
    }

    /**
     * 通知栏头部显示文本内容
     *
     * @param sessionId
     * @param fromUserName
     * @param msgType
     * @return
     */
    public String getTickerText(String sessionId, String fromUserName, int msgType) {
        // Types outside TXT, IMAGE, VOICE and FILE fall through to a generic text chosen by the
        // "g" group prefix.
        if (msgType == ECMessage.Type.TXT.ordinal()) {
            return mContext.getResources().getString(R.string.im_receiver_text_msg, fromUserName);
        } else if (msgType == ECMessage.Type.IMAGE.ordinal()) {
            return mContext.getResources().getString(R.string.im_receiver_img_msg, fromUserName);
        } else if (msgType == ECMessage.Type.VOICE.ordinal()) {
            return mContext.getResources().getString(R.string.im_receiver_voice_msg, fromUserName);
        } else if (msgType == ECMessage.Type.FILE.ordinal()) {
            return mContext.getResources().getString(R.string.im_receiver_file_msg, fromUserName);
        } else {
            if (sessionId.startsWith("g")) { //群聊
                return mContext.getResources().getString(R.string.im_receiver_group_msg);
            } else {
                return mContext.getResources().getString(R.string.im_receiver_msg);
            }
        }
    }

    /**
     * 移除IM消息
     */
    public void removeAllNotification() {
        // Cancels by the same record ids that showCustomMessageNotification posts under; a null or
        // empty list cancels nothing.
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        List<IMConversationInfo> list = IMConversationSqlHelper.queryAllSessionColumn();
        if (list != null && list.size() > 0) {
            for (IMConversationInfo conversationInfo : list) {
                mNotificationManager.cancel(conversationInfo.getId().intValue());
            }
        }
    }
}
