// Stand-in for okhttputils' OkHttpUtils (com.zhy:okhttputils): holds the shared OkHttpClient and
// starts request builders.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;

    private OkHttpUtils(OkHttpClient client) {
        this.client = client != null ? client : new OkHttpClient();
    }

    /** Installs the client every later request uses. */
    public static OkHttpUtils initClient(OkHttpClient client) {
        // Each call here replaces the instance, unlike okhttputils, where initClient keeps the
        // first instance and later calls change nothing.
        instance = new OkHttpUtils(client);
        return instance;
    }

    public static OkHttpUtils getInstance() {
        OkHttpUtils i = instance;
        if (i == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) instance = new OkHttpUtils(null);
                i = instance;
            }
        }
        return i;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
