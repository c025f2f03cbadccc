/*
 * Checks where SplashActivity routes and how it treats a newer app version published by the
 * server. setUp saves the published appVersion JSON in seed, pauses the Choreographer and grants
 * storage; tearDown publishes seed again, and publish writes a copy with a higher code. launch
 * builds a splash and gives the version check up to 1.5 s of real time to raise a dialog. It then
 * advances the main looper 4 s in 100 ms steps, past the 3 s logo, and returns the class the
 * splash started, or null while an update prompt holds it.
 */
package com.bravivo.zhanglu.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.greendao.helper.UpdateTimeHelper;
import com.bravivo.zhanglu.ui.activity.LoginActivity;
import com.bravivo.zhanglu.ui.activity.SplashActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The version stubs/server publishes at its start. */
    private String seed;

    @Before
    public void setUp() throws Exception {
        // appVersion is kept as the raw JSON string, which tearDown puts back unchanged.
        seed = Await.post("stub/settings").getString("appVersion");
        // With frames paused, Choreographer callbacks run only as idleFor moves the looper clock.
        ShadowChoreographer.setPaused(true);
        // Granted by default so the splash has no need to ask; one test denies it instead.
        shadowOf(AppContext.getAppContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // Republishes the saved version so later tests see it unchanged.
        Await.settings("appVersion", seed);
    }

    /** Publishes the seed's version as code 2, optional (IsUpdate 1) or forced (2). */
    private void publish(int isUpdate) throws Exception {
        // Only VersionCode and IsUpdate change. UpdateUrl and the rest stay the seed's, so the
        // forced test downloads the seed's file.
        JSONObject v = JSON.parseObject(seed);
        v.put("VersionCode", "2");
        v.put("IsUpdate", isUpdate);
        Await.settings("appVersion", v.toJSONString());
    }

    /** Starts the splash, lets the version check answer, then plays the 3 s logo; gives the screen it opens. */
    private String launch(SplashActivity[] splash) throws Exception {
        splash[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The check answers off the main thread. The wait ends as soon as a dialog exists, or
        // after 1.5 s when none comes.
        long end = System.currentTimeMillis() + 1500;
        Await.until(() -> ShadowDialog.getLatestDialog() != null || System.currentTimeMillis() > end);
        // 40 steps of 100 ms advance 4 s, one past the logo's 3 s, running posted tasks as the
        // clock moves.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(splash[0]).getNextStartedActivity();
        // null when the splash started nothing, as happens while a prompt is up.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void opensLoginWithoutTokenAndMainWithOne() throws Exception {
        SplashActivity[] splash = new SplashActivity[1];
        // With no token the splash opens login, and it also stores the update time record "001".
        assertEquals(LoginActivity.class.getName(), launch(splash));
        assertNotNull(UpdateTimeHelper.queryUpdateTime("001"));

        // With a token and the rights blanked, the splash opens main and fetches the rights again,
        // which then contain "P0404,".
        Intent main = Await.signIn("admin", "admin123");
        SPUtil.putString(AppContext.getAppContext(), "LoginActivityAllPower", "");
        assertEquals(MainActivity.class.getName(), launch(splash));
        Await.until(() -> SPUtil.getString(AppContext.getAppContext(), "LoginActivityAllPower", "").contains("P0404,"));
        com.yuntongxun.ecsdk.ECDevice.unInitial();
    }

    @Test
    public void aPermissionAllowedAfterTheSplashRoutedPromptsNoUpdateOnIt() throws Exception {
        // With storage denied, the splash has to ask for it.
        shadowOf(AppContext.getAppContext()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity[] splash = new SplashActivity[1];
        publish(2);
        // Even with a forced update published, the splash routes to login here.
        assertEquals(LoginActivity.class.getName(), launch(splash));
        // Storage is granted, under request code 2, only after the splash has already routed.
        splash[0].onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        Thread.sleep(1000); // the version answer, had it shown a prompt, is back by now
        Await.until(() -> true);
        // No prompt appears on the screen that has already routed.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aHigherVersionPromptsAndOnlyTheOptionalOneRoutesOn() throws Exception {
        SplashActivity[] splash = new SplashActivity[1];
        publish(1);
        // An optional update holds routing: nothing starts until the prompt is answered.
        assertNull(launch(splash));
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Declining the optional update lets the splash go on to login once the looper runs.
        prompt.getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash[0]).getNextStartedActivity().getComponent().getClassName());

        // Clears the first prompt so that getLatestDialog returns the new one.
        ShadowDialog.reset();
        publish(2);
        assertNull(launch(splash));
        prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The forced prompt shows no negative button, so it can't be declined.
        assertEquals(0, prompt.getActionButton(DialogAction.NEGATIVE).getVisibility() == android.view.View.VISIBLE ? 1 : 0);
        // Accepting starts the download. getNextStartedActivity pops intents one at a time, so the
        // loop keeps the first ACTION_VIEW it meets until it has one.
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        Intent[] install = new Intent[1];
        Await.until(() -> {
            Intent next = shadowOf(splash[0]).getNextStartedActivity();
            install[0] = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : install[0];
            return install[0] != null;
        });
        // The install intent carries the APK mime type, and the file it points to must equal the
        // bytes UpdateUrl serves.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(JSON.parseObject(seed).getString("UpdateUrl")).build()).execute()) {
            assertArrayEquals(r.body().bytes(), Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        }
    }
}
