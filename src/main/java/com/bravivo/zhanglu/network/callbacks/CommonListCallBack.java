/*
 * Parses a JSON envelope from an HTTP response into a typed list and passes request lifecycle
 * events to a RequestListener. parseNetworkResponse reads the Code and DataValue fields and binds
 * DataValue to a List of the given class. The library then hands that list to onResponse.
 */
package com.bravivo.zhanglu.network.callbacks;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.network.Api;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用列表请求回调
 */
public class CommonListCallBack<T> extends Callback<List<T>> {
    protected RequestListener<T> listener;

    private Class<T> clazz;

    public CommonListCallBack(RequestListener<T> listener, Class<T> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        // Accepting every response lets non-2xx replies reach parseNetworkResponse, so the
        // envelope's Code field rather than the HTTP status decides what happens.
        return true;
    }

    @Override
    public List<T> parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Logger.json(string);
        List<T> requestData = new ArrayList<>();
        JSONObject jo = JSON.parseObject(string);
        String code = jo.getString("Code");
        String dataValue = jo.getString("DataValue");

        // On the no-change code the listener is told at once and nothing is parsed. The empty list
        // is still returned and later reaches onResponse.
        if (code.equals(Api.CODE_004)) {
            listener.onDataNoChange();
        } else {
            // A null or empty DataValue leaves the empty list in place, so this path returns an
            // empty list rather than null.
            if (!TextUtils.isEmpty(dataValue)) {
                requestData = JSON.parseArray(dataValue, clazz);
            }
        }
        return requestData;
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
    public void onResponse(List<T> response, int id) {
        //数据回调给外部处理
        listener.onResponse(response);
    }
}
