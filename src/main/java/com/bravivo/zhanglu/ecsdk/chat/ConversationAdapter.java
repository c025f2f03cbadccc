package com.bravivo.zhanglu.ecsdk.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.SDKCoreHelper;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.ecsdk.entity.IMConversationInfo;
import com.bravivo.zhanglu.ecsdk.entity.MyGroup;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMConversationSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMMessageSqlHelper;
import com.bravivo.zhanglu.utils.DateUtil;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.Collections;
import java.util.List;

/**
 * 类名称：ConversationAdapter</br>
 */
public class ConversationAdapter extends BaseQuickAdapter<IMConversationInfo, BaseViewHolder> {

    public ConversationAdapter(List<IMConversationInfo> datas) {
        super(R.layout.conversation_item, datas);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final IMConversationInfo conversation) {
        holder.setText(R.id.mTvUpdateTime, getConversationTime(conversation));
        controlUnreadCount(holder, conversation.getUnreadCount());
        if (TextUtils.equals(conversation.getContactId(), IMParams.SYSTEM_NOTICE)){
            holder.setImageResource(R.id.mImgAvatar, R.drawable.ic_group_notice);
            holder.setText(R.id.mTvNickName, "系统通知");
        }else if(conversation.getSessionId().startsWith("g")){
            holder.setImageResource(R.id.mImgAvatar, R.drawable.ic_my_group);
            if (!TextUtils.isEmpty(conversation.getUsername())) {
                holder.setText(R.id.mTvNickName, conversation.getUsername());
            } else {
                holder.setText(R.id.mTvNickName, conversation.getSessionId());
            }
        } else {
            holder.setImageResource(R.id.mImgAvatar, R.drawable.ic_my_friend);
            if (!TextUtils.isEmpty(conversation.getUsername())) {
                holder.setText(R.id.mTvNickName, conversation.getUsername());
            } else {
                holder.setText(R.id.mTvNickName, conversation.getSessionId());
            }
        }
        if (conversation.getSessionId().startsWith("g")) {
            // The plain text shows until the sender's member card arrives; the tag keeps a card
            // from reaching a row that was rebound to another conversation meanwhile.
            holder.setText(R.id.mTvLastMsg, conversation.getMsgText());
            holder.getView(R.id.mTvLastMsg).setTag(conversation);
            ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
            if(groupManager != null) {
                groupManager.queryMemberCard(conversation.getContactId(), conversation.getSessionId(), new ECGroupManager.OnQueryMemberCardListener() {
                    @Override
                    public void onQueryMemberCardComplete(ECError ecError, ECGroupMember groupMember) {
                        if (groupMember == null || holder.getView(R.id.mTvLastMsg).getTag() != conversation) return;
                        holder.setText(R.id.mTvLastMsg, groupMember.getDisplayName() + "：" + conversation.getMsgText());
                    }
                });
            }
        }else{
            holder.setText(R.id.mTvLastMsg, conversation.getMsgText());
        }

    }

    public void initSessionColumn() {
        List<IMConversationInfo> listData = IMConversationSqlHelper.queryAllSessionColumn();
        if(listData != null && listData.size() > 0) {
            for (IMConversationInfo info : listData) {
                if (isGroup(info.getSessionId())) {
                    MyGroup group = IMGroupSqlHelper.queryGroup(info.getSessionId());
                    if (group != null) {
                        info.setUsername(group.getGroupName());
                    }
                } else {
                    IMContactsInfo contactsInfo = IMContactsSqlHelper.queryContacts(info.getSessionId());
                    if (contactsInfo != null)
                        info.setUsername(contactsInfo.getNickName());
                }
            }
            Collections.sort(listData);
        }
        setNewData(listData);
    }

    private void controlUnreadCount(BaseViewHolder holder, int unreadCount) {
        String msgCount;
        if(unreadCount > 100){
            msgCount = "...";
        }else{
            msgCount = String.valueOf(unreadCount);
        }

        TextView mTvUnreadCount = holder.getView(R.id.mTvUnreadCount);
        mTvUnreadCount.setText(msgCount);

        if (unreadCount == 0) {
            mTvUnreadCount.setVisibility(View.GONE);
        } else {
            mTvUnreadCount.setVisibility(View.VISIBLE);
        }
    }


    public String getConversationMessage(IMConversationInfo conversation) {

        // Stored message type codes: 1 file, 2 image, 3 location, 4 video, 5 voice
        switch (conversation.getMsgType()) {
            case IMParams.MessageType.FILE:
                return "[文件]";
            case IMParams.MessageType.IMAGE:
                return "[图片]";
            case IMParams.MessageType.LOCATION:
                return "[位置]";
            case IMParams.MessageType.VIDEO:
                return "[视频]";
            case IMParams.MessageType.VOICE:
                return "[语音]";
            default:
                return conversation.getMsgText();
        }
    }

    public String getConversationTime(IMConversationInfo conversation) {
        if (conversation.getSendStatus() == IMMessageSqlHelper.getSendStatus(ECMessage.MessageStatus.SENDING))
            return "正在发送中";

        if(conversation.getMsgTime() <= 0)
            return "";
        return DateUtil.getDateString(conversation.getMsgTime(), 3).trim();
    }

    public boolean isGroup(String sessionId) {
        return sessionId.startsWith("g");
    }
}
