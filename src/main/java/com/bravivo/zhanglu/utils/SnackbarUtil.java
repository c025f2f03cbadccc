/*
 * Each call builds and shows a new Snackbar on the given view, with a string or a string resource
 * and a short or long duration. Nothing is kept between calls.
 */
package com.bravivo.zhanglu.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * @describe snackbar show工具类
 */

public class SnackbarUtil {
    /**
     * 显示时长为Snackbar.LENGTH_SHORT
     */
    public static void showShortSnackbar(View v, String msg) {
        Snackbar.make(v, msg, Snackbar.LENGTH_SHORT).show();
    }

    public static void showShortSnackbar(View v, int resId) {
        Snackbar.make(v, resId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 显示时长为Snackbar.LENGTH_LONG
     */
    public static void showLongSnackbar(View v, String msg) {
        Snackbar.make(v, msg, Snackbar.LENGTH_LONG).show();
    }

}
