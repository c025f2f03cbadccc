/*
 * Shows a group's name, announcement, members and role-based actions for the group whose id
 * arrives in the launching intent. Each onResume with a non-empty id fires two asynchronous SDK
 * requests, a public-group search by id and a member query, and both callbacks land on this
 * activity. The search callback fills the toolbar title and announcement. The member callback
 * rebuilds the member rows and finds the current user by comparing the stored phone with each
 * member's VoIP account, then reveals quit, dissolve or invite controls by role. Quitting,
 * dissolving and editing the member card each start from a dialog, and a dismiss-group
 * notification finishes the page.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.GroupHandler;
import com.bravivo.zhanglu.ecsdk.IMHandler;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.SDKCoreHelper;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;
import com.bravivo.zhanglu.eventbus.observer.NotifyType;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.DialogUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/**
 * 群信息
 */

public class GroupHomepageActivity extends BaseActivity implements
        ECGroupManager.OnQueryGroupMembersListener
        ,ECGroupManager.OnSearchPublicGroupsListener{

    @BindView(R.id.mGroupFriendCount)
    TextView mGroupFriendCount;
    /**
     * Holds one inflated row per member, plus an invite row for owners and managers; it is emptied
     * and refilled on every successful member query.
     */
    @BindView(R.id.mGroupFriendContainer)
    LinearLayout mGroupFriendContainer;

    @BindView(R.id.mNoticeDeclareTitle)
    TextView mNoticeDeclareTitle;

    @BindView(R.id.mDeclareTv)
    TextView mDeclareTv;

    @BindView(R.id.mDeclareContainer)
    RelativeLayout mDeclareContainer;

    @BindView(R.id.mTvDeleteGroup)
    TextView mTvDeleteGroup;
    @BindView(R.id.mTvQuitGroup)
    TextView mTvQuitGroup;
    @BindView(R.id.mLayoutSetMember)
    RelativeLayout mLayoutSetMember;

    /**
     * Read from the intent extras in initData; when it is null or empty, onResume sends no queries
     * and the page stays blank.
     */
    private String mGroupId;
    /**
     * Set only from the first result of a successful group search, so a failed search keeps the
     * value from an earlier success.
     */
    private ECGroup mGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_home;
    }

    @Override
    protected String setToolBarTitle() {
        return "群组信息";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


    }

    @Override
    protected void initData() {
        super.initData();

        // The launching intent must carry extras with the id under IMParams.SESSION_ID.
        mGroupId = getIntent().getExtras().getString(IMParams.SESSION_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than once means that returning from the invite screen refreshes the
        // member list.
        if (!TextUtils.isEmpty(mGroupId)){
            initGroupInfo();
        }
    }

    /**
     * 获取群信息
     */
    private void initGroupInfo() {
        ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
        if (groupManager != null){
            // Searches by group id with the id as keyword; the callback uses only the first match.
            ECGroupMatch match = new ECGroupMatch(ECGroupMatch.SearchType.GROUPID);
            match.setKeywords(mGroupId);
            groupManager.searchPublicGroups(match, this);

            //查询群成员
            groupManager.queryGroupMembers(mGroupId, this);
        }
    }

    @Override
    public void onSearchPublicGroupsComplete(ECError error, List<ECGroup> list) {

        // 200 is the success code checked in every SDK callback here; an empty result list is
        // handled as a failure and shows the toast.
        if (200 == error.errorCode && list != null && !list.isEmpty()){
            mGroup = list.get(0);
            mToolbar.setTitle(mGroup.getName());
            if (TextUtils.isEmpty(mGroup.getDeclare())){
                mDeclareTv.setText("暂无群公告");
            }else {
                mDeclareTv.setText(mGroup.getDeclare());
            }
        }else{
            ToastUtil.showShortToast("查询群组信息失败");
        }
    }

    @Override
    public void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> list) {
        // An empty list still counts as success: the count shows 0, the container is emptied and
        // no role controls appear.
        if (200 == error.errorCode && list != null){
            // Rows are drawn before the role is handled, so any invite row added by controlByRole
            // ends up after the member rows.
            controlMemberCount(list);
            controlByRole(list);
        }else {
            ToastUtil.showShortToast("查询失败，请重新尝试");
        }
    }


    /**
     * 控制显示群成员数量和头像
     * @param members
     */
    private void controlMemberCount(List<ECGroupMember> members) {
        //群成员数量
        mGroupFriendCount.setText(getString(R.string.group_member_count,members.size()));
        mGroupFriendContainer.setVisibility(View.VISIBLE);

        //群成员头像
        if (mGroupFriendContainer.getChildCount() > 0) {
            mGroupFriendContainer.removeAllViews();
        }

        for (ECGroupMember member : members){
            View itemView = getLayoutInflater().inflate(R.layout.item_join_group, null);
            ImageView imgView = ButterKnife.findById(itemView,R.id.mGroupAvatarImg);
            TextView name = ButterKnife.findById(itemView,R.id.mGroupNameTv);
            TextView count = ButterKnife.findById(itemView,R.id.mGroupCountTv);

            // The first text shows the member's display name, which the member-card dialog below
            // edits; the second shows the VoIP account.
            name.setText(member.getDisplayName());
            count.setText(member.getVoipAccount());
            mGroupFriendContainer.addView(itemView);
        }

    }

    /**
     * 给群成员容器添加一个邀请
     */
    private void addGroupFriendContainerView() {
        // The invite row goes at the end of the container; tapping it opens
        // InviteGroupContactActivity with the group id under IMParams.GROUP_ID, which that screen
        // reads in initData.
        View itemView = getLayoutInflater().inflate(R.layout.item_invite_members, null);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(IMParams.GROUP_ID,mGroupId);
                openActivity(InviteGroupContactActivity.class,bundle);
            }
        });
        mGroupFriendContainer.addView(itemView);
    }

    /**
     * 根据成员角色来控制显示底部按钮和功能
     * @param members
     */
    private void controlByRole(List<ECGroupMember> members) {

        // The stored phone identifies the current user; when it is null, no member matches and no
        // role controls are shown.
        String phone = BaseDataHelper.getUserPhone();

        if (phone != null){
            for (ECGroupMember m : members){
                String memberPhone = m.getVoipAccount();
                // TextUtils.equals treats null safely, so a member with a null VoIP account never
                // matches the non-null phone.
                if (TextUtils.equals(phone,memberPhone)){
                    // For example, OWNER shows the dissolve button and an invite row, MANAGER
                    // shows quit plus an invite row, and any other role shows only quit.
                    if (m.getMemberRole() == ECGroupMember.Role.OWNER){
                        //群主
                        controlOwner();
                    }else if (m.getMemberRole() == ECGroupMember.Role.MANAGER){
                        //群管理
                        controlManager();
                    }else {
                        //普通成员
                        controlMember();
                    }
                }
            }
        }
    }

    /**
     * 普通成员
     */
    private void controlMember(){
        mTvQuitGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 控制群管理的显示
     */
    private void controlManager(){
        mTvQuitGroup.setVisibility(View.VISIBLE);
        addGroupFriendContainerView();
    }

    /**
     * 群主首先显示解散群组按钮，可以邀请群成员
     */
    private void controlOwner(){
        mTvDeleteGroup.setVisibility(View.VISIBLE);
        addGroupFriendContainerView();
    }


    @OnClick(R.id.mTvQuitGroup)
    void doQuitGroup(){
        // The SDK call runs only after the user confirms; cancelling just dismisses the dialog.
        DialogUtil.showNormalDialog(mContext, "提示", "确定要退出群组吗？", new DialogUtil.onDialogClickListener() {
            @Override
            public void onPositive(MaterialDialog dialog, DialogAction which) {
                ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
                if (groupManager != null){
                    groupManager.quitGroup(mGroupId, new ECGroupManager.OnQuitGroupListener() {
                        @Override
                        public void onQuitGroupComplete(ECError error, String groupId) {
                            // On success the local group record is removed and MainActivity is
                            // opened; on failure the error code is only logged and the user sees
                            // no message.
                            if (error.errorCode == 200){
                                ToastUtil.showShortToast("退出成功");
                                IMHandler.deleteGroup(mGroupId);
                                openActivity(MainActivity.class);
                            }else{
                                Log.e("ECSDK_Demo", "del group fail , errorCode="+error.errorCode);

                            }
                        }
                    });
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.mTvDeleteGroup)
    void doDeleteGroup(){
        // As with quitting, the dissolve request is sent only from the positive button.
        DialogUtil.showNormalDialog(mContext, "提示", "确定要解散群组吗？", new DialogUtil.onDialogClickListener() {
            @Override
            public void onPositive(MaterialDialog dialog, DialogAction which) {
                ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
                if (groupManager != null) {
                    groupManager.deleteGroup(mGroupId, new ECGroupManager.OnDeleteGroupListener() {
                        @Override
                        public void onDeleteGroupComplete(ECError error, String groupId) {
                            if (200 == error.errorCode) {
                                // Success removes the group locally, as quitting does. The page
                                // closes when onChange receives the dismiss-group notification.
                                IMHandler.deleteGroup(mGroupId);
                            } else {
                                ToastUtil.showShortToast("群组解散失败，请重新尝试");
                            }
                        }
                    });
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });

    }

    @OnClick(R.id.mLayoutSetMember)
    void doSetMemberCard(){
        // Accepts 1 to 10 characters of plain text, which become the current user's display name
        // in this group.
        new MaterialDialog.Builder(mContext).
                title("请输入群名片").inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, 10)
                .input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, final CharSequence input) {
                        final ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
                        if (groupManager != null){
                            // Fetches the user's current member card first, then changes only its
                            // display name and sends that same object back, so the other card
                            // fields go out as fetched.
                            groupManager.queryMemberCard(BaseDataHelper.getUserPhone(), mGroupId, new ECGroupManager.OnQueryMemberCardListener() {
                                @Override
                                public void onQueryMemberCardComplete(ECError error, ECGroupMember member) {
                                    // A null member ends the flow silently; the query's error code
                                    // is not checked.
                                    if (member != null){
                                        member.setDisplayName(input.toString());
                                        groupManager.modifyMemberCard(member, new ECGroupManager.OnModifyMemberCardListener() {
                                            @Override
                                            public void onModifyMemberCardComplete(ECError error, ECGroupMember member) {
                                                if (200 == error.errorCode){
                                                    ToastUtil.showShortToast("修改群名片成功");
                                                    // After a successful edit the page queries again, so
                                                    // the member row shows the new name, and
                                                    // GroupHandler syncs the stored groups and members.
                                                    initGroupInfo();
                                                    GroupHandler.syncGroupsAndMembers();
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }).show();
    }

    @Override
    protected String[] getNotifyTypes() {
        // The only event type this page subscribes to; onChange receives it.
        return new String[]{ NotifyType.EVENT_DISMISS_GROUP };
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {

        if (notifyInfo.getNotifyType().equals(NotifyType.EVENT_DISMISS_GROUP)){
            finish();
        }
    }

}
