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

/**
 * 注册新帐号：手机号获取验证码后注册，注册成功后用手机号和密码直接登录
 */
public class LoginMoreActivity extends BaseActivity {
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_gain_verify)
    TextView tvGainVerify;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_sure_pwd)
    EditText etSurePwd;

    private long countDownInterval = 1000;
    private long millisInFuture = 60 * 1000;
    private TimeCountUtil timeCountUtil;

    private String phoneNumber, password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_more;
    }

    @Override
    protected String setToolBarTitle() {
        return "注册";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        timeCountUtil = new TimeCountUtil(millisInFuture, countDownInterval, mContext, tvGainVerify);
        SMSBroadcastReceiver.registerReceiver(this, etVerify);
    }

    @OnClick({R.id.tv_gain_verify, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gain_verify:
                gainVerifyCode();
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    private void gainVerifyCode() {
        phoneNumber = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShortToast("手机号不能为空");
        } else if (phoneNumber.length() != 11) {
            ToastUtil.showShortToast("请输入正确的手机号");
        } else {
            // 注册与验证码登录同用类型1的验证码
            RequestHandler.getInstance().getCreateVerificationCode(phoneNumber, "1", new VerifyCodeListener());
        }
    }

    private void register() {
        String nickName = etNickName.getText().toString().trim();
        phoneNumber = etPhone.getText().toString().trim();
        String verify = etVerify.getText().toString().trim();
        password = etPwd.getText().toString().trim();
        String surePass = etSurePwd.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showShortToast("昵称不能为空");
        } else if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verify)) {
            ToastUtil.showShortToast("手机号或验证码不能为空");
        } else if (phoneNumber.length() != 11) {
            ToastUtil.showShortToast("请输入正确的手机号");
        } else if (verify.length() != 6) {
            ToastUtil.showShortToast("请输入正确的6位验证码");
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(surePass)) {
            ToastUtil.showShortToast("密码或确认密码不能为空");
        } else if (password.length() > 18) {
            ToastUtil.showShortToast("输入密码长度不能大于18个字符");
        } else if (!TextUtils.equals(password, surePass)) {
            ToastUtil.showShortToast("两次输入的密码不一致");
        } else {
            RequestHandler.getInstance().getRegisterUserLogin(nickName, password, phoneNumber, verify, new RegisterListener());
        }
    }

    @Override
    protected void onDestroy() {
        SMSBroadcastReceiver.unregisterReceiver(this);
        timeCountUtil.cancel();
        super.onDestroy();
    }

    private class VerifyCodeListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onResponse(EditedResultInfo result) {
            if (result != null) {
                timeCountUtil.manageVerification(result.getState());
            } else {
                ToastUtil.showShortToast(R.string.toast_verify_data);
            }
        }

        @Override
        public void onError() {
            ToastUtil.showShortToast(R.string.toast_no_verify_data);
        }
    }

    private class RegisterListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_request_network);
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            hideLoadingDialog();
            if (result != null && result.getState() == 1) {
                // 注册成功后回到登录页，用新帐号登录
                ToastUtil.showShortToast("注册成功，请登录");
                finish();
                return;
            }
            if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                ToastUtil.showShortToast(result.getMessage());
            } else {
                ToastUtil.showShortToast("注册失败，请稍后重试");
            }
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_no_verify_data);
        }
    }
}
