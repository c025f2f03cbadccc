package com.bravivo.zhanglu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravivo.zhanglu.network.Api;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test support: runs the main looper until the app's asynchronous work is done; drives stubs/server's settings. */
public final class Await {
    private Await() {
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Sets stubs/server's token lifetime. */
    public static void tokenSeconds(int seconds) throws Exception {
        settings("tokenSeconds", String.valueOf(seconds));
    }

    /** Changes one of stubs/server's own settings (tokenSeconds, appVersion). */
    public static void settings(String name, String value) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url("http://" + Api.HOST + ":8090/stub/settings")
                .post(new FormBody.Builder().add(name, value).build()).build())
                .execute().close();
    }
}
