/*
 * Gives every screen the same startup order: layout, view binding, optional toolbar, initView,
 * event-bus registration, then initData. Teardown in onDestroy reverses the dialog and bus parts.
 * Subclasses supply the layout and may override the title, the back arrow and the two init hooks.
 * The class also provides a reusable loading dialog, a two-press exit guard turned on by setExit,
 * default handling of the login-expired event, and forwarding of permission results to
 * MPermissions.
 */
package com.bravivo.zhanglu.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventToLogin;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 基础Activity：布局、标题栏、控件绑定、EventBus注册、加载框和权限回调
 */
public abstract class BaseActivity extends BaseObserverActivity {

    protected Activity mContext;
    protected Toolbar mToolbar;
    private MaterialDialog mLoadingDialog;
    /**
     * 为true时连按两次返回键退出
     */
    private boolean isExit;
    /**
     * Time of the last "press again" toast. It starts at 0, so the first press always shows the
     * toast.
     */
    private long mLastBackTime;

    protected abstract int getLayoutId();

    protected String setToolBarTitle() {
        return null;
    }

    /**
     * 标题栏是否显示返回键
     */
    protected boolean isShowBacking() {
        return true;
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Content must be set before binding and before findViewById in initToolbar, or neither
        // finds the views.
        setContentView(getLayoutId());
        // Activity的控件随Activity销毁，不需要解绑；晚到的网络回调仍可安全访问控件
        ButterKnife.bind(this);
        // Runs before initView, so subclasses can already use mToolbar and the action bar there.
        initToolbar();
        initView(savedInstanceState);
        // Registered before initData, so events posted in response to data loading started there
        // reach this screen.
        EventUtil.register(this);
        initData();
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar == null) {
            // Layouts without a view with id toolbar simply get no toolbar, and mToolbar stays
            // null.
            return;
        }
        String title = setToolBarTitle();
        // A null title is passed as an empty string.
        mToolbar.setTitle(title == null ? "" : title);
        setSupportActionBar(mToolbar);
        if (isShowBacking()) {
            // Non-null here because setSupportActionBar has just installed the toolbar as the
            // action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the arrow through onBackPressed, so the two-press exit guard covers
                    // it too.
                    onBackPressed();
                }
            });
        }
    }

    protected void setExit(boolean exit) {
        isExit = exit;
    }

    @Override
    public void onBackPressed() {
        // With exit enabled, a press at time t shows the toast. A second press at t+1500 ms is
        // within 2000 ms and falls through to close. A second press at t+2500 ms shows the toast
        // again.
        if (isExit && System.currentTimeMillis() - mLastBackTime > 2000) {
            mLastBackTime = System.currentTimeMillis();
            ToastUtil.showShortToast("再按一次退出程序");
            return;
        }
        super.onBackPressed();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 打开可右滑关闭的界面
     */
    public void openSwipeActivity(Class<?> cls) {
        openActivity(cls);
        // Must follow startActivity directly to replace the transition of the activity that was
        // just started.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public void showLoadingDialog(int resId) {
        showLoadingDialog(getString(resId));
    }

    public void showLoadingDialog(String content) {
        if (mLoadingDialog == null) {
            // Built once, with an indeterminate spinner and not cancelable, then reused. Only its
            // text changes on later calls.
            mLoadingDialog = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false).build();
        }
        mLoadingDialog.setContent(content);
        // Not shown while the activity is finishing, so no window is attached to an activity that
        // is going away.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 登录失效：默认关闭当前界面，由主界面或启动页打开登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginExpired(EventToLogin eventToLogin) {
        // Runs on the main thread. Every screen registered on the bus closes itself. Subclasses
        // override this to react differently.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches the result to this activity's annotated grant and deny methods.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the bus unregistered before super.onDestroy, while the
        // window still exists.
        hideLoadingDialog();
        EventUtil.unregister(this);
        super.onDestroy();
    }
}
