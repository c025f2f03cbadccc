/*
 * Static helpers that read the app's versionCode and make the status bar transparent with the
 * layout extending beneath it. transparentBar chooses its mechanism by API level: from Lollipop it
 * clears translucency and paints the bar transparent, on KitKat it only sets the translucent flag,
 * and below KitKat it changes nothing.
 */
package com.bravivo.zhanglu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * @describe App信息及窗口相关工具类
 */
public class AppUtil {

    /**
     * 获取当前应用版本号，取不到时返回0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void transparentBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_TRANSLUCENT_STATUS is cleared because it would override setStatusBarColor, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS below is required for that color to apply; the
            // layout flags let content draw under the bar with stable insets.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
