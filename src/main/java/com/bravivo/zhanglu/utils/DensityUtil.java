/*
 * Converts dp to pixels by the display density, adding 0.5 before truncating to round to the
 * nearest pixel; e.g. 12dp at density 2.75 gives 33.5, which becomes 33.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;

/**
 * @describe 尺寸单位转换
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
