/*
 * Displays one chat session as a list of sent and received messages, each with its own layout.
 * initData loads the session's stored messages and maps each message's box type to an item type.
 * convert then fills the matching layout, sets the sender name and the send-status views, and
 * decides whether to show a timestamp by comparing server time with the previous item. In group
 * sessions the sender name may be replaced later by an asynchronous member lookup.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.SDKCoreHelper;
import com.bravivo.zhanglu.ecsdk.entity.MessageColumn;
import com.bravivo.zhanglu.ecsdk.entity.MyMessage;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMMessageSqlHelper;
import com.bravivo.zhanglu.utils.DateUtil;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.ArrayList;
import java.util.List;

public class ChattingListAdapter extends BaseMultiItemQuickAdapter<MyMessage, BaseViewHolder> {

    /**
     * Item types: ITEM_FROM for received messages (item_chat_from) and ITEM_TO for sent ones
     * (item_chat_to).
     */
    public static final int ITEM_FROM=0;
    public static final int ITEM_TO=1;

    public ChattingListAdapter(List<MyMessage> data) {
        super(data);
        addItemType(ITEM_FROM, R.layout.item_chat_from);
        addItemType(ITEM_TO,R.layout.item_chat_to);
    }

    /**
     * Replaces the adapter's data with the messages stored for sessionId. Call it before the list
     * is shown, or again to reload.
     */
    public void initData(String sessionId){
        List<MessageColumn> messageColumnList= IMMessageSqlHelper.queryMessageBySession(sessionId);
        List<MyMessage> myMessageList=new ArrayList<>();
        if(messageColumnList!=null&&messageColumnList.size()>0){
            for(MessageColumn messageColumn:messageColumnList){
                // Box type is stored as the ordinal of ECMessage.Direction. Rows that match
                // neither SEND nor RECEIVE are dropped.
                if(messageColumn.getBoxType()==ECMessage.Direction.SEND.ordinal()){
                    myMessageList.add(new MyMessage(messageColumn,ITEM_TO));
                }else if(messageColumn.getBoxType()==ECMessage.Direction.RECEIVE.ordinal()){
                    myMessageList.add(new MyMessage(messageColumn,ITEM_FROM));
                }
            }
        }
        // setNewData swaps in the list and refreshes the view, even when the list is empty.
        setNewData(myMessageList);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyMessage item) {
        MessageColumn messageColumn=item.getMessageColumn();
        switch (helper.getItemViewType()){
            case ITEM_FROM:
                controlItemFrom(helper, messageColumn);
                break;
            case ITEM_TO:
                controlItemTo(helper, messageColumn);
                break;
            default:
                break;
        }

        // show the time only when at least a minute has passed since the previous message
        int position=helper.getLayoutPosition();
        // The first row has no previous message, so it shows no time.
        if(position!=0){
            // Compares against the item just above. For example, server times 10:00:00 and
            // 10:00:59 differ by 59000 ms, which is under 60*1000, so the time stays hidden;
            // 10:01:00 would show it.
            MyMessage lastMessage=getItem(position-1);
            TextView tvTime=helper.getView(R.id.mTvTime);
            if(item.getMessageColumn().getServerTime()-lastMessage.getMessageColumn().getServerTime()>=60*1000){
                tvTime.setVisibility(View.VISIBLE);
                String time= DateUtil.getDateString(messageColumn.getServerTime(),0).trim();
                tvTime.setText(time);
            }else{
                tvTime.setVisibility(View.GONE);
            }
        }else{
            helper.getView(R.id.mTvTime).setVisibility(View.GONE);
        }

    }

    /**
     * Sent messages show only their text and send status; no nickname is set.
     */
    private void controlItemTo(BaseViewHolder helper, MessageColumn messageColumn) {
        helper.setText (R.id.tv_chat_to,messageColumn.getText ());

        controlProgressBar(helper,messageColumn.getSendState());
    }

    private void controlItemFrom(BaseViewHolder helper, MessageColumn messageColumn) {
        String nickName = "";
        // Session ids starting with "g" are handled as groups. The member's display name is
        // fetched asynchronously and set when the callback returns a member, if the row still
        // shows this message (its tag); until then the row shows the sender id.
        if (messageColumn.getSessionId().startsWith("g")) {
            ECGroupManager ecGroupManager = SDKCoreHelper.getECGroupManager();
            if (ecGroupManager != null) {
                helper.setText (R.id.mTvNickName,messageColumn.getSender());
                helper.getView(R.id.mTvNickName).setTag(messageColumn);
                ecGroupManager.queryMemberCard(messageColumn.getSender(), messageColumn.getSessionId(), new ECGroupManager.OnQueryMemberCardListener() {
                    @Override
                    public void onQueryMemberCardComplete(ECError ecError, ECGroupMember ecGroupMember) {
                        // The callback may arrive after the row was bound to another message. The
                        // tag identity check drops the result in that case.
                        if(ecGroupMember!=null&&helper.getView(R.id.mTvNickName).getTag()==messageColumn){
                            helper.setText (R.id.mTvNickName,ecGroupMember.getDisplayName());
                        }
                    }
                });
            }else{
                // Without a group manager, the sender name falls back to the local contacts table
                // and then to the raw sender id.
                nickName=IMContactsSqlHelper.queryContactsName(messageColumn.getSender());
                if(TextUtils.isEmpty(nickName)){
                    helper.setText (R.id.mTvNickName,messageColumn.getSender());
                }else{
                    helper.setText (R.id.mTvNickName,nickName);
                }
            }
        }else{
            nickName=IMContactsSqlHelper.queryContactsName(messageColumn.getSender());
            if(TextUtils.isEmpty(nickName)){
                helper.setText (R.id.mTvNickName,messageColumn.getSender());
            }else{
                helper.setText (R.id.mTvNickName,nickName);
            }
        }

        helper.setText (R.id.tv_chat_from,messageColumn.getText ());
        controlProgressBar (helper, messageColumn.getSendState());

    }

    /**
     * state is the ordinal of ECMessage.MessageStatus. SENDING shows the spinner and FAILED shows
     * the warning icon; SUCCESS and any other value hide both. Both views are set on every branch
     * because rows are recycled.
     */
    private void controlProgressBar(BaseViewHolder helper, int state) {
        View view_progressBar=helper.getView (R.id.mProgressBar);
        View view_netError=helper.getView (R.id.mImgNetWarm);
        if( ECMessage.MessageStatus.SENDING.ordinal() == state) {
            view_progressBar.setVisibility (View.VISIBLE);
            view_netError.setVisibility (View.GONE);
        } else if( ECMessage.MessageStatus.SUCCESS.ordinal() == state) {
            view_progressBar.setVisibility (View.GONE);
            view_netError.setVisibility (View.GONE);
        } else if( ECMessage.MessageStatus.FAILED.ordinal() == state) {
            view_progressBar.setVisibility (View.GONE);
            view_netError.setVisibility (View.VISIBLE);
        }else{
            view_progressBar.setVisibility (View.GONE);
            view_netError.setVisibility (View.GONE);
        }

    }
}
