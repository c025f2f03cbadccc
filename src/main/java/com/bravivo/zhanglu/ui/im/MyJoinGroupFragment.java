/*
 * Shows the IM groups the user has joined but does not own, using the same list layout and
 * empty-state handling as the created-groups tab. queryOwnGroups() fetches all of the user's
 * groups from the SDK and stores each one in the local group table. It then keeps only the groups
 * whose owner is not the stored user phone. A tap opens ChattingActivity for the group. A long
 * press offers to quit the group; this shows a loading dialog, and on success removes the group
 * locally and queries again. The list is requeried in initData() and on every onResume().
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
import com.bravivo.zhanglu.ecsdk.IMHandler;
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
 * //  我加入的群
 *
 */
public class MyJoinGroupFragment extends BaseFragment {
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.mJoinGroupRcv)
    RecyclerView mJoinGroupRcv;

    /**
     * Built in initGroupListRcv() before the first query, because the query callback writes its
     * result through this adapter.
     */
    private MyJoinGroupListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_join_group_list;
    }

    @Override
    protected void initData() {
        super.initData();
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
        // The loading state is cleared only by the callback. With no group manager available, no
        // query runs and loading stays visible.
        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        // 查询自己已加入的群
        ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
        if (groupManager != null) {
            groupManager.queryOwnGroups(ECGroupManager.Target.ALL, new ECGroupManager.OnQueryOwnGroupsListener() {
                @Override
                public void onQueryOwnGroupsComplete(ECError error, List<ECGroup> list) {
                    // Error code 200 is the only success case. Every other code shows the retry
                    // text.
                    if (200 == error.errorCode) {
                        mEmptyLayout.dismiss();
                        // 获取成功
                        List<ECGroup> joinGroupList = new ArrayList<>();
                        String userPhone = BaseDataHelper.getUserPhone();
                        if (!TextUtils.isEmpty(userPhone)) {
                            for (ECGroup group : list) {
                                // Every returned group is written to local storage, including the
                                // user's own groups, and this happens before filtering. Nothing is
                                // stored when the user phone is empty.
                                IMGroupSqlHelper.insertOrUpdateGroup(group, 1);
                                // This is the opposite of the created-groups filter. Groups owned
                                // by A, the user and B leave A's and B's groups here.
                                if (!TextUtils.equals(group.getOwner(), userPhone)) {
                                    joinGroupList.add(group);
                                }
                            }
                            // The no-data message is set before the empty list is handed to the
                            // adapter. With a non-empty list the earlier dismiss() leaves the list
                            // visible.
                            if (joinGroupList.size() == 0) {
                                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "您没有加入的群组");
                            }
                            mAdapter.setNewData(joinGroupList);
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
                ECGroup item = (ECGroup) adapter.getItem(position);

                // 打开群聊界面
                Bundle bundle = new Bundle();
                bundle.putString(IMParams.CONTACTS_ID, item.getGroupId());
                bundle.putString(IMParams.NICK_NAME, item.getName());
                openActivity(ChattingActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Final so the quit callback can still read the group's id after the dialog
                // closes.
                final ECGroup item = (ECGroup) adapter.getItem(position);

                new MaterialDialog.Builder(mContext).title("提示")
                        .content("要退出" + item.getName() + "吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The confirm dialog is closed before the loading dialog is shown.
                                // The completion callback hides the loading dialog for both
                                // results.
                                dialog.dismiss();
                                showLoadingDialog(R.string.dialog_loading);
                                ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
                                groupManager.quitGroup(item.getGroupId(), new ECGroupManager.OnQuitGroupListener() {
                                    @Override
                                    public void onQuitGroupComplete(ECError error, String groupId) {
                                        hideLoadingDialog();
                                        if (error.errorCode == 200) {
                                            ToastUtil.showShortToast("退出成功");
                                            // The local group is removed through IMHandler, then
                                            // the list is fetched again so the quitted group
                                            // disappears.
                                            IMHandler.deleteGroup(item.getGroupId());
                                            queryOwnGroups();
                                        } else {
                                            // A failed quit is only logged. No toast is shown and
                                            // the list is not reloaded.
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
        super.onResume();
        // Requeries on every resume, so groups joined or left on other screens are reflected when
        // the user comes back.
        queryOwnGroups();
    }
}
