/*
 * Lets the user compose a new IM group and create it through the SDK group manager. Two list
 * dialogs set the group scope and join permission, which are kept in fields. The confirm click
 * reads the name and notice, builds an ECGroup from all four values and sends it. On a successful
 * reply the group is stored locally, the invite screen opens with the new group id, and this
 * screen closes.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

public class CreateGroupActivity extends BaseActivity {
    @BindView(R.id.mGroupNameEt)
    EditText mGroupNameEt;
    @BindView(R.id.mGroupNoticeEt)
    EditText mGroupNoticeEt;
    @BindView(R.id.mGroupTypeTv)
    TextView mGroupTypeTv;
    @BindView(R.id.mGroupPermissionTv)
    TextView mGroupPermissionTv;
    @BindView(R.id.mConfirmTv)
    TextView mConfirmTv;

    /**
     * Display labels for the two pickers. The selection callbacks choose the enum value by
     * position, not by text, so the order here must match their switch cases.
     */
    private String[] groupTypes = new String[]{"临时群（上限100人）", "普通群（上限300人）", "普通群（上限500人）"};
    private String[] groupPermissions = new String[]{"直接加入", "需要身份验证", "私有群组"};
    private ECGroup mECGroup;
    /**
     * These defaults match position 0 of each label array. Confirming without opening either
     * dialog therefore creates a TEMP scope, AUTO_JOIN group.
     */
    private ECGroup.Permission groupPermission = ECGroup.Permission.AUTO_JOIN;
    private ECGroup.Scope groupType = ECGroup.Scope.TEMP;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected String setToolBarTitle() {
        return "创建群组";
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.mGroupTypeTv)
    public void doChooseGroupType() {
        new MaterialDialog.Builder(this)
                .title("请选择群组类型")
                .items(groupTypes)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 1 maps to NORMAL and 2 to NORMAL_SENIOR. An item added to
                        // groupTypes without a new case still updates the label below, but
                        // groupType keeps its previous value.
                        switch (position) {
                            case 0:
                                groupType = ECGroup.Scope.TEMP;
                                break;
                            case 1:
                                groupType = ECGroup.Scope.NORMAL;
                                break;
                            case 2:
                                groupType = ECGroup.Scope.NORMAL_SENIOR;
                                break;
                            default:
                                break;
                        }
                        mGroupTypeTv.setText(text);
                    }
                })
                .show();
    }

    @OnClick(R.id.mGroupPermissionTv)
    public void doChooseGroupPermission(){
        new MaterialDialog.Builder(this)
                .title("请选择群组权限")
                .items(groupPermissions)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Same index mapping as the type picker: tapping the second label sets
                        // NEED_AUTH, and the shown text always follows the tapped item.
                        switch (position) {
                            case 0:
                                groupPermission = ECGroup.Permission.AUTO_JOIN;
                                break;
                            case 1:
                                groupPermission = ECGroup.Permission.NEED_AUTH;
                                break;
                            case 2:
                                groupPermission = ECGroup.Permission.PRIVATE;
                                break;
                            default:
                                break;
                        }
                        mGroupPermissionTv.setText(text);
                    }
                })
                .show();
    }

    @OnClick(R.id.mConfirmTv)
    public void doCreateGroup() {
        String groupName = mGroupNameEt.getText().toString();
        String groupNotice = mGroupNoticeEt.getText().toString();

        // TextUtils.isEmpty only rejects a zero-length name, so a name of two spaces passes and is
        // sent as it is.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.showShortToast("群组名称不能为空");
        } else {
            ECGroup group = new ECGroup();
            group.setName(groupName);
            group.setScope(groupType);
            group.setPermission(groupPermission);
            group.setIsDiscuss(false);
            // The notice is only applied when it is non-empty, so an empty field leaves the
            // group's declare unset rather than set to an empty string.
            if (!TextUtils.isEmpty(groupNotice)) {
                group.setDeclare(groupNotice);
            }
            ECGroupManager groupManager = ECDevice.getECGroupManager();
            // The request is asynchronous and the fields were read once above, so edits made while
            // waiting do not change the created group.
            groupManager.createGroup(group, new ECGroupManager.OnCreateGroupListener() {
                @Override
                public void onCreateGroupComplete(ECError error, ECGroup group) {
                    // Only code 200 counts as success. Any other code shows a failure toast and
                    // keeps the screen open so the user can try again.
                    if (error.errorCode == 200) {
                        mECGroup = group;
                        ToastUtil.showShortToast("群组创建成功");
                        // The group returned in the callback, not the one built above, is stored
                        // and supplies the id for the invite screen. finish() then removes this
                        // screen, so going back does not return to the form.
                        IMGroupSqlHelper.insertOrUpdateGroup(group, 1);
                        Bundle bundle = new Bundle();
                        bundle.putString(IMParams.GROUP_ID, group.getGroupId());
                        openActivity(InviteGroupContactActivity.class, bundle);
                        finish();
                    } else {
                        ToastUtil.showShortToast("群组创建失败");
                    }
                }
            });
        }
    }
}
