/*
 * Runs the login screen: it restores saved credentials, lets the user switch between password
 * login and SMS-code login, and sends the login request. A successful login starts a chain of
 * calls. LoginListener stores the tokens, fires getPermission and then requestUserInfo.
 * RequestUserInfo saves the profile and starts the SDK with FORCE_LOGIN. The EventSdkConnect that
 * follows opens MainActivity. The fields name, pwd, isCodeLogin and typeLogin are shared across
 * the click handlers, the dialog callback and the listeners, and they hold whatever was last
 * entered or chosen.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.SDKCoreHelper;
import com.bravivo.zhanglu.ecsdk.event.EventSdkConnect;
import com.bravivo.zhanglu.eventbus.event.EventToLogin;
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
import com.bravivo.zhanglu.widget.dialog.LoginMoreDialog;
import com.yuntongxun.ecsdk.ECInitParams;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {
    public final static String SP_FIRST_INSTALL = "FirstInstall";
    /**
     * Preference key under which getPermission stores the DataValue string from the permission
     * response.
     */
    public final static String SP_PERMISSIONS = "LoginActivityAllPower";

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_pawss)
    CheckBox cbRemember;
    @BindView(R.id.tv_gain_verify)
    TextView tvGainVerify;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;

    /**
     * Overwritten from the checkbox on every login click, so the initial true is never read.
     */
    private boolean isRememberPwd = true;
    /**
     * Passed with millisInFuture to TimeCountUtil: 60000 ms in 1000 ms steps gives a 60-step
     * countdown on tvGainVerify.
     */
    private long countDownInterval = 1000;
    private long millisInFuture = 60000;

    private TimeCountUtil timeCountUtil;

    /**
     * Login mode code handed to LoginMoreDialog when it opens: 20 in password mode and 10 in code
     * mode, set by the dialog callback.
     */
    private int typeLogin = 20;
    /**
     * Captured when login is clicked and read later by LoginListener, so the values stored after
     * success are the ones that were sent, even if the fields change while the request runs.
     */
    private String name,pwd;
    /**
     * Chooses the login type sent in toLogin: "2" when true, "1" when false; it is false until the
     * dialog switches modes.
     */
    private boolean isCodeLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // These capitalized keys are the ones toLogin writes or blanks out. LoginListener writes
        // separate lowercase keys, which this restore does not read.
        String userName = SPUtil.getString(mContext, "UserName", "");
        String userPwd = SPUtil.getString(mContext, "UserPassword", "");
        // If either value is non-empty, the checkbox is ticked and both fields are filled; an
        // empty value simply sets empty text.
        if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userPwd)) {
            cbRemember.setChecked(true);
            etAccount.setText(userName);
            etPwd.setText(userPwd);
        }

        // Created here, before any click can arrive, because VerifyCodeListener calls
        // manageVerification on it.
        timeCountUtil = new TimeCountUtil(millisInFuture, countDownInterval, mContext, tvGainVerify);
    }

    @Override
    protected void initData() {
        // Hands etPwd to the SMS receiver; onDestroy unregisters it with the same activity.
        SMSBroadcastReceiver.registerReceiver(this, etPwd);
    }

    @OnClick(R.id.btn_login)
    public void toLogin(View view) {
        name = etAccount.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast("用户名或密码不能为空");
            return;
        }
        isRememberPwd = cbRemember.isChecked();
        // Credentials are saved or blanked out before the request goes out, so they are saved even
        // when the login itself fails.
        if (isRememberPwd) {
            SPUtil.putString(mContext, "UserName", name);
            SPUtil.putString(mContext, "UserPassword", pwd);
        } else {
            SPUtil.putString(mContext, "UserName", "");
            SPUtil.putString(mContext, "UserPassword", "");
        }
        if (isCodeLogin){
            RequestHandler.getInstance()
                    .login(name, pwd, "2", new LoginListener());
        }else {
            RequestHandler.getInstance()
                    .login(name, pwd, "1", new LoginListener());
        }
    }

    @Override
    protected void onDestroy() {
        SMSBroadcastReceiver.unregisterReceiver(this);
        super.onDestroy();
    }

    private void requestUserInfo() {
        RequestHandler.getInstance().getUserInfo(new RequestUserInfo());
    }

    /**
     * Runs after a successful login. A null result does nothing: the loading dialog is already
     * hidden and the user stays on this screen. Otherwise the user JSON goes to the database and
     * to preferences, and then the SDK is started.
     */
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

    private class LoginListener extends RequestListener<TokenModel> {

        @Override
        public void onBefore() {
            showLoadingDialog("正在登录，请稍等…");
        }

        /**
         * Hides the dialog before the null check so that it closes on both the failure and the
         * success branch.
         */
        @Override
        public void onResponse(TokenModel result) {
            hideLoadingDialog();
            if (result == null) {
                ToastUtil.showShortToast(R.string.toast_login_error);
                return;
            }
            // The permission request uses the new access token directly and runs independently;
            // its outcome does not block the rest of this method.
            getPermission(result.getAccess_token());
            SPUtil.putString(mContext,"userName",name);
            SPUtil.putString(mContext, "userPassword", pwd);
            SPUtil.putTokenAndRefreshToken(mContext, result.getAccess_token(), result.getRefresh_token());

            // Called only after the tokens have been stored.
            requestUserInfo();
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_no_verify_data);
        }
    }


    @OnClick({R.id.tv_gain_verify, R.id.btn_forget, R.id.rl_more})
    public void doClickBtn(View view) {
        switch (view.getId()) {
            case R.id.tv_gain_verify:
                getVerifyCode();
                break;
            case R.id.btn_forget:
                openActivity(LoginForgetPassActivity.class);
                break;
            case R.id.rl_more:
                openMoreDialog();
                break;
        }
    }

    private void openMoreDialog() {
        // Passes the current typeLogin, so the dialog is opened with the mode last chosen.
        LoginMoreDialog dialog = new LoginMoreDialog(mContext,typeLogin);
        dialog.setOnLoginTypeMoreListener(new LoginMoreDialog.OnLoginTypeMoreListener() {
            @Override
            public void onClickType(boolean isType) {
                // True selects code login. The password field is cleared only when switching to
                // code mode; switching back keeps whatever code was typed.
                isCodeLogin = isType;
                if (isType){
                    tvGainVerify.setVisibility(View.VISIBLE);
                    etAccount.setHint("请输入手机");
                    etPwd.setHint("请输入验证码");
                    etPwd.setText("");
                    typeLogin = 10;
                }else {
                    tvGainVerify.setVisibility(View.GONE);
                    etAccount.setHint("请输入手机号或帐号");
                    etPwd.setHint("请输入密码");
                    typeLogin = 20;
                }
            }
        });
        dialog.show();
    }


    /**
     * Checks only that the entry is non-empty and exactly 11 characters long; a 10-character entry
     * gets the second toast. It also overwrites the shared name field.
     */
    private void getVerifyCode() {
        name = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("手机号码不能为空");
        } else if (name.length() != 11) {
            ToastUtil.showShortToast("请输入正确的手机号");
        } else {
            RequestHandler.getInstance()
                    .getCreateVerificationCode(name, "1",
                            new VerifyCodeListener());
        }
    }

    /**
     * A non-null result passes its state to timeCountUtil, which drives the countdown on
     * tvGainVerify; a null result or an error only shows a toast.
     */
    private class VerifyCodeListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            if (result != null) {
                timeCountUtil.manageVerification(result.getState());
            } else {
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
     * sdk连接通知
     */
    @Subscribe
    public void onSdkConnect(EventSdkConnect connect) {
        openActivity(MainActivity.class);
        finish();
    }


    /**
     * Left empty, so a login-expired event has no effect on this screen.
     */
    @Override
    public void onLoginExpired(EventToLogin eventToLogin) {

    }

    /**
     * A result equal to "401" is skipped. Any other result is parsed as JSON, and its DataValue
     * string is stored under SP_PERMISSIONS. Errors are only logged.
     */
    private void getPermission(String token) {
        RequestHandler.getInstance().getSysRightGroupCodes(
                token, new RequestListener<String>() {
                    @Override
                    public void onBefore() {
                        super.onBefore();
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        Logger.d("onError");
                    }

                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        if (!result.equals("401")) {
                            String permissionStr = JSON.parseObject(result).getString("DataValue");
                            SPUtil.putString(mContext, SP_PERMISSIONS, permissionStr);
                            Logger.d("PermissionStr：" + permissionStr);
                        }
                    }
                }
        );
    }

}
