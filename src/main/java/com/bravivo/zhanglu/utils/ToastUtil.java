/*
 * Shows short toasts through one shared Toast built on the application context. The first call
 * creates it, and later calls only change its text and duration, so a new message replaces the one
 * on screen instead of queuing behind it.
 */
package com.bravivo.zhanglu.utils;

import android.widget.Toast;

import com.bravivo.zhanglu.AppContext;

/**
 * @describe Toast显示封装类
 */
public class ToastUtil {

    private static Toast mToast;

    /**
     * 显示Toast
     */
    public static void showShortToast(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(AppContext.getAppContext(), message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void showShortToast(int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(AppContext.getAppContext(), resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
