/*
 * Mirrors BaseActivity for fragments, but ties binding, bus registration and the loading dialog to
 * the view's lifecycle. onCreateView registers, and onDestroyView undoes the same steps. Because a
 * fragment's view can be destroyed and recreated while the fragment lives, each new view gets a
 * fresh Unbinder and a fresh registration.
 */
package com.bravivo.zhanglu.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.zhy.m.permission.MPermissions;

import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础Fragment：布局、控件绑定、EventBus注册、加载框和权限回调
 */
public abstract class BaseFragment extends BaseObserverFragment {

    /**
     * Taken from getActivity in onCreateView, so it is null before the first view is created.
     */
    protected Activity mContext;
    /**
     * Kept so onDestroyView can clear the bound view fields when the view goes away but the
     * fragment stays.
     */
    private Unbinder mUnbinder;
    private MaterialDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Runs after binding, so bound views are available in initView.
        initView(savedInstanceState);
        try {
            EventUtil.register(this);
        } catch (EventBusException e) {
            // 没有@Subscribe方法的Fragment不需要注册
        }
        initData();
        return view;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoadingDialog(String content) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(mContext).progress(true, 0).cancelable(false).build();
        }
        mLoadingDialog.setContent(content);
        // The dialog is built with the activity stored in mContext, so this must only be called
        // after onCreateView.
        mLoadingDialog.show();
    }

    public void showLoadingDialog(int resId) {
        showLoadingDialog(getString(resId));
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Lets MPermissions call this fragment's annotated grant and deny methods.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        // Paired with the registration in onCreateView, so a recreated view registers again
        // without a duplicate subscription.
        EventUtil.unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
