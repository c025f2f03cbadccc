// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): login parameters.
package com.yuntongxun.ecsdk;

import android.text.TextUtils;

public class ECInitParams {
    public enum LoginMode {
        AUTO, FORCE_LOGIN
    }

    String userid;
    String appKey;
    String token;
    LoginMode mode;

    private ECInitParams() {
        reset();
    }

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public void reset() {
        userid = null;
        appKey = null;
        token = null;
        mode = LoginMode.AUTO;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMode(LoginMode mode) {
        this.mode = mode;
    }

    /** A login needs the account, the app's key and token, and a mode. */
    public boolean validate() {
        return !TextUtils.isEmpty(userid) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(token) && mode != null;
    }
}
