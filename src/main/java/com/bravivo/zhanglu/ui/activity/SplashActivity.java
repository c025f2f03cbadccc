/*
 * Splash screen that decides where the app goes next. initData requests storage permission, and
 * the version check runs only after that is granted. It then marks a first install, sets isLogin
 * from the saved token and fetches the permission string when logged in, then runs a 3-second logo
 * scale animation. When the animation ends it opens the main or login screen, unless an upgrade
 * dialog has been shown. In that case an EventForceUpdate decides the route, so isLogin and the
 * two upgrade flags are shared between the network callbacks, the animation listener and the event
 * handlers.
 */
package com.bravivo.zhanglu.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.UpdateManager;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.event.EventCloseSplash;
import com.bravivo.zhanglu.eventbus.event.EventForceUpdate;
import com.bravivo.zhanglu.eventbus.event.EventToLogin;
import com.bravivo.zhanglu.greendao.helper.UpdateTimeHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.SysAppVersionControlInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.AppUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.mImgLogoCenter)
    ImageView mImgLogoCenter;
    @BindView(R.id.mImgLogoBottom)
    ImageView mImgLogoBottom;

    /**
     * Set once in checkLoginState before the animation starts, and read at animation end and in
     * onForceUpdateEvent.
     */
    private boolean isLogin;
    /**
     * Either flag, set only by CheckUpdateListener, stops the animation end from routing, leaving
     * that to onForceUpdateEvent.
     */
    private boolean isUpgrade;//可选升级
    private boolean isForceUpgrade;//强制升级

    private static final int ANIMATION_DURATION = 3000;
    /**
     * The logo grows from 1.0 to 1.13 times its size, 13% larger, over 3000 ms.
     */
    private static final float SCALE_END = 1.13F;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        AppUtil.transparentBar(mContext);
    }

    @Override
    protected void initData() {
        // The version check is asynchronous, so its flags only stop routing if the response
        // arrives before the animation ends; a response after the splash has finished shows no
        // dialog.
        checkAppUpgrade();
        checkFirstInstall();
        checkLoginState();


        animateImage();
    }


    /**
     * 检查是否第一次安装应用
     */
    private void checkFirstInstall() {
        // A missing key defaults to true, and it is written false at once, so the initial update
        // times are inserted only on the first launch.
        boolean isFirstInstall = SPUtil.getBoolean(this, LoginActivity.SP_FIRST_INSTALL, true);
        if (isFirstInstall) {
            SPUtil.putBoolean(this, LoginActivity.SP_FIRST_INSTALL, false);
            UpdateTimeHelper.initInsertUpdateTime();
        }
    }

    /**
     * 使用token检查是否登陆状态
     */
    private void checkLoginState() {
        String token = SPUtil.getToken(this);
        // Any non-empty saved token counts as logged in; an empty or absent token routes to login.
        isLogin = !TextUtils.isEmpty(token);
        if (isLogin) {
            getPermission(token);
        }
    }

    private void animateImage() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mImgLogoCenter, "scaleX", 1F, SCALE_END);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mImgLogoCenter, "scaleY", 1F, SCALE_END);
        // play().with() runs both axes together over the same duration, so the logo scales evenly.
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION)
                .play(animatorX)
                .with(animatorY);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If either upgrade flag is set, the update prompt decides what comes next through
                // onForceUpdateEvent, so routing here is skipped. So is it once the splash is closing
                // (the user left it, or it has already routed).
                if (!isUpgrade && !isForceUpgrade && !isFinishing()) {
                    // 如果在登录状态，就直接显示主界面
                    if (isLogin) {
                        // Finishing removes the splash from the back stack, so Back does not
                        // return to it.
                        openActivity(MainActivity.class);
                        finish();
                    } else {
                        openActivity(LoginActivity.class);
                        finish();
                    }
                }
            }
        });
    }

    //根据用户token值 获取权限字符串
    private void getPermission(String token) {
        RequestHandler.getInstance().getSysRightGroupCodes(token, new RequestListener<String>() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                // A body of "401" is treated as a refusal: nothing is stored and any earlier
                // permission string stays saved.
                if (!result.equals("401")) {
                    //结果是固定格式的，使用JSONObject去获取数据
                    JSONObject jsonObject = JSON.parseObject(result);
                    // The DataValue member holds the permission string, which is saved under
                    // SP_PERMISSIONS for later screens.
                    String powers = jsonObject.getString("DataValue");
                    SPUtil.putString(mContext, LoginActivity.SP_PERMISSIONS, powers);
                    Logger.d("PermissionStr：" + powers);
                }
            }
        });
    }

    @Override
    public void onLoginExpired(EventToLogin eventToLogin) {
        // A login-expired event sends the user to login straight away, whatever stage the
        // animation is at.
        openActivity(LoginActivity.class);
        finish();
    }


    /**
     * 检查版本是否有更新
     */
    private void checkAppUpgrade() {
        // Request code 2 ties this call to the @PermissionGrant(2) and @PermissionDenied(2)
        // methods; on denial no version check runs, so the animation routes as usual.
        MPermissions.requestPermissions(mContext, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 版本更新请求监听
     */
    private class CheckUpdateListener extends RequestListener<SysAppVersionControlInfo> {
        @Override
        public void onResponse(SysAppVersionControlInfo result) {
            super.onResponse(result);
            //当请求成功并且数据正常请求到时候（闪屏已关闭时不再提示）
            if (result != null && !isFinishing()) {
                // Version codes are compared as integers: app 12 against server 13 leads to the
                // isUpdate switch, while 13 against 13 does nothing.
                int serverVersionCode = Integer.valueOf(result.getVersionCode());//判断服务器获取版本号和客户端
                int appVersionCode = AppUtil.getVersionCode(mContext);
                String updateUrl = result.getUpdateUrl();
                String updateLog = result.getUpdateLog();
                if (appVersionCode < serverVersionCode) {
                    // 1 means optional and 2 means forced; any other value shows no dialog and
                    // leaves both flags false, so the animation end routes normally.
                    int isUpdate = result.getIsUpdate();
                    switch (isUpdate) {
                        case 1://不强制更新
                            // The flag is set before the dialog appears, so an animation that ends
                            // now does not also route.
                            isUpgrade = true;
                            UpdateManager manager = new UpdateManager(mContext, updateUrl, updateLog, false);
                            manager.showNoticeDialog();
                            break;
                        case 2://强制更新
                            isForceUpgrade = true;
                            UpdateManager updateManager = new UpdateManager(mContext, updateUrl, updateLog, true);
                            updateManager.showNoticeDialog();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Reached through the permission proxy once the storage permission is granted.
     */
    @PermissionGrant(2)
    public void requestSuccess() {
        //版本更新接口
        RequestHandler.getInstance().getAppVersionInfo(new CheckUpdateListener());
    }

    //拒绝授权
    @PermissionDenied(2)
    public void requestFailed() {
        // Tells the user that upgrading needs storage access; startup continues without a version
        // check.
        ToastUtil.showShortToast("\u6b64\u529f\u80fd\u9700\u8981\u8bfb\u5199\u5185\u5b58\u5361\u624d\u80fd\u6b63\u5e38\u5347\u7ea7");
    }


    //强制下载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceUpdateEvent(EventForceUpdate eventModel) {
        // A forced upgrade only closes the splash and opens neither screen; otherwise the user
        // continues to main or login as if no update had been offered.
        boolean forceUpgrade = eventModel.isForceUpgrade();
        if (forceUpgrade) {
            finish();
        } else {
            if (isLogin) {
                openActivity(MainActivity.class);
                finish();
            } else {
                openActivity(LoginActivity.class);
                finish();
            }
        }
    }

    //关闭闪屏界面
    @Subscribe
    public void onCloseSplashEvent(EventCloseSplash eventCloseSplash) {
        finish();
    }
}
