/*
 * Runs the forgotten-password screen. The user requests an SMS code for a phone number (purpose
 * "2") and then submits the phone, the code and a new password that has passed local checks. The
 * shared phoneNumber field is written by both paths. A response with state 1 shows success, opens
 * LoginActivity and finishes mContext.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.service.broadcast.SMSBroadcastReceiver;
import com.bravivo.zhanglu.utils.TimeCountUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

public class LoginForgetPassActivity extends BaseActivity{
    /**
     * Bound to the et_old_pass view; resetPassword reads it as the new password.
     */
    @BindView(R.id.et_old_pass)
    EditText etNewPass;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sure_pass)
    EditText etSurePass;
    @BindView(R.id.tv_gain_verify)
    TextView tvGainVerify;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private long countDownInterval = 1000;
    /**
     * 60 * 1000 = 60000 ms with 1000 ms steps gives a 60-step code countdown.
     */
    private long millisInFuture = 60 * 1000;
    private TimeCountUtil timeCountUtil;

    private String phoneNumber,verify;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_forget_pass;
    }

    @Override
    protected String setToolBarTitle() {
        return "忘记密码";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvOk.setVisibility(View.VISIBLE);
        timeCountUtil = new TimeCountUtil(millisInFuture, countDownInterval, mContext, tvGainVerify);
        // The SMS receiver is given etVerify here and unregistered in onDestroy.
        SMSBroadcastReceiver.registerReceiver(this,etVerify);
    }

    @OnClick({R.id.tv_gain_verify, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_gain_verify:
                gainVerifyCode();
                break;
            case R.id.tv_ok:
                resetPassword();
                break;
        }
    }

    /**
     * The checks run in order and the first one that fails shows its toast without a request.
     * Example: phone and code filled, but newPass "abc" and surePass "abd" pass the emptiness and
     * length checks and stop at the equality check. The 18-character limit is tested only on
     * surePass, but the equality check after it means an accepted newPass is also at most 18.
     * surePass is the value sent.
     */
    private void resetPassword() {
        phoneNumber = etPhone.getText().toString().trim();
        verify = etVerify.getText().toString().trim();
        String newPass = etNewPass.getText().toString().trim();
        String surePass = etSurePass.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verify)){
            ToastUtil.showShortToast("手机号或验证码不能为空");
        }else if (phoneNumber.length() != 11){
            ToastUtil.showShortToast("请输入正确的手机号");
        }else if (verify.length() != 6){
            ToastUtil.showShortToast("请输入正确的6位验证码");
        }else if (TextUtils.isEmpty(newPass) || TextUtils.isEmpty(surePass)){
            ToastUtil.showShortToast("新置密码或确认密码不能为空");
        }else if (surePass.length() > 18){
            ToastUtil.showShortToast("输入密码长度不能大于18个字符");
        }else if (!TextUtils.equals(newPass,surePass)){
            ToastUtil.showShortToast("重置密码与确定密码不一致");
        }else {
            RequestHandler.getInstance().getResetPassWord(phoneNumber, verify, surePass, new ResetPasswordListener());
        }
    }

    /**
     * Same 11-character rule as login, but it requests the code with purpose "2" instead of "1".
     */
    private void gainVerifyCode() {
        phoneNumber = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)){
            ToastUtil.showShortToast("手机号不能为空");
        }else if (phoneNumber.length() != 11){
            ToastUtil.showShortToast("请输入正确的手机号");
        }else {
            RequestHandler.getInstance().getCreateVerificationCode(phoneNumber, "2", new VerifyCodeListener());
        }
    }

    @Override
    protected void onDestroy() {
        SMSBroadcastReceiver.unregisterReceiver(this);
        super.onDestroy();
    }

    /**
     * Passes the response state to timeCountUtil to control the countdown; a null result or an
     * error only shows a toast.
     */
    private class VerifyCodeListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            if (result != null){
                timeCountUtil.manageVerification(result.getState());
            }else {
                ToastUtil.showShortToast(R.string.toast_verify_data);
            }
        }
        @Override
        public void onError() {
            super.onError();
            ToastUtil.showShortToast(R.string.toast_no_verify_data);
        }
    }

    /**
     * Shows a loading dialog before the request and hides it on every outcome. A null result hides
     * it and shows nothing else; any state other than 1 shows the failure toast.
     */
    private class ResetPasswordListener extends RequestListener<EditedResultInfo>{
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_request_network);
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null){
                if (result.getState() == 1){
                    ToastUtil.showShortToast(R.string.toast_pass_change_succeed);
                    openActivity(LoginActivity.class);
                    mContext.finish();
                }else {
                    ToastUtil.showShortToast(R.string.toast_pass_change_lose);
                }
            }
        }
        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_no_verify_data);
        }
    }
}
