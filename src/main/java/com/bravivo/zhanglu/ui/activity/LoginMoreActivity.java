package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.SDKCoreHelper;
import com.bravivo.zhanglu.ecsdk.event.EventSdkConnect;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.SysUserInfo;
import com.bravivo.zhanglu.model.TokenModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.service.broadcast.SMSBroadcastReceiver;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.TimeCountUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.yuntongxun.ecsdk.ECInitParams;

import org.greenrobot.eventbus.Subscribe;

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
        SMSBroadcastReceiver.registReceiver(this, etVerify);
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
        SMSBroadcastReceiver.unregistReceiver(this);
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
            if (result != null && result.getState() == 1) {
                // 注册成功后用手机号和密码登录
                ToastUtil.showShortToast("注册成功");
                RequestHandler.getInstance().login(phoneNumber, password, "1", new LoginListener());
                return;
            }
            hideLoadingDialog();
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

    private class LoginListener extends RequestListener<TokenModel> {
        @Override
        public void onBefore() {
            showLoadingDialog("正在登录，请稍等…");
        }

        @Override
        public void onResponse(TokenModel result) {
            hideLoadingDialog();
            if (result == null) {
                ToastUtil.showShortToast(R.string.toast_login_error);
                return;
            }
            SPUtil.putString(mContext, "userName", phoneNumber);
            SPUtil.putString(mContext, "userPassword", password);
            SPUtil.putTokenAndRefreshToken(mContext, result.getAccess_token(), result.getRefresh_token());
            getPower(result.getAccess_token());
            RequestHandler.getInstance().getUserInfo(new RequestUserInfo());
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_no_verify_data);
        }
    }

    /**
     * 新帐号的权限，覆盖之前帐号留下的权限
     */
    private void getPower(String token) {
        RequestHandler.getInstance().getSysRightGroupCodes(token, new RequestListener<String>() {
            @Override
            public void onResponse(String result) {
                if (!result.equals("401")) {
                    SPUtil.putString(mContext, "LoginActivityAllPower", JSON.parseObject(result).getString("DataValue"));
                }
            }
        });
    }

    private class RequestUserInfo extends RequestListener<SysUserInfo> {
        @Override
        public void onResponse(SysUserInfo result) {
            if (result != null) {
                BaseDataHelper.insertUserInfo(JSON.toJSONString(result));
                SPUtil.putString(mContext, "spUserInfo", JSON.toJSONString(result));
                SDKCoreHelper.initSDK(mContext, ECInitParams.LoginMode.FORCE_LOGIN);
            }
        }
    }

    /**
     * sdk连接通知，与登录页相同进入主界面
     */
    @Subscribe
    public void onSdkConnect(EventSdkConnect connect) {
        openActivity(MainActivity.class);
        finish();
    }
}
