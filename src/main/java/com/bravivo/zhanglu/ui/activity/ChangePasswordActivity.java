/*
 * Lets a signed-in user change their password. The toolbar action reads three fields, checks them
 * locally, and sends the old and new passwords with the stored token. On a successful reply the
 * stored tokens are emptied, the user is sent to MainActivity with a toLogin code, and this screen
 * closes. Any other reply keeps the user here with a toast.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_old_password)
    EditText tvOldPassword;
    @BindView(R.id.tv_new_password)
    EditText tvNewPassword;
    @BindView(R.id.tv_ok_password)
    EditText tvOkPassword;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * These are set from the inputs on each tap and hold trimmed text, so leading or trailing
     * spaces in a password are never sent.
     */
    private String oldPass;
    private String newPass;
    private String okPass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected String setToolBarTitle() {
        return "修改密码";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvOk.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.tv_ok)
    public void onClick() {
        oldPass = tvOldPassword.getText().toString().trim();
        newPass = tvNewPassword.getText().toString().trim();
        okPass = tvOkPassword.getText().toString().trim();
        // All three fields must be non-empty after trimming; a field holding only spaces counts as
        // empty and gets the blank-password toast.
        if (!TextUtils.isEmpty(oldPass) && !TextUtils.isEmpty(newPass) && !TextUtils.isEmpty(okPass)) {
            // Length is checked before the match, so a 21-character new password is rejected even
            // when the confirmation matches; 20 characters pass.
            if (newPass.length() > 20) {
                ToastUtil.showShortToast("新密码长度为20个字之内");
                return;
            }
            // The confirmation must match exactly, so a difference in letter case fails.
            if (!newPass.equals(okPass)) {
                ToastUtil.showShortToast(R.string.toast_pass_no_same);
            } else {
                RequestHandler.getInstance().getUpdateUserPassword(SPUtil.getToken(this), oldPass,
                        newPass, "1", new UpdateUserPasswordListener());
            }
        } else {
            ToastUtil.showShortToast(R.string.toast_pass_no_null);
        }
    }

    private class UpdateUserPasswordListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_request_network);
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            Logger.d(result);
            hideLoadingDialog();
            // A null result hides the dialog but shows no toast, and any state other than 1 counts
            // as a failure.
            if (result != null) {
                if (result.getState() == 1) {
                    ToastUtil.showShortToast(R.string.toast_pass_change_succeed);
                    // Both tokens are set to empty strings before MainActivity gets toLogin 1003
                    // and opens LoginActivity. Finishing this screen keeps back navigation from returning to it.
                    SPUtil.putTokenAndRefreshToken(mContext, "", "");
                    Bundle bundle = new Bundle();
                    bundle.putInt("toLogin", 1003);
                    openActivity(MainActivity.class, bundle);
                    mContext.finish();
                } else {
                    ToastUtil.showShortToast(R.string.toast_pass_change_lose);
                }
            }

        }

        @Override
        public void onError() {
            // The dialog is also hidden on failure, so a network error does not leave the screen
            // stuck behind it.
            super.onError();
            ToastUtil.showShortToast(R.string.toast_request_error);
            hideLoadingDialog();
        }
    }
}
