/*
 * Abstract token-refresh callback that logs the raw body and converts it into a TokenModel,
 * leaving result and error handling to subclasses.
 */
package com.bravivo.zhanglu.network.callbacks;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.model.TokenModel;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class RefreshTokenCallBack extends Callback<TokenModel> {
    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public TokenModel parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.e("RefreshTokenCallBack", string);
        // A body containing the OAuth error code invalid_grant yields a null model without any
        // parsing.
        if (string.contains("invalid_grant"))
            return null;
        return JSON.parseObject(string, TokenModel.class);
    }
}
