/*
 * Turns one SDK group notice into a MyGroupNotice, saves it through GroupNoticeDaoHelper and then
 * hands it to an optional listener. The readable content comes from getContent, which builds it
 * from the notice type, the group name and the acting member.
 */
package com.bravivo.zhanglu.ecsdk.storage;

import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.entity.MyGroupNotice;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage.ECGroupMessageType;

/**
 * 群组通知帮助类：把SDK的群通知转换为本地通知保存，显示在"系统通知"会话中
 */
public class GroupNoticeHelper {

    public static void insertGroupNoticeMsg(ECGroupNoticeMessage msg, OnPushGroupNoticeMessageListener listener) {
        MyGroupNotice notice = new MyGroupNotice();
        notice.setNoticeId(msg.getId());
        notice.setSessionId(IMParams.SYSTEM_NOTICE);
        notice.setSender(IMParams.SYSTEM_NOTICE);
        notice.setGroupName(msg.getGroupName());
        notice.setContent(getContent(msg));
        // Stores the SDK enum's ordinal, so saved values depend on that enum's declaration order.
        notice.setAuditType(msg.getType().ordinal());
        // 邀请为直接拉入群组，无需再确认
        notice.setConfirm(IMParams.ConfirmStatus.NOT_NEED_CONFIRM);
        notice.setDateCreate(msg.getDateCreated());
        GroupNoticeDaoHelper.insertGroupNotice(notice);
        // The insert runs before the callback, so the listener receives the object already saved;
        // a null listener just skips notification.
        if (listener != null) {
            listener.onPushGroupNoticeMessage(notice);
        }
    }

    //通知内容
    private static String getContent(ECGroupNoticeMessage msg) {
        // Uses the member id only when the nickname is null; an empty nickname is kept as is.
        String name = msg.getNickName() != null ? msg.getNickName() : msg.getMember();
        ECGroupMessageType type = msg.getType();
        if (type == ECGroupMessageType.PROPOSE) {
            // A null or empty declaration adds nothing. A non-empty one follows a full-width
            // colon, so declaration hi puts ：hi after the group name.
            String declare = msg.getDeclare() == null || msg.getDeclare().isEmpty() ? "" : "：" + msg.getDeclare();
            return name + "申请加入群组" + msg.getGroupName() + declare;
        } else if (type == ECGroupMessageType.INVITE) {
            return name + "邀请您加入了群组" + msg.getGroupName();
        } else if (type == ECGroupMessageType.JOIN) {
            return name + "加入了群组" + msg.getGroupName();
        } else if (type == ECGroupMessageType.QUIT) {
            return name + "退出了群组" + msg.getGroupName();
        }
        // Every type not matched above gets the dissolved-group text.
        return "群组" + msg.getGroupName() + "已被解散";
    }

    public interface OnPushGroupNoticeMessageListener {
        void onPushGroupNoticeMessage(MyGroupNotice notice);
    }
}
