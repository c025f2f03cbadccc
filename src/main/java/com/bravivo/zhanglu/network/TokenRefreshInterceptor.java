/*
 * Retries an OkHttp request once with a new bearer token when the server's reply body is exactly
 * "401". The interceptor first buffers the whole body, then reads a clone of it, so the response
 * it returns can still be read by the caller. On a 401 it first tries refreshToken() with the
 * stored refresh token, and if that yields nothing it falls back to login() with the stored user
 * name and password. Both helpers post synchronously to Api.URL_GET_TOKEN on the thread running
 * the interceptor, save the new token pair through SPUtil, and blank that pair when the server
 * rejects them.
 */
package com.bravivo.zhanglu.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventToLogin;
import com.bravivo.zhanglu.model.TokenModel;
import com.bravivo.zhanglu.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TokenRefreshInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The first attempt keeps whatever Authorization header the caller set; the header is
        // replaced only in the retried request.
        Response originalResponse = chain.proceed(originalRequest);
        //获取结果
        ResponseBody responseBody = originalResponse.body();
        BufferedSource source = responseBody.source();
        // Asking for Long.MAX_VALUE bytes pulls the entire body into memory before inspection,
        // whatever its size.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        //获取编码格式
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // If the content type has no charset parameter, this still returns the UTF-8 default.
            charset = contentType.charset(UTF8);
        }
        //通过克隆的方式读取返回内容，原缓冲区保持不变
        String result = buffer.clone().readString(charset);
        //如果返回401则同步刷新Token后重新请求
        if (result.equals(Api.CODE_401)) {
            String refreshToken = refreshToken();
            //刷新token成功
            if (!TextUtils.isEmpty(refreshToken)) {
                //使用新的token生成新的请求
                Request newRequest = originalRequest.newBuilder()
                        .header(Api.Params.AUTHORIZATION, Api.Params.VALUE_BEARER + refreshToken)
                        .build();
                //重新请求
                originalResponse = chain.proceed(newRequest);
            }
            //Refresh Token 刷新失败,登陆
            else {
                // This branch is also reached when no refresh token is stored at all, because
                // refreshToken() returns null in that case.
                String token = login();
                // If login yields no token either, the original 401 response is returned
                // unchanged.
                if (!TextUtils.isEmpty(token)) {
                    Request newRequest = originalRequest.newBuilder()
                            .header(Api.Params.AUTHORIZATION, Api.Params.VALUE_BEARER + token)
                            .build();
                    //重新请求
                    originalResponse = chain.proceed(newRequest);
                }
            }
        }
        return originalResponse;
    }

    /**
     * Returns the new access token or null. A non-2xx reply clears both stored tokens and posts
     * EventToLogin. An IOException only prints the trace and returns null, leaving the stored
     * tokens as they were.
     */
    private String login() {
        String lastUserName = SPUtil.getString(AppContext.getAppContext(), "userName", "");
        String pass = SPUtil.getString(AppContext.getAppContext(), "userPassword", "");
        //请求数据
        RequestCall build = OkHttpUtils.post()
                .url(Api.URL_GET_TOKEN)
                .addParams(Api.Params.LOGIN_NAME, lastUserName)
                .addParams(Api.Params.PASSWORD, pass)
                .addParams(Api.Params.SYSTEM_CODE, Api.Params.CODE_ZHANGLU)
                .addParams(Api.Params.GRANT_TYPE, Api.Params.VALUE_GRANT_TYPE)
                .addParams(Api.Params.CLIENT_ID, Api.Params.VALUE_CLIENT_ID)
                .addParams(Api.Params.CLIENT_SECRET, Api.Params.VALUE_CLIENT_SECRET)
                .build();
        try {
            Response response = build.execute();
            String string = response.body().string();
            // The body is parsed as a TokenModel only for a 2xx status; any other status goes to
            // the clearing branch.
            TokenModel model = response.isSuccessful() ? JSON.parseObject(string, TokenModel.class) : null;
            if (model != null) {
                SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), model.getAccess_token(), model.getRefresh_token());
                return model.getAccess_token();
            } else {
                SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), "", "");
                EventUtil.postEvent(new EventToLogin());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null in four cases: no stored refresh token; a reply containing "invalid_grant",
     * which also clears both stored tokens; a non-2xx reply without that text, which leaves the
     * stored tokens untouched; or an IOException.
     */
    private String refreshToken() {
        String refreshToken = SPUtil.getRefreshToken(AppContext.getAppContext());
        //不为空
        if (!TextUtils.isEmpty(refreshToken)) {
            //请求数据
            RequestCall build = OkHttpUtils.post()
                    .url(Api.URL_GET_TOKEN)
                    .tag("cancelRequest")
                    .addParams("refresh_token", refreshToken)
                    .addParams("grant_type", "refresh_token")
                    .addParams("client_id", "YOUR_REFRESH_CLIENT_ID")
                    .addParams("client_secret", "YOUR_REFRESH_CLIENT_SECRET")
                    .build();
            try {
                Response response = build.execute();
                String string = response.body().string();
                // The "invalid_grant" check runs before the status check, so a rejection body is
                // recognized whatever the HTTP status.
                if (string.contains("invalid_grant")) {
                    Logger.d("Token刷新失败");
                    SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), "", "");
                    return null;
                } else if (response.isSuccessful()) {
                    TokenModel model = JSON.parseObject(string,TokenModel.class);
                    SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), model.getAccess_token(), model.getRefresh_token());
                    Logger.d("Token刷新成功");
                    return model.getAccess_token();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.d(e);
                //出现异常 则刷新Token失败
                return null;
            }
        }
        //如果Refresh Token为空或服务器出错 则刷新Token失败
        return null;
    }
}
