/*
 * Parses a JSON envelope from an HTTP response into a single object of the given class. It
 * forwards lifecycle, progress and result events to a RequestListener. parseNetworkResponse keeps
 * Code and Message in instance fields, and onResponse later sends them with the parsed object, so
 * those fields hold whatever the most recent parse wrote.
 */
package com.bravivo.zhanglu.network.callbacks;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.network.RequestHandler;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用请求回调
 */
public class CommonModelCallback<T> extends Callback<T> {
    protected RequestListener<T> listener;
    private Class<T> clazz;
    private String code;
    private String msg;

    public CommonModelCallback(RequestListener<T> listener, Class<T> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String result = response.body().string();
        Logger.json(result);
        JSONObject jo = JSON.parseObject(result);
        code = jo.getString("Code");
        msg = jo.getString("Message");
        String dataValue = jo.getString("DataValue");

        //Token过期
        if (code.equals(Api.CODE_005)) {
            // An expired token starts a refresh, yet DataValue is still parsed and returned below,
            // so the caller receives this reply as a normal response.
            RequestHandler.getInstance().refreshToken();
        } else if (code.equals(Api.CODE_004)) {
            listener.onDataNoChange();
        }
        return JSON.parseObject(dataValue, clazz);
    }

    @Override
    public void onBefore(Request request, int id) {
        listener.onBefore();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        listener.onError();
    }

    @Override
    public void onResponse(T response, int id) {
        // Both listener overloads fire, the plain one first and then the one that also carries the
        // code and message stored during parsing.
        listener.onResponse(response);
        listener.onResponse(code, msg, response);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        listener.inProgress(progress, total);
    }
}
