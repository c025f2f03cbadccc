/*
 * Fills and submits the record-a-plan form. A valid plan must open the plan list with itself as
 * the first row, and each bad field must stop the submit with its own toast. The helpers fill the
 * text fields and the three times, and choose start or end points on the map-pick screen that the
 * address fields open. Times are set in the next calendar year, so they lie after the current
 * time.
 */
package com.bravivo.zhanglu.ui.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCarPlanAddress;
import com.bravivo.zhanglu.ui.activity.CarPlanActivity;
import com.bravivo.zhanglu.ui.activity.MapChoosePointActivity;
import com.bravivo.zhanglu.ui.activity.RecordCarPlanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RecordCarPlanTest {
    /**
     * Next year, so every picked time is later than the moment the test runs.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    /**
     * Calls ECDevice.unInitial after each test, so the SDK is not left set up.
     */
    @After
    public void tearDown() {
        com.yuntongxun.ecsdk.ECDevice.unInitial();
    }

    /**
     * Overwrites every text field and picks a start of 09:00, an arrival of 10:00 and a return of
     * 17:00 on the same day. Calling it again resets any time a test has moved, so per-test
     * changes must come after it.
     */
    private static void fill(RecordCarPlanActivity a, String plate, String phone) {
        ((TextView) a.findViewById(R.id.et_car_no)).setText(plate);
        ((TextView) a.findViewById(R.id.et_driver)).setText("刘洋");
        ((TextView) a.findViewById(R.id.et_driver_phone)).setText(phone);
        ((TextView) a.findViewById(R.id.et_car_user)).setText("张伟,李娜");
        ((TextView) a.findViewById(R.id.et_use_desc)).setText("路段巡查");
        Await.pickTime(a.findViewById(R.id.rl_start_time), YEAR, 3, 1, 9, 0);
        Await.pickTime(a.findViewById(R.id.rl_end_time), YEAR, 3, 1, 10, 0);
        Await.pickTime(a.findViewById(R.id.rl_back_time), YEAR, 3, 1, 17, 0);
    }

    /** Picks a point on the map screen that the address field opens. */
    private static void pickPoint(RecordCarPlanActivity a, int field, int type, LatLng point) {
        // The field must open the map-pick screen with address type 1 for start or 2 for end. A
        // map click followed by OK hands the point back and finishes that screen.
        Await.click(a.findViewById(field));
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(type, in.getIntExtra(RecordCarPlanActivity.EXTRA_ADDRESS_TYPE, 0));
        ActivityController<MapChoosePointActivity> m = Robolectric.buildActivity(MapChoosePointActivity.class, in).setup();
        m.get().onMapClick(point);
        Await.click(m.get().findViewById(R.id.tv_ok));
        assertTrue(m.get().isFinishing());
        m.pause().stop().destroy();
    }

    @Test
    public void recordedPlanIsKeptAndListed() throws Exception {
        Await.signIn("admin", "admin123");
        ActivityController<RecordCarPlanActivity> c = Robolectric.buildActivity(RecordCarPlanActivity.class).setup();
        RecordCarPlanActivity a = c.get();
        AutoCompleteTextView plate = a.findViewById(R.id.et_car_no);
        // The plate suggestions load after setup, and the single entry is used so the plan is for
        // a known car.
        Await.until(() -> plate.getAdapter() != null);
        assertEquals(1, plate.getAdapter().getCount());
        fill(a, (String) plate.getAdapter().getItem(0), "13900000501");
        pickPoint(a, R.id.tv_start_address, 1, new LatLng(31.264, 121.338));
        pickPoint(a, R.id.tv_end_address, 2, new LatLng(31.12, 121.37));
        // The picked point is shown to four decimals: 31.264 becomes 31.2640 and 121.338 becomes
        // 121.3380.
        assertEquals("31.2640,121.3380", ((TextView) a.findViewById(R.id.tv_start_address)).getText().toString());

        Await.click(a.findViewById(R.id.bt_OK));
        Intent[] plans = new Intent[1];
        Await.until(() -> (plans[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(CarPlanActivity.class.getName(), plans[0].getComponent().getClassName());
        // Submitting both opens the plan list and finishes the form.
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        ActivityController<CarPlanActivity> p = Robolectric.buildActivity(CarPlanActivity.class, plans[0]).setup();
        RecyclerView rows = p.get().findViewById(R.id.recycler_common);
        // The end point is listed in the same four-decimal form, and the comma-separated users
        // come back joined by spaces with a trailing space.
        assertEquals("目的地：31.1200,121.3700", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_end_address)).getText().toString());
        assertEquals("用车人：张伟 李娜 ", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_car_user)).getText().toString());
        p.pause().stop().destroy();
    }

    @Test
    public void aMissingOrWrongFieldShowsItsToastAndSendsNothing() throws Exception {
        Await.signIn("admin", "admin123");
        ActivityController<RecordCarPlanActivity> c = Robolectric.buildActivity(RecordCarPlanActivity.class).setup();
        RecordCarPlanActivity a = c.get();
        // Each failing submit reports one problem; an empty form fails on the plate first.
        Await.click(a.findViewById(R.id.bt_OK));
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
        fill(a, "粤A50501", "13900000501");
        Await.click(a.findViewById(R.id.bt_OK));
        // With all text and times filled but no points picked, the start address is reported
        // missing.
        assertEquals("出发地不能为空", ShadowToast.getTextOfLatestToast());
        // Sticky address events for types 1 and 2 set both addresses without using the map screen.
        EventUtil.postStickyEvent(new EventCarPlanAddress(1, "北门起点"));
        EventUtil.postStickyEvent(new EventCarPlanAddress(2, "南港终点"));
        fill(a, "粤A5050", "13900000501");
        Await.click(a.findViewById(R.id.bt_OK));
        // A six-character plate fails the seven-character rule.
        assertEquals("请输入7个正确车牌号码的长度", ShadowToast.getTextOfLatestToast());
        fill(a, "粤A50501", "1390000050");
        Await.click(a.findViewById(R.id.bt_OK));
        // A ten-digit phone number fails the eleven-digit rule.
        assertEquals("司机电话长度只能为11个数字长度", ShadowToast.getTextOfLatestToast());
        fill(a, "粤A50501", "13900000501");
        // After fill sets the arrival to 10:00, moving it to 08:00 puts it before the 09:00 start.
        Await.pickTime(a.findViewById(R.id.rl_end_time), YEAR, 3, 1, 8, 0);
        Await.click(a.findViewById(R.id.bt_OK));
        assertEquals("预计到达时间必须大于出发时间", ShadowToast.getTextOfLatestToast());
        // None of the refused submits started an activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        c.pause().stop().destroy();
    }
}
