/*
 * Tests the live map of buses and dangerous-goods vehicles, its filter dialog, the history query
 * and the detail screen with its nearest camera. liveMap signs in, lets MainActivity sync piles
 * and camera data, starts the push and returns the map once it shows five vehicles; updates are
 * then fed as busDanger JSON. Each marker carries a BusDangerousDynamicData object, which plates
 * and marker read to name vehicles by plate. The AMap is read from the screens' aMap field by
 * reflection, and tearDown stops the push and uninitialises the SDK.
 */
package com.bravivo.zhanglu.ui.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.BusDangerousDynamicData;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.activity.AlarmActivity;
import com.bravivo.zhanglu.ui.activity.BusDangerActivity;
import com.bravivo.zhanglu.ui.activity.BusDangerDetailActivity;
import com.bravivo.zhanglu.ui.activity.DeviceCameraDetailActivity;
import com.bravivo.zhanglu.ui.activity.HistoryRecordBusDangerActivity;
import com.bravivo.zhanglu.ui.activity.MapZoomActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Calendar;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BusDangerTest {
    /**
     * Set by liveMap and handed to Await.stop in tearDown.
     */
    private ServiceController<EventReceiveService> push;

    @After
    public void tearDown() {
        Await.stop(push);
        com.yuntongxun.ecsdk.ECDevice.unInitial();
    }

    /** Signs in, lets MainActivity sync the piles and cameras and start the push; gives the live map once it shows the vehicles. */
    private BusDangerActivity liveMap() throws Exception {
        // Await.signIn gives the intent that MainActivity is built from, and its setup starts the
        // syncing.
        Robolectric.buildActivity(MainActivity.class, Await.signIn("admin", "admin123")).setup();
        // The map and the camera lookups depend on the synced piles and camera data, so the live
        // map is not opened before both are stored.
        Await.until(() -> BaseDataHelper.getBaseDataByKey("keyDownCamera") != null && !PileInfoHelper.queryPileInfoList().isEmpty());
        push = Await.push();
        BusDangerActivity a = Robolectric.buildActivity(BusDangerActivity.class).setup().get();
        // Five vehicles: the first test counts two buses and three dangerous-goods trucks among
        // them.
        Await.until(() -> Await.markers(map(a)).size() == 5);
        // Drains the screens started so far, so that a later getNextStartedActivity sees only the
        // ones the test causes.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        return a;
    }

    private static AMap map(android.app.Activity a) {
        return ReflectionHelpers.getField(a, "aMap");
    }

    private static Set<String> plates(AMap map) {
        // A TreeSet keeps the plates sorted and unique, so the toString comparisons below are
        // stable.
        Set<String> out = new TreeSet<>();
        for (Marker m : Await.markers(map)) {
            out.add(((BusDangerousDynamicData) m.getObject()).getVehicleNo());
        }
        return out;
    }

    /**
     * Gives the first marker with that plate, or null when none has it.
     */
    private static Marker marker(AMap map, String plate) {
        for (Marker m : Await.markers(map)) {
            if (((BusDangerousDynamicData) m.getObject()).getVehicleNo().equals(plate)) {
                return m;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void liveMapCountsKindsRefreshesFillsThePanelAndFollowsThePush() throws Exception {
        BusDangerActivity a = liveMap();
        AMap map = map(a);
        View v = a.getWindow().getDecorView();
        // The kind buttons show the count of each kind on the map.
        assertEquals("营运客车(2)", text(v, R.id.tv_bus));
        assertEquals("危化品车(3)", text(v, R.id.tv_danger));

        Await.click(a.findViewById(R.id.btn_refresh));
        // Refreshing with the same data only shows the no-change toast, and the markers are not
        // doubled: five plates on five markers.
        Await.until(() -> "数据没有变化".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, plates(map).size());
        assertEquals(5, Await.markers(map).size());
        Await.click(a.findViewById(R.id.btn_zoom_big));

        // Called directly, as a tap on the marker would call it, to fill and show the bottom
        // panel.
        a.onMarkerClick(marker(map, "粤B80001"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bottom_content).getVisibility());
        assertEquals("粤B80001", text(v, R.id.tv_car_number));
        assertEquals("危化品车", text(v, R.id.tv_car_type));
        assertEquals("往湖南方向", text(v, R.id.tv_car_direction));

        // the push, subscribed after the first load: a new bus comes, moves, leaves
        Await.feed("busDanger", "{\"VehicleNo\":\"粤B10003\",\"TransType\":\"1\",\"Pile\":\"R01-K16\",\"Direction\":1,\"OD_Rate\":80}");
        Await.until(() -> marker(map, "粤B10003") != null);
        assertEquals("营运客车(3)", text(v, R.id.tv_bus));
        // A later message with only a new pile moves the marker, and State 2 takes it off the map.
        Await.feed("busDanger", "{\"VehicleNo\":\"粤B10003\",\"Pile\":\"R01-K18\"}");
        Await.until(() -> marker(map, "粤B10003").getPosition().latitude == 31.138f);
        Await.feed("busDanger", "{\"VehicleNo\":\"粤B10003\",\"State\":2}");
        Await.until(() -> marker(map, "粤B10003") == null);
        assertEquals(5, Await.markers(map).size());

        // a first load that fails (no network) takes its loading cover away
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> { throw new IOException("offline"); }).build());
        View cover = Robolectric.buildActivity(BusDangerActivity.class).setup().get().findViewById(R.id.emptyLayout);
        Await.until(() -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void filterKeepsTheKindAndDirectionInsideTheRoadStretch() throws Exception {
        BusDangerActivity a = liveMap();
        shadowOf(a).clickMenuItem(R.id.action_search);
        Dialog d = ShadowDialog.getLatestDialog();
        ((Spinner) d.findViewById(R.id.sp_road)).setSelection(1); // R01
        ((RadioGroup) d.findViewById(R.id.rg_car_type)).check(R.id.rb_danger);
        ((RadioGroup) d.findViewById(R.id.rg_direction)).check(R.id.rb_direction_down);
        ((EditText) d.findViewById(R.id.et_pile_first)).setText("16");
        ((EditText) d.findViewById(R.id.et_pile_second)).setText("8");
        Await.click(d.findViewById(R.id.bt_confirm));
        assertEquals("[粤B80001, 粤B80002]", plates(map(a)).toString());
        // The bus count follows the filtered markers, so it falls to zero.
        assertEquals("营运客车(0)", text(a.getWindow().getDecorView(), R.id.tv_bus));

        a.onOkClick("R01", 3, 1, "", ""); // both kinds going up, the whole road
        assertEquals("[粤B10001, 粤B80003]", plates(map(a)).toString());
        a.onOkClick("R01", 1, 0, "4", "20"); // buses, the bus on R02 and the one at K2 are outside
        assertEquals("[]", plates(map(a)).toString());
        // An empty result also shows the no-data toast.
        assertEquals("没有查询到相关数据", ShadowToast.getTextOfLatestToast());
        a.onOkClick("all", 1, 0, "", ""); // buses on all roads
        assertEquals("[粤B10001, 粤B10002]", plates(map(a)).toString());
        // the east-west road's band is as wide as the north-south one's: 11 m north of R02's line is on it
        Await.feed("busDanger", "{\"VehicleNo\":\"粤B10002\",\"Longitude\":121.375,\"Latitude\":31.1931}");
        // Waits for the pushed position to reach the marker before the R02 filter is applied.
        Await.until(() -> marker(map(a), "粤B10002").getPosition().latitude == 31.1931f);
        a.onOkClick("R02", 1, 0, "", "");
        assertEquals("[粤B10002]", plates(map(a)).toString());
    }

    @Test
    public void historyChecksTheTimesThenListsTheTrips() throws Exception {
        BusDangerActivity a = liveMap();
        // the positions the truck sent: K0 to K20 in the morning, back to K10 (where it stands) at noon
        String at = "{\"VehicleNo\":\"粤B80001\",\"Pile\":\"R01-K%d\",\"Direction\":%d,\"Time\":\"2025-06-02 %s:00\"}";
        // All five positions arrive as one array.
        Await.feed("busDanger", "[" + String.format(at, 0, 1, "08:00") + "," + String.format(at, 10, 1, "08:20") + "," + String.format(at, 20, 1, "08:40") + ","
                + String.format(at, 20, 2, "12:00") + "," + String.format(at, 10, 2, "12:20") + "]");
        // Selecting the truck first fills the history dialog with its plate.
        a.onMarkerClick(marker(map(a), "粤B80001"));
        shadowOf(a).clickMenuItem(R.id.action_history);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("粤B80001", ((EditText) d.findViewById(R.id.et_number)).getText().toString());
        View start = d.findViewById(R.id.et_start_time), end = d.findViewById(R.id.et_end_time), ok = d.findViewById(R.id.bt_confirm);
        // An end before the start is refused first.
        Await.pickTime(start, 2025, 6, 2, 12, 0);
        Await.pickTime(end, 2025, 6, 2, 6, 0);
        Await.click(ok);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        Await.pickTime(end, 2025, 6, 2, 13, 0); // the start, cleared, is not picked again
        Await.click(ok);
        assertEquals("开始时间或结束时间不能为空", ShadowToast.getTextOfLatestToast());
        // The checks go on in order: an end after the current time, then a span of more than a
        // day; none of them starts a screen.
        Await.pickTime(start, 2025, 6, 1, 12, 0);
        Await.pickTime(end, Calendar.getInstance().get(Calendar.YEAR) + 1, 6, 2, 6, 0);
        Await.click(ok);
        assertEquals("结束时间不能大于当前时间", ShadowToast.getTextOfLatestToast());
        Await.pickTime(end, 2025, 6, 2, 13, 0);
        Await.click(ok);
        assertEquals("只能查任一天时间内的轨迹，请检查", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A start at midnight of the end's day is accepted and opens the history list.
        Await.pickTime(start, 2025, 6, 2, 0, 0);
        Await.click(ok);
        Intent list = Await.next(a, HistoryRecordBusDangerActivity.class);
        HistoryRecordBusDangerActivity h = Robolectric.buildActivity(HistoryRecordBusDangerActivity.class, list).setup().get();
        RecyclerView rows = h.findViewById(R.id.recycler_history);
        // The five positions come back as two trips, and the second row spans the two noon
        // positions.
        Await.until(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        View row = rows.getChildAt(1);
        assertEquals("2025-06-02 12:00:00", text(row, R.id.tv_startTime));
        assertEquals("2025-06-02 12:20:00", text(row, R.id.tv_leaveTime));
        assertEquals("危化品车", text(row, R.id.tv_car_type));
    }

    @Test
    public void alarmedVehicleShowsItsDetailAndTheNearestCameraWhichOpens() throws Exception {
        liveMap();
        // Alarm type "1" is the extra the list is opened with here, and the row for 粤B80002 is
        // looked for in it.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class).putExtra(AlarmActivity.EXTRA_ALARM_TYPE, "1");
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class, in).setup().get();
        RecyclerView rows = alarms.findViewById(R.id.recyclerAlarm);
        // A one-element array holds the match, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        Await.until(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView no = rows.getChildAt(i).findViewById(R.id.tv_car_no);
                if (no != null && no.getText().toString().equals("车牌号码：粤B80002")) {
                    found[0] = rows.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        View row = found[0];
        // The tap is played as a touch down and up at the row's centre, sent to the RecyclerView
        // itself.
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent detail = Await.next(alarms, BusDangerDetailActivity.class);

        BusDangerDetailActivity b = Robolectric.buildActivity(BusDangerDetailActivity.class, detail).setup().get();
        View v = b.getWindow().getDecorView();
        // The detail loads asynchronously, so the test waits for the company line before checking
        // the rest.
        Await.until(() -> text(v, R.id.tv_bd_company).equals("所属单位：南港危运公司"));
        assertEquals("车辆类型：危化品运输车", text(v, R.id.tv_car_type));
        assertEquals("经营许可证号：粤危运440100002", text(v, R.id.tv_licence_code));
        // The detail map shows only this vehicle's marker.
        assertEquals(1, Await.markers(map(b)).size());
        assertEquals(View.VISIBLE, b.findViewById(R.id.tv_camera_pile).getVisibility());
        // The nearest camera's pile is shown, and a tap on it opens the camera screen; the zoom
        // button opens the map zoom screen.
        assertEquals("桩号：K14+200", text(v, R.id.tv_camera_pile));
        Await.click(b.findViewById(R.id.tv_camera_pile));
        assertEquals(DeviceCameraDetailActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        Await.click(b.findViewById(R.id.btn_zoom));
        assertEquals(MapZoomActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCameraShownIsOneWithinTwoKilometres() throws Exception {
        liveMap();
        // 2.3 km from the camera at K2+300 (both directions), the nearest one: none is shown
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BusDangerDetailActivity.class).putExtra("carLatLng", "31.3,121.33");
        // carLatLng is latitude and longitude joined by a comma.
        TextView camera = Robolectric.buildActivity(BusDangerDetailActivity.class, in).setup().get().findViewById(R.id.tv_camera_pile);
        // With no camera within two kilometres, the pile view is hidden and left empty.
        assertEquals(View.GONE, camera.getVisibility());
        assertEquals("", camera.getText().toString());
    }
}
