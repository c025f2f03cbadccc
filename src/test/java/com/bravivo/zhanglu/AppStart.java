/*
 * Runs the app as a polling loop: each pass advances the main looper by 100 ms, checks for a newly
 * started activity and switches to it or handles an implicit intent, then checks for a new dialog,
 * printing what each one shows. Only one activity controller is held at a time.
 */
package com.bravivo.zhanglu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in its host (README): starts the manifest's launcher activity, runs the main
 * looper for start.seconds (default 20), follows each activity that gets started and prints its
 * name and its visible texts, and those of each dialog that comes up. Not a test: run by the
 * README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // frames follow the clock, which the loop below advances, as on a device
        ShadowChoreographer.setPaused(true);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> current = show(intent);
        Dialog dialog = null;
        // The run length comes from the system property start.seconds and is measured in real
        // time, not looper time.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        while (System.currentTimeMillis() < end) {
            // Advances the paused main looper's clock by 100 ms, running the tasks and frames due
            // in that span.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Starts made from the activity are checked first, then starts made through the
            // application; each call takes that intent off the queue, so each start is seen once.
            Intent next = shadowOf(current.get()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // An intent with no component cannot be built into an activity here, so it is printed
            // and any pending permission request on the current activity is granted.
            if (next != null && next.getComponent() == null) {
                System.out.println("[intent] " + next);
                allowPermissions(current.get());
            } else if (next != null) {
                // The previous activity is paused and stopped, but not destroyed, before the next
                // one is set up.
                current.pause().stop();
                current = show(next);
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a dialog that differs from the last one printed and is still showing gets
            // reported, so each dialog is printed once.
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                System.out.println("[dialog] " + texts(latest.getWindow().getDecorView()));
            }
            // The sleep keeps the loop from spinning; how much looper time the run covers depends
            // on how many passes fit before the end time.
            Thread.sleep(50);
        }
    }

    /** The system's permission dialog, answered "allow". */
    private static void allowPermissions(Activity activity) {
        // Reads the last permission request the activity made; if there is none, nothing is
        // granted.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted.
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        System.out.println("[allowed] " + java.util.Arrays.toString(request.requestedPermissions));
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> show(Intent intent) throws Exception {
        // The component's class name is loaded by reflection; setup runs create, start,
        // post-create and resume, then makes the window visible.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        System.out.println("[screen] " + cls.getSimpleName() + ": " + texts(controller.get().getWindow().getDecorView()));
        return controller;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden subtrees are skipped entirely, and texts are collected depth first in child
        // order.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
