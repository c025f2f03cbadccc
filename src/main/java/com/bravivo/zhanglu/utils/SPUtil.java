/*
 * Stores login tokens, the user JSON, and any string or boolean values in one private preferences
 * file; every write goes through commit, so it finishes before the method returns.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @describe SharedPreferences 存取封装类
 */
public class SPUtil {

    private static final String SP_NAME = "zhanglu_sp";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_USER_INFO = "spUserInfo";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        // Both token getters return an empty string when nothing is stored, the same value
        // putTokenAndRefreshToken writes to clear the login state.
        return getSP(context).getString(KEY_TOKEN, "");
    }

    public static String getRefreshToken(Context context) {
        return getSP(context).getString(KEY_REFRESH_TOKEN, "");
    }

    /**
     * 保存Token和RefreshToken，传空字符串即清除登录状态
     */
    public static void putTokenAndRefreshToken(Context context, String token, String refreshToken) {
        // Both keys go into one edit and one commit, so they are saved together.
        getSP(context).edit().putString(KEY_TOKEN, token).putString(KEY_REFRESH_TOKEN, refreshToken).commit();
    }

    /**
     * 保存用户信息JSON，读取时用 getString(context, "spUserInfo", "")
     */
    public static void putUserJson(Context context, String userJson) {
        putString(context, KEY_USER_INFO, userJson);
    }

    /**
     * The generic accessors use the same file as the fixed keys above, so passing "token" or
     * "spUserInfo" here reads or overwrites those entries.
     */
    public static String getString(Context context, String key, String defValue) {
        return getSP(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit waits for the disk write and returns a success flag, which this method does not
        // pass back to the caller.
        getSP(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSP(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).commit();
    }
}
