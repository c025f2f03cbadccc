/*
 * Lets the user check contacts and pull them into a group. initView sets an empty adapter,
 * initData asks the server for the contact list, and the response fills the adapter. The adapter
 * reports each change in checked contacts through onCountChange, which updates the confirm label
 * and stores the checked ids. Confirming sends those ids to the SDK's inviteJoinGroup in
 * FORCE_PULL mode, or just closes the screen when none are checked.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.InviteGroupContactAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.entity.Contacts;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;

import java.util.List;

/**
 * 邀请联系人
 */

public class InviteGroupContactActivity extends BaseActivity implements InviteGroupContactAdapter.CheckCountChangeListener{

    @BindView(R.id.mConfirmTv)
    TextView mConfirmTv;
    @BindView(R.id.mContactRcv)
    RecyclerView mContactRcv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private InviteGroupContactAdapter mAdapter;
    /**
     * The latest checked ids from the adapter; null until the first change in checks.
     */
    private List<String> contactIdList;
    /**
     * Read from the extras under IMParams.GROUP_ID, which GroupHomepageActivity's invite row puts
     * there.
     */
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_group_contact;
    }

    @Override
    protected String setToolBarTitle() {
        return "邀请联系人";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initGroupContactRcv();
    }

    private void initGroupContactRcv() {
        //设置布局管理器
        mContactRcv.setLayoutManager(new LinearLayoutManager(mContext));

        //设置适配器
        mAdapter = new InviteGroupContactAdapter(null);
        mAdapter.setCheckCountChangeListener(this);
        mContactRcv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        groupId = getIntent().getExtras().getString(IMParams.GROUP_ID);

        RequestHandler.getInstance().getContactsList(new RequestContactsListListener());
    }

    @Override
    public void onCountChange(int checkCount, List<String> ids) {
        // For example, checking a third contact gives checkCount 3, which is formatted into the
        // confirm label.
        mConfirmTv.setText(getString(R.string.invite_group_contact_count, checkCount));
        contactIdList = ids;
    }

    @OnClick(R.id.mConfirmTv)
    public void doInviteGroupFriend(){
        //邀请的逻辑
        if (contactIdList != null && contactIdList.size() != 0){
            // The array is sized to the list, so toArray fills it and returns that same array.
            String[] members = new String[contactIdList.size()];
            members = contactIdList.toArray(members);

            ECGroupManager groupManager = ECDevice.getECGroupManager();
            // Sends an empty invite reason with the FORCE_PULL mode and all checked ids in one
            // request.
            groupManager.inviteJoinGroup(groupId, "", members, ECGroupManager.InvitationMode.FORCE_PULL, new ECGroupManager.OnInviteJoinGroupListener() {
                @Override
                public void onInviteJoinGroupComplete(ECError error, String groupId, String[] strings) {
                    // On success the screen closes, and GroupHomepageActivity's onResume queries
                    // the members again.
                    if (error.errorCode == 200){
                        ToastUtil.showShortToast("邀请加入群组成功");
                        finish();
                    }else{
                        ToastUtil.showShortToast("邀请群组失败,请重新尝试");
                        Logger.e(error.errorMsg);
                    }
                }
            });
        }else{
            // With nothing checked the screen closes without calling the SDK.
            finish();
        }
    }

    private class RequestContactsListListener extends RequestListener<IMContactsInfo> {

        @Override
        public void onResponse(List<IMContactsInfo> result) {
            // A null or empty response leaves the adapter empty, and the confirm button then just
            // closes the screen.
            if (result != null && result.size() != 0){

                //设置数据
                mAdapter.setNewData(result);

                for (IMContactsInfo info : result){
                    Contacts contacts = new Contacts();
                    contacts.setContactId(info.getContactMobileNo());
                    contacts.setNickName(info.getNickName());
                    contacts.setPhone(info.getContactMobileNo());
                }

            }
        }
    }
}
