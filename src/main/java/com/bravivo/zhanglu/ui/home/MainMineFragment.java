/*
 * Shows the signed-in user's page: the name, the first organization's name and a round avatar.
 * These come from the JSON cached under "spUserInfo", or from a server fetch through
 * RequestUserInfo when that cache is empty; the fetch rewrites the cache and refills the views.
 * Tapping the avatar asks for camera permission with code 1. Once it is granted, a photo picker
 * starts, and the picked photos come back through onActivityResult, are compressed and are
 * uploaded together with the displayed name. A reply with state 1 triggers a fresh user-info
 * fetch. The exit button clears stored login state and the local IM data, then opens the login
 * screen.
 */
package com.bravivo.zhanglu.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.ecsdk.storage.ContactsDaoHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.SysUserInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.activity.AboutActivity;
import com.bravivo.zhanglu.ui.activity.ChangePasswordActivity;
import com.bravivo.zhanglu.ui.activity.FeedbackActivity;
import com.bravivo.zhanglu.ui.activity.LoginActivity;
import com.bravivo.zhanglu.ui.activity.MessageSettingActivity;
import com.bravivo.zhanglu.ui.activity.OfflineMapActivity;
import com.bravivo.zhanglu.ui.activity.StateTextureActivity;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.yuntongxun.ecsdk.ECDevice;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPickUtils;

/**
 * Description：我的
 */
