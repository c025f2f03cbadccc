// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): its link to the IM server (the stub
// server's /im/... endpoints on Api's host) and the main thread every callback is delivered on.
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.bravivo.zhanglu.network.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class ImClient {
    static final int OK = 200;
    /** The server could not be reached or gave no answer. */
    static final int UNREACHABLE = 171002;
    static final int BAD_PARAMS = 171003;

    interface Done {
        void done(ECError error, JSONObject reply);
    }

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ecsdk-worker");
        t.setDaemon(true);
        return t;
    });
    // The SDK's objects go over the wire field by field, so they need no public setters.
    private static final SerializeConfig OUT = new SerializeConfig(true);
    private static final ParserConfig IN = new ParserConfig(true);

    static {
        OUT.setAsmEnable(false);
        IN.setAsmEnable(false);
    }

    private ImClient() {
    }

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Posts the form (name, value, ...) with the current session on the worker thread; done runs on the main thread. */
    static void call(final String path, final Done done, final String... form) {
        final String session = ECDevice.session;
        WORKER.execute(() -> {
            ECError error;
            JSONObject reply = null;
            try {
                reply = post(path, session, form);
                error = new ECError(reply.getIntValue("code"), reply.getString("msg"));
            } catch (Exception e) {
                error = new ECError(UNREACHABLE, String.valueOf(e));
            }
            final ECError err = error;
            final JSONObject r = reply;
            main(() -> done.done(err, r));
        });
    }

    static JSONObject post(String path, String session, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        if (session != null) {
            body.add("session", session);
        }
        for (int i = 0; i + 1 < form.length; i += 2) {
            if (form[i + 1] != null) {
                body.add(form[i], form[i + 1]);
            }
        }
        Request request = new Request.Builder().url(Api.API_URL.replace("/api", "/im") + path).post(body.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JSONObject o = JSON.parseObject(response.body().string());
            if (o == null) {
                throw new IOException("empty answer from " + path);
            }
            return o;
        }
    }

    static String write(Object o) {
        return JSON.toJSONString(o, OUT);
    }

    static <T> T read(Object json, Class<T> c) {
        return json == null ? null : JSON.parseObject(JSON.toJSONString(json), c, IN);
    }

    /** The reply's array under key read as a list of c (empty without a reply). */
    static <T> List<T> list(JSONObject reply, String key, Class<T> c) {
        List<T> out = new ArrayList<>();
        JSONArray a = reply == null ? null : reply.getJSONArray(key);
        if (a != null) {
            for (Object o : a) {
                out.add(read(o, c));
            }
        }
        return out;
    }
}
