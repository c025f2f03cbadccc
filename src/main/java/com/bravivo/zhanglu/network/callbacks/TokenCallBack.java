/*
 * Abstract token callback that logs the raw body, binds it to a TokenModel and leaves result
 * handling to subclasses.
 */
package com.bravivo.zhanglu.network.callbacks;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.model.TokenModel;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Token请求回调
 */

public abstract class TokenCallBack extends Callback<TokenModel> {
    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public TokenModel parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("TokenCallBack", str);
        TokenModel tokenModel=JSON.parseObject(str, TokenModel.class);
        // A body that parses but has no access_token is delivered as null, so subclasses only need
        // to test for null.
        if(tokenModel.getAccess_token()==null){
            tokenModel=null;
        }
        return tokenModel;
    }
}
