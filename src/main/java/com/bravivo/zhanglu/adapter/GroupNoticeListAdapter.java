/*
 * Binds group notices to item_group_notice rows with the group name, content and a formatted
 * creation date. It then decides whether to show the action-button container from the notice's
 * audit type and confirm flag. Only invitation notices can show the buttons, and only while the
 * confirm flag is 0.
 */
package com.bravivo.zhanglu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.entity.MyGroupNotice;
import com.bravivo.zhanglu.utils.DateUtil;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

public class GroupNoticeListAdapter extends BaseQuickAdapter<MyGroupNotice, BaseViewHolder> {
    public GroupNoticeListAdapter(List<MyGroupNotice> data) {
        super(R.layout.item_group_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupNotice item) {
        helper.setText(R.id.mTvGroupName, item.getGroupName())
                .setText(R.id.mTvContent, item.getContent())
                .setText(R.id.mTvDate,
                        DateUtil.getDateString(item.getDateCreate(), 3).trim());

        // Action buttons are shown only for unanswered invitations
        View mBtnContainer = helper.getView(R.id.mBtnContainer);
        int state = item.getAuditType();
        int confirm = item.getConfirm();
        // The stored audit type is compared with the ordinal of the SDK's INVITE message type, so
        // it must be saved as that enum ordinal.
        if (ECGroupNoticeMessage.ECGroupMessageType.INVITE.ordinal() == state) {
            // An invitation with a confirm value other than 0 or 1 changes nothing, so the
            // container keeps the visibility left by the row's previous item.
            if(confirm == 1){
                mBtnContainer.setVisibility(View.GONE);
            }
            else if(confirm == 0){
                mBtnContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mBtnContainer.setVisibility(View.GONE);
        }
    }
}
