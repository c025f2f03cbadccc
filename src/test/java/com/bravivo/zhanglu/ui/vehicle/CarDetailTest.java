/*
 * Drives the vehicle detail screen under Robolectric after signing in. It checks the live fields,
 * the photo strip, the map marker and the screens the detail screen opens. The first test follows
 * detail to the trip list, and then a tapped trip to its track. The second checks the time-range
 * toasts in order, and then a valid range opens the same track. Each screen is torn down before
 * the next is built from the captured intent, and the track helper reads the track screen's
 * markers back as text.
 */
package com.bravivo.zhanglu.ui.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.activity.CarDetailActivity;
import com.bravivo.zhanglu.ui.activity.HistoryRecordActivity;
import com.bravivo.zhanglu.ui.activity.HistoryTrackActivity;
import com.bravivo.zhanglu.ui.activity.MapZoomActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarDetailTest {
    /**
     * Calls ECDevice.unInitial after every test, so no test begins with the SDK still set up by
     * the one before.
     */
    @After
    public void tearDown() {
        com.yuntongxun.ecsdk.ECDevice.unInitial();
    }

    /**
     * Returns the next activity the given one starts, for launches that can come later than the
     * click. The lambda both stores the intent in the one-slot array and tests it, so the value
     * that ended the wait is the one returned.
     */
    private static Intent next(Activity a) throws Exception {
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The track screen the intent opens: its start and end markers. */
    private static List<String> track(Intent intent) {
        // Builds the track screen from the intent and reads its private aMap field by reflection.
        // Each marker is formatted as title, a space, then latitude comma longitude, and the
        // list's toString joins them as [a, b], which is the form the assertions compare. The
        // screen is destroyed before returning.
        ActivityController<HistoryTrackActivity> t = Robolectric.buildActivity(HistoryTrackActivity.class, intent).setup();
        List<String> out = new ArrayList<>();
        for (Marker m : Await.markers((AMap) ReflectionHelpers.getField(t.get(), "aMap"))) {
            out.add(m.getTitle() + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        t.pause().stop().destroy();
        return out;
    }

    @Test
    public void detailShowsSpeedTripPhotosAndOpensZoomTripsAndATripsTrack() throws Exception {
        Await.signIn("admin", "admin123");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class)
                .putExtra(CarDetailActivity.EXTRA_CAR_NUMBER, "粤A50501").putExtra("EXTRA_CAR_INT_TYPE", 5);
        ActivityController<CarDetailActivity> c = Robolectric.buildActivity(CarDetailActivity.class, in).setup();
        CarDetailActivity a = c.get();
        // The speed text arrives after setup, so the test waits for it before checking the driver
        // and user fields.
        Await.until(() -> ((TextView) a.findViewById(R.id.tv_speed)).getText().toString().equals("车速：80km/h"));
        assertEquals("司    机：刘洋", ((TextView) a.findViewById(R.id.tv_driver)).getText().toString());
        assertEquals("用车人：周敏", ((TextView) a.findViewById(R.id.tv_use_people)).getText().toString());
        assertEquals(1, Await.markers((AMap) ReflectionHelpers.getField(a, "aMap")).size());

        LinearLayout photos = a.findViewById(R.id.ll_container);
        assertEquals(2, photos.getChildCount());
        // Taps the second of the two photo views and reads the viewer intent at once, with no
        // wait, unlike the history launch below; the file name at the end of its data identifies
        // that photo.
        Await.click(photos.getChildAt(1));
        Intent photo = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, photo.getAction());
        assertTrue(photo.getDataString().endsWith("/v50501-2.jpg"));

        Await.click(a.findViewById(R.id.btn_zoom));
        Intent zoom = shadowOf(a).getNextStartedActivity();
        assertEquals(MapZoomActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen gets 31.3, the same value as the start marker's latitude in the track
        // checked at the end; the delta only absorbs floating-point rounding.
        assertEquals(31.3, zoom.getDoubleExtra(MapZoomActivity.EXTRA_CAR_LANG, 0), 1e-9);

        // the trips before the current one
        Await.click(a.findViewById(R.id.btn_history));
        // The history launch is taken through the waiting helper rather than read directly after
        // the click.
        Intent trips = next(a);
        assertEquals(HistoryRecordActivity.class.getName(), trips.getComponent().getClassName());
        // The detail screen is torn down before the trip list is built from the captured intent,
        // so only one of them is live at a time.
        c.pause().stop().destroy();
        ActivityController<HistoryRecordActivity> h = Robolectric.buildActivity(HistoryRecordActivity.class, trips).setup();
        RecyclerView rows = h.get().findViewById(R.id.recycler_history);
        // Only one trip is expected, the one before the current trip, and its row shows that
        // trip's start time.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("2025-06-02 08:30:00", ((TextView) row.findViewById(R.id.tv_begin_time)).getText().toString());
        // a tap on the trip shows its track
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent trackIntent = next(h.get());
        h.pause().stop().destroy();
        // Start and end markers, in that order, at the coordinates of the tapped trip.
        assertEquals("[起点 31.3,121.33, 终点 31.12,121.37]", track(trackIntent).toString());
    }

    @Test
    public void pickedTimesAreCheckedThenOpenTheTrack() throws Exception {
        Await.signIn("admin", "admin123");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class)
                .putExtra(CarDetailActivity.EXTRA_CAR_NUMBER, "粤A50501").putExtra("EXTRA_CAR_INT_TYPE", 5);
        ActivityController<CarDetailActivity> c = Robolectric.buildActivity(CarDetailActivity.class, in).setup();
        CarDetailActivity a = c.get();
        View start = a.findViewById(R.id.rl_start_time), end = a.findViewById(R.id.rl_end_time), ok = a.findViewById(R.id.bt_OK);
        // With no times picked, submitting only shows the select-a-time toast.
        Await.click(ok);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // The picks run year, month, day, hour, minute; here the start falls a day after the end,
        // so the end-before-start check fires.
        Await.pickTime(start, 2025, 6, 3, 8, 0);
        Await.pickTime(end, 2025, 6, 2, 12, 0);
        Await.click(ok);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        // Moving the end into next year puts it after the start but beyond now, which fails the
        // must-be-earlier-than-now check.
        Await.pickTime(end, Calendar.getInstance().get(Calendar.YEAR) + 1, 6, 3, 12, 0);
        Await.click(ok);
        assertEquals("结束时间必须早于当前时间", ShadowToast.getTextOfLatestToast());
        // A start at 08:00 one day and an end at 12:00 the next are 28 hours apart, over the
        // one-day limit, so the range is refused.
        Await.pickTime(start, 2025, 6, 1, 8, 0);
        Await.pickTime(end, 2025, 6, 2, 12, 0);
        Await.click(ok);
        assertEquals("只能查任一天时间内的轨迹，请检查", ShadowToast.getTextOfLatestToast());
        // None of the refused submissions started an activity.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Moving the start to 08:00 on the end's day gives a four-hour range that passes every
        // check and opens the track.
        Await.pickTime(start, 2025, 6, 2, 8, 0);
        Await.click(ok);
        Intent intent = next(a);
        c.pause().stop().destroy();
        assertEquals("[起点 31.3,121.33, 终点 31.12,121.37]", track(intent).toString());
    }
}
