/*
 * Shows one group's details and lets the user either open its chat or apply to join it. The group
 * arrives as a sticky EventBus event, which fills the text views and stores the group. The local
 * group store then decides whether the bottom button opens the chat or asks for a reason. The join
 * request goes through the SDK group manager. For directly joinable groups, a successful reply
 * stores the group locally, refreshes this screen and opens the chat.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.SDKCoreHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.SysUserInfo;
import com.bravivo.zhanglu.ui.Route;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import org.greenrobot.eventbus.Subscribe;

public class GroupDetailActivity extends BaseActivity {
    @BindView(R.id.mGroupNameTv)
    TextView mGroupNameTv;
    @BindView(R.id.mGroupOwnerTv)
    TextView mGroupOwnerTv;
    @BindView(R.id.mGroupIdTv)
    TextView mGroupIdTv;
    @BindView(R.id.mGroupNoticeTv)
    TextView mGroupNoticeTv;
    @BindView(R.id.mSendTv)
    TextView mSendTv;

    /**
     * Set only in setGroupDetail; the click handlers rely on it having run first.
     */
    private ECGroup mGroup;
    private boolean isJoin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "群组资料";
    }

    @Subscribe(sticky = true)
    public void setGroupDetail(ECGroup group) {
        // Removing the sticky event stops it from being delivered again to the next subscriber
        // that registers, such as a later detail screen.
        EventUtil.removeStickyEvent(group);
        this.mGroup = group;
        mGroupNameTv.setText("群名字：" + group.getName());
        mGroupOwnerTv.setText("群主：" + group.getOwner());
        mGroupIdTv.setText("群组ID：" + group.getGroupId());
        mGroupNoticeTv.setText(group.getDeclare());

        // isJoin comes from the local store, not the server. The label is reset first, so a repeat
        // call, as after a direct join, shows the current state.
        isJoin = IMGroupSqlHelper.isJoin(group.getGroupId());
        mSendTv.setText("申请加入");
        if (isJoin) {
            mSendTv.setText("发送消息");
        }
    }

    @OnClick(R.id.mSendTv)
    public void onClick() {
        // A member goes straight to the chat, with the group id as the contact id and the group
        // name as the nick name.
        if (isJoin) {
            Bundle bundle = new Bundle();
            bundle.putString(IMParams.CONTACTS_ID,mGroup.getGroupId());
            bundle.putString(IMParams.NICK_NAME,mGroup.getName());
            openActivity(ChattingActivity.class,bundle);
        } else {
            SysUserInfo userInfo = BaseDataHelper.getUserInfo();
            // The nick falls back to the mobile phone when the user name is empty. It stays empty
            // when there is no user info.
            String nick = "";
            if (userInfo != null) {
                if (TextUtils.isEmpty(userInfo.getUserName())) {
                    nick = userInfo.getMobilePhone();
                } else {
                    nick = userInfo.getUserName();
                }
            }
            // The reason field is prefilled with the nick plus a fixed suffix, e.g. user1 gives
            // user1申请加入群组. The user can edit it before confirming.
            new MaterialDialog.Builder(this)
                    .title("请输入申请理由")
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input("申请理由", nick + "申请加入群组", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            dialog.dismiss();
                            doSendJoinGroupRequest(input.toString());
                        }
                    })
                    .negativeText("取消")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void doSendJoinGroupRequest(String text) {
        ECGroupManager ecGroupManager = SDKCoreHelper.getECGroupManager();
        // Without a group manager no request is made, and the user is asked to try again.
        if (ecGroupManager == null) {
            ToastUtil.showShortToast("发送失败，请重新尝试");
            return;
        }
        ecGroupManager.joinGroup(mGroup.getGroupId(), text, new ECGroupManager.OnJoinGroupListener() {
            @Override
            public void onJoinGroupComplete(ECError error, String groupId) {

                // 590017 is handled the same way as success
                if (200 != error.errorCode && 590017 != error.errorCode) {
                    ToastUtil.showShortToast(R.string.request_error);
                    return;
                }
                // The permission checked is the one on the group received as the event. Only
                // AUTO_JOIN groups are treated as joined right away; for other groups the reply
                // only means the request was sent.
                if (ECGroup.Permission.AUTO_JOIN == mGroup.getPermission()) {
                    IMGroupSqlHelper.insertOrUpdateGroup(mGroup, 1);
                    // Calling setGroupDetail again re-reads isJoin after the insert, so the button
                    // text follows the stored state.
                    setGroupDetail(mGroup);
                    Route.INSTANCE.openChattingActivity(mContext, mGroup.getGroupId(), mGroup.getName());
                } else {
                    ToastUtil.showShortToast(R.string.request_group_success);
                }
            }
        });
    }
}
