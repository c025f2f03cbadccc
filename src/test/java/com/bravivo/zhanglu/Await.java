package com.bravivo.zhanglu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.network.WebSocketConnector;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.activity.LoginActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test support: runs the main looper until the app's asynchronous work is done; drives stubs/server's settings. */
public final class Await {
    private Await() {
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // the looper's clock keeps step with the real one, as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Signs in through the login screen as a user does (account and password, btn_login) and waits
     * until the app opens MainActivity; gives the intent that opens it. Starts recorded before the
     * click (an earlier login screen's) don't count, and the login screen is closed afterwards.
     */
    public static Intent signIn(String account, String password) throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.btn_login).performClick();
        Intent main = next(login, MainActivity.class);
        screen.pause().stop().destroy();
        return main;
    }

    /** Waits until the activity starts one of the class; gives that intent. */
    public static Intent next(Activity from, Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks a view and runs what the click posted (butterknife takes no second click before that). */
    public static void click(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The markers on a map: AMap keeps them in its overlay view, and only its renderer lists those on screen. */
    public static List<Marker> markers(AMap map) {
        List<Marker> out = new ArrayList<>();
        for (Object m : (List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(map, "a"), "b"), "f")) {
            out.add(new Marker((IMarker) m));
        }
        return out;
    }

    /** Starts the push service and waits until its socket is open and has named its user. */
    public static ServiceController<EventReceiveService> push() throws Exception {
        ServiceController<EventReceiveService> push = Robolectric.buildService(EventReceiveService.class).create().startCommand(0, 1);
        until(() -> ((WebSocketConnector) ReflectionHelpers.getField(push.get(), "mConnector")).isOpen());
        Thread.sleep(300);
        return push;
    }

    /** Closes the push service's socket and stops the service. */
    public static void stop(ServiceController<EventReceiveService> push) {
        ((WebSocketConnector) ReflectionHelpers.getField(push.get(), "mConnector")).close();
        push.destroy();
    }

    /** Picks a time in the screen's date picker, which clicking row opens. */
    public static void pickTime(android.view.View row, int year, int month, int day, int hour, int minute) {
        click(row);
        android.view.View p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] wheels = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.minute};
        int[] items = {year - 2000, month - 1, day - 1, hour, minute};
        for (int i = 0; i < wheels.length; i++) {
            ((WheelView) p.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        click(p.findViewById(R.id.data_picker_complete));
    }

    /** Sends what the devices in the field send to stubs/server's feed (kind "vehicle", "alarm"; data a JSON object or list). */
    public static void feed(String kind, String data) throws Exception {
        post("feed", "kind", kind, "data", data);
    }

    /** Sets stubs/server's token lifetime. */
    public static void tokenSeconds(int seconds) throws Exception {
        settings("tokenSeconds", String.valueOf(seconds));
    }

    /** Changes one of stubs/server's own settings (tokenSeconds, appVersion). */
    public static void settings(String name, String value) throws Exception {
        post("stub/settings", name, value);
    }

    /** Posts the form (name, value, ...) to stubs/server's own endpoint on :8090, e.g. "im/login" for another user's device. */
    public static JSONObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://" + Api.HOST + ":8090/" + path)
                .post(body.build()).build()).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }
}
