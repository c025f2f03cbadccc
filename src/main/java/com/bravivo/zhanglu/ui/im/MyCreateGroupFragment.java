/*
 * Shows the IM groups owned by the signed-in user in a list, with an empty-state layout for
 * loading, no data and failure. queryOwnGroups() asks the SDK group manager for all of the user's
 * groups. Its callback keeps only the groups whose owner equals the phone number stored in
 * BaseDataHelper and hands them to the adapter. A tap opens ChattingActivity for that group. A
 * long press offers to dissolve the group and, on success, deletes its local record and queries
 * again. The list is requeried from initData() and again on every onResume().
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.MyJoinGroupListAdapter;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.SDKCoreHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * //  我创建的群
 *
 */
public class MyCreateGroupFragment extends BaseFragment {

    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.mJoinGroupRcv)
    RecyclerView mJoinGroupRcv;

    /**
     * Created in initGroupListRcv(). The query callback writes into it through setNewData(), so it
     * must exist before any query result arrives.
     */
    private MyJoinGroupListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_join_group_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is set up before the query starts, because the query's callback uses
        // mAdapter.
        initGroupListRcv();
        queryOwnGroups();
        initListener();
    }

    private void initGroupListRcv() {
        mJoinGroupRcv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyJoinGroupListAdapter(null);
        mJoinGroupRcv.setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    private void queryOwnGroups() {
        // The loading state stays until the callback dismisses it or replaces it. If
        // getECGroupManager() returns null, no query is made and the loading state is left
        // showing.
        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        // 查询自己已加入的群
        ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
        if (groupManager != null) {
            groupManager.queryOwnGroups(ECGroupManager.Target.ALL, new ECGroupManager.OnQueryOwnGroupsListener() {
                @Override
                public void onQueryOwnGroupsComplete(ECError error, List<ECGroup> list) {
                    // Only error code 200 counts as success. Any other code shows the retry
                    // message in the empty layout.
                    if (200 == error.errorCode) {
                        mEmptyLayout.dismiss();
                        // 获取成功
                        List<ECGroup> createGroupList = new ArrayList<>();
                        // The owner is compared with the stored user phone. For example, three
                        // groups owned by A, the user and B leave one group in the list. With an
                        // empty phone the layout is dismissed but the adapter is not touched, so
                        // it keeps whatever it showed before.
                        String userPhone = BaseDataHelper.getUserPhone();
                        if (!TextUtils.isEmpty(userPhone)) {
                            for (ECGroup group : list) {
                                if (TextUtils.equals(group.getOwner(), userPhone)) {
                                    createGroupList.add(group);
                                }
                            }

                            // setNewData replaces the whole list, so a dissolved group disappears
                            // on the next query. An empty result also switches the layout to the
                            // no-created-groups message.
                            mAdapter.setNewData(createGroupList);
                            if (createGroupList.size() == 0) {
                                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "您没有创建的群组");
                            }
                        }
                    } else {
                        // 查询失败
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "查询失败，请点击重试!");
                    }
                }
            });
        }
    }

    private void initListener() {
        mJoinGroupRcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds ECGroup items, so the cast matches what setNewData stored.
                ECGroup item = (ECGroup) adapter.getItem(position);

                // 打开群聊界面
                Bundle bundle = new Bundle();
                // ChattingActivity receives the group id under the contact-id key and the group
                // name as the nickname.
                bundle.putString(IMParams.CONTACTS_ID, item.getGroupId());
                bundle.putString(IMParams.NICK_NAME, item.getName());
                openActivity(ChattingActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final so the dialog and delete callbacks nested below can read it.
                final ECGroup item = (ECGroup) adapter.getItem(position);

                new MaterialDialog.Builder(mContext).title("提示")
                        .content("要解散" + item.getName() + "吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
                                // The delete is asynchronous. The list is refreshed only from the
                                // completion callback below.
                                groupManager.deleteGroup(item.getGroupId(), new ECGroupManager.OnDeleteGroupListener() {
                                    @Override
                                    public void onDeleteGroupComplete(ECError error, String s) {
                                        // Runs for both results, so any loading dialog is closed
                                        // whether the delete succeeded or failed.
                                        hideLoadingDialog();
                                        if (error.errorCode == 200) {
                                            ToastUtil.showShortToast("解散成功");
                                            // The local group record is removed first, then the
                                            // server list is requeried so the dissolved group
                                            // leaves the screen.
                                            IMGroupSqlHelper.deleteGroupById(item.getGroupId());
                                            queryOwnGroups();
                                        } else {
                                            ToastUtil.showShortToast("解散失败");
                                            Log.e("ECSDK_Demo", "del group fail , errorCode=" + error.errorCode);
                                        }
                                    }
                                });
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onResume() {
        // Requeries each time the fragment resumes, so changes made on other screens, such as
        // creating a group, show up when the user returns.
        super.onResume();
        queryOwnGroups();
    }
}