public class MainMineFragment extends BaseFragment {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_user_department)
    TextView tvUserDepartment;

    @BindView(R.id.layout_apply_for)
    RelativeLayout layoutApplyFor;

    @BindView(R.id.layout_password_edit)
    RelativeLayout layoutPasswordEdit;

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.layout_message_setting)
    RelativeLayout layoutMessageSetting;

    @BindView(R.id.layout_offline_map)
    RelativeLayout layoutOfflineMap;

    @BindView(R.id.layout_opinion_feedback)
    RelativeLayout layoutOpinionFeedback;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Paths from the last successful pick; null until the first pick, and handed to
     * PhotoSelectUtil on every later camera grant.
     */
    private ArrayList<String> photoList;
    /**
     * Name read from the name view at upload time, so the upload resends whatever name is
     * currently displayed.
     */
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Tapping the empty layout in its error or no-data state retries the same user-info
        // request.
        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                RequestHandler.getInstance().getUserInfo(new RequestUserInfo());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty default means there is no cached user, which sends control to the network
        // branch below.
        String userJson = SPUtil.getString(mContext, "spUserInfo", "");
        if (!TextUtils.isEmpty(userJson)) {
            SysUserInfo userInfo = JSON.parseObject(userJson, SysUserInfo.class);
            tvUserName.setText(userInfo.getUserName());
            // Only the first organization is shown; a null or empty list leaves the department
            // text as it was.
            if (userInfo.getOrganizationInfoList() != null && userInfo.getOrganizationInfoList().size() > 0) {
                tvUserDepartment.setText(userInfo.getOrganizationInfoList().get(0).getOrgName());
            }

            String photoUrl = userInfo.getPhotoUrl();
            // An empty URL leaves the avatar view with whatever the layout set.
            if (!TextUtils.isEmpty(photoUrl)) {
                ImageUtils.showCircleImage(getActivity(), photoUrl, imageView);
            }
        } else {
            RequestHandler.getInstance().getUserInfo(new RequestUserInfo());
        }
    }

    /**
     * The about and exit ids are bound here for clicks only; no fields hold those views.
     */
    @OnClick({R.id.imageView, R.id.layout_apply_for, R.id.layout_password_edit, R.id.layout_message_setting,
            R.id.layout_offline_map, R.id.layout_opinion_feedback, R.id.layout_about, R.id
            .btn_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                // Code 1 is the link to requestCameraSuccess and requestCameraFailed through the
                // permission proxy's case 1.
                MPermissions.requestPermissions(this, 1, Manifest.permission.CAMERA);
                break;
            case R.id.layout_apply_for:
                openActivity(StateTextureActivity.class);
                break;
            case R.id.layout_password_edit:
                openActivity(ChangePasswordActivity.class);
                break;
            case R.id.layout_message_setting:
                openActivity(MessageSettingActivity.class);
                break;
            case R.id.layout_offline_map:
                openActivity(OfflineMapActivity.class);
                break;
            case R.id.layout_opinion_feedback:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.layout_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.btn_exit:
                showExitLoginDialog();
                break;
            default:
                break;
        }
    }

    @PermissionGrant(1)
    public void requestCameraSuccess() {
        // The fragment itself is passed so the picker's result returns to this fragment's
        // onActivityResult.
        PhotoSelectUtil.startSelectInFragment(getActivity(), this, photoList);
    }

    @PermissionDenied(1)
    public void requestCameraFailed() {
        ToastUtil.showShortToast(R.string.toast_camera_power);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to PhotoPickUtils, and the handler callbacks below run
        // from there.
        PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
            @Override
            public void onPickSuccess(ArrayList<String> photos) {
                // Stored before uploading so the next picker launch receives the latest selection.
                photoList = photos;
                showLoadingDialog("正在上传...");
                // Keyed by the compressed file's name, so two files with the same name keep only
                // the last one.
                Map<String, File> fileMap = new HashMap<>();
                // A null or empty list still sends the request, with an empty file map.
                if (photoList != null && photoList.size() > 0) {
                    for (String s : photoList) {
                        File file = ImageUtils.compressImageToFile(mContext, s);
                        fileMap.put(file.getName(), file);
                    }
                }
                userName = tvUserName.getText().toString().trim();
                RequestHandler.getInstance().getSetUserNameAndPhoto(SPUtil.getToken(mContext),
                        userName, fileMap, new EditedResultInfoListener());

            }

            @Override
            public void onPickFail(String error) {

            }

            @Override
            public void onPickCancle() {

            }

            @Override
            public void onPreviewBack(ArrayList<String> photos) {
            }
        });
    }

    /**
     * 弹出退出登录对话框
     */
    private void showExitLoginDialog() {
        new MaterialDialog.Builder(mContext)
                .title("友情提示")
                .content("确定要退出登录吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Tokens and the cached user JSON are blanked first, so a later initData
                        // finds no cache and fetches the new user.
                        SPUtil.putTokenAndRefreshToken(mContext, "", "");
                        SPUtil.putUserJson(mContext, "");
                        // The IM SDK is shut down and the local contact and group tables are
                        // emptied, so nothing from this account carries over.
                        ECDevice.unInitial();
                        ContactsDaoHelper.deleteAll();
                        IMGroupSqlHelper.deleteAll();
                        openActivity(LoginActivity.class);
                        // Finishing the host activity keeps Back from returning to the logged-out
                        // screen.
                        getActivity().finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Handles the upload reply. The loading dialog is hidden on both response and error. A state
     * of 1 refetches the user info so the new avatar reaches the views and the cache. A null
     * result hides the dialog without any toast.
     */
    private class EditedResultInfoListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                if (result.getState() == 1) {
                    ToastUtil.showShortToast("设置成功");
                    RequestHandler.getInstance().getUserInfo(new RequestUserInfo());
                } else {
                    ToastUtil.showShortToast("设置失败，请重新尝试");
                }
            }
        }

        @Override
        public void onBefore() {
            super.onBefore();
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            ToastUtil.showShortToast("设置失败，请稍后再试");
        }
    }

    /**
     * Drives the empty layout through the fetch: a loading state before it, a clickable no-data
     * state on a null result, and a network-error state on failure; only a non-null result
     * dismisses it.
     */
    private class RequestUserInfo extends RequestListener<SysUserInfo> {

        @Override
        public void onBefore() {
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onResponse(SysUserInfo result) {
            if (result == null) {
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
            } else {
                mEmptyLayout.dismiss();
                // Rewriting the cache lets a later initData show this user without a network call.
                SPUtil.putString(mContext, "spUserInfo", JSON.toJSONString(result));
                tvUserName.setText(result.getUserName());
                if (result.getOrganizationInfoList() != null && result.getOrganizationInfoList().size() > 0) {
                    tvUserDepartment.setText(result.getOrganizationInfoList().get(0).getOrgName());
                }

                String url = result.getPhotoUrl();
                if (!TextUtils.isEmpty(url)) {
                    ImageUtils.showCircleImage(mContext, result.getPhotoUrl(), imageView);
                }
            }
        }

        @Override
        public void onError() {
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    }
}
