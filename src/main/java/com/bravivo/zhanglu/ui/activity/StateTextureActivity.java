/*
 * Form for applying to join an organization. The toolbar's text action opens the application
 * record list. The submit button checks both trimmed fields and sends them with the saved token.
 * Its listener shows a loading dialog, hides it and toasts the outcome, closing the form only when
 * the returned state is 1.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

public class StateTextureActivity extends BaseActivity {


    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.et_texture)
    EditText etOrganizationName;
    @BindView(R.id.et_texture_verify)
    EditText etApplyContent;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_state_texture;
    }

    @Override
    protected String setToolBarTitle() {
        return "申请组织";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The toolbar text view is shown and relabelled here so it acts as the link to
        // StateQueryListActivity.
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("记录");
    }

    @OnClick({R.id.btn_ok, R.id.tv_ok})
    public void onClick(View view) {
        // Both clickable views share this one handler, which dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_ok:
                applyToJoin();
                break;
            case R.id.tv_ok:
                openActivity(StateQueryListActivity.class);
                break;
        }
    }

    /**
     * 申请加入组织
     */
    private void applyToJoin() {

        String organizationName = etOrganizationName.getText().toString().trim();
        String applyContent = etApplyContent.getText().toString().trim();

        // Input is trimmed first, so whitespace-only text counts as empty and no request is sent.
        if (TextUtils.isEmpty(organizationName) || TextUtils.isEmpty(applyContent)) {
            ToastUtil.showShortToast("申请组织或内容不能为空");
        } else {
            RequestHandler.getInstance().getJoinSystemApply(SPUtil.getToken(mContext), organizationName, applyContent, new EditedResultInfoListener());
        }

    }


    private class EditedResultInfoListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                // State 1 means success and closes the form; any other state keeps it open for
                // another try, and a null result only hides the dialog.
                if (result.getState() == 1) {
                    ToastUtil.showShortToast(R.string.user_texture_succeed);
                    mContext.finish();
                } else {
                    ToastUtil.showShortToast(R.string.user_texture_loser);
                }
            }
        }

        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            // On a network failure the entered text stays in the fields, so the user can resubmit.
            ToastUtil.showShortToast("申请失败，请稍后再试");
        }
    }
}
