package com.bravivo.zhanglu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.network.WebSocketConnector;
import com.bravivo.zhanglu.service.EventReceiveService;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test support: the other user's app, played through stubs/server directly; the app's push socket. */
public final class OtherApp {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private OtherApp() {
    }

    public static String token(String account, String password) throws Exception {
        return post("http://" + Api.HOST + ":8088/OAuth/Token", null, "grant_type", "client_credentials",
                "LoginName", account, "PassWord", password, "LoginType", "1").getString("access_token");
    }

    /** An /api/IMData call as the token's user, with name/value pairs as its dataValue; gives the reply's DataValue. */
    public static String imData(String token, String method, String... nameValues) throws Exception {
        JSONArray params = new JSONArray();
        for (int i = 0; i < nameValues.length; i += 2) {
            JSONObject p = new JSONObject();
            p.put("Name", nameValues[i]);
            p.put("Value", nameValues[i + 1]);
            params.add(p);
        }
        return post(Api.API_IM, token, "methodName", method, "dataValue", params.toJSONString()).getString("DataValue");
    }

    /** Logs the account into the IM stand-in as its own device would; the reply has the session and what was kept for it. */
    public static JSONObject imLogin(String account) throws Exception {
        return post(Api.API_URL.replace("/api", "/im/login"), null, "userid", account);
    }

    /** A call to the IM stand-in's /im/{path} in the session, with form name/value pairs. */
    public static JSONObject im(String session, String path, String... form) throws Exception {
        String[] all = java.util.Arrays.copyOf(form, form.length + 2);
        all[form.length] = "session";
        all[form.length + 1] = session;
        return post(Api.API_URL.replace("/api", "/im/") + path, null, all);
    }

    /** Sends a text message in the session to an account or a group ("g..."). */
    public static JSONObject imText(String session, String to, String text) throws Exception {
        JSONObject m = new JSONObject();
        m.put("type", "TXT");
        m.put("to", to);
        m.put("body", java.util.Collections.singletonMap("message", text));
        return im(session, "send", "msg", m.toJSONString());
    }

    /** A form POST to stubs/server (to the IM stand-in's /im/... or the token endpoint); gives the JSON reply. */
    public static JSONObject post(String url, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder r = new Request.Builder().url(url).post(body.build());
        if (token != null) {
            r.header("Authorization", "Bearer " + token);
        }
        try (Response response = HTTP.newCall(r.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** Starts the push service MainActivity asked for and waits until its socket is open and has named the user. */
    public static Service startPush(Activity main) throws Exception {
        EventReceiveService service = Robolectric.buildService(EventReceiveService.class,
                shadowOf(main).getNextStartedService()).create().startCommand(0, 1).get();
        Await.until(() -> {
            WebSocketConnector c = ReflectionHelpers.getField(service, "mConnector");
            return c != null && c.isOpen();
        });
        Thread.sleep(300);
        return service;
    }

    /** Closes the push socket a test started (the service itself leaves it open). */
    public static void stopPush(Service service) throws Exception {
        if (service != null) {
            ((WebSocketConnector) ReflectionHelpers.getField(service, "mConnector")).closeBlocking();
        }
    }
}
