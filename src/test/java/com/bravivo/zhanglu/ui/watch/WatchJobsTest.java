/*
 * Drives the road-watch screens end to end under Robolectric: each screen test signs in, lets the
 * home screen sync base data, then opens the highway map, facility list, toll-station,
 * service-area, device-list and camera-detail activities and checks their views, markers, dialogs,
 * toasts and started intents. Screens are chained by taking the intent one activity started and
 * building the next activity from it, so each check follows the path a user's taps take. Some
 * handoffs travel as sticky EventBus events instead of extras, and the tests remove those after
 * checking them. The last test calls the CommonUtil neighbour lookups directly on small lists.
 */
package com.bravivo.zhanglu.ui.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.HighWayRoadHelper;
import com.bravivo.zhanglu.model.DMServiceAreaInfo;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.model.TollStationModel;
import com.bravivo.zhanglu.ui.activity.DetailAccidentEventActivity;
import com.bravivo.zhanglu.ui.activity.DeviceCameraDetailActivity;
import com.bravivo.zhanglu.ui.activity.DeviceListCMSActivity;
import com.bravivo.zhanglu.ui.activity.DeviceListCOActivity;
import com.bravivo.zhanglu.ui.activity.DeviceListCameraActivity;
import com.bravivo.zhanglu.ui.activity.DeviceListMonitoringActivity;
import com.bravivo.zhanglu.ui.activity.DeviceListVDActivity;
import com.bravivo.zhanglu.ui.activity.FacilityWatchActivity;
import com.bravivo.zhanglu.ui.activity.HighWayWatchActivity;
import com.bravivo.zhanglu.ui.activity.MapZoomActivity;
import com.bravivo.zhanglu.ui.activity.ServiceAreaDetailActivity;
import com.bravivo.zhanglu.ui.activity.TollStationDetailActivity;
import com.bravivo.zhanglu.ui.event.EventManageActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.CommonUtil;
import com.bravivo.zhanglu.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchJobsTest {
    /**
     * Runs after every test, including the one that never signs in, so each test begins with
     * ECDevice uninitialised.
     */
    @After
    public void tearDown() {
        com.yuntongxun.ecsdk.ECDevice.unInitial();
    }

    /** Signs in, opens the home screen and waits until its sync has stored the base data. */
    private static void signInAndSync() throws Exception {
        // Await.signIn gives the intent the home screen is built with; setup() takes the activity
        // through create, start and resume, and its controller is not kept.
        Robolectric.buildActivity(MainActivity.class, Await.signIn("admin", "admin123")).setup();
        // The wait covers toll stations, service areas, down cameras and road R02, which the later
        // tests read; R02 is the road the facility test switches to.
        Await.until(() -> BaseDataHelper.getBaseDataByKey("keyTollStation") != null && BaseDataHelper.getBaseDataByKey("keyServiceArea") != null
                && BaseDataHelper.getBaseDataByKey("keyDownCamera") != null && HighWayRoadHelper.getHighWayRoadByUID("R02") != null);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric removes the intent it returns, so each call sees the next start and a second
     * call for the same start gets null.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails on a wrong target before the activity is built, so the error names the mix-up and
        // not a later view lookup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static AMap map(Activity a) {
        // Reads the activity's private aMap field by reflection, so renaming that field breaks
        // every marker check here.
        return ReflectionHelpers.getField(a, "aMap");
    }

    private static View row(Activity a, int recyclerId, int position) throws Exception {
        RecyclerView rv = a.findViewById(recyclerId);
        // A holder for a position exists only once the list has laid that row out, so this waits
        // for it before returning the row's view.
        Await.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The highway watch with its map loaded (the map's own event). */
    private static HighWayWatchActivity highwayWatch() {
        // The map-loaded callback is called directly after setup; the callers then read markers
        // from this activity's map.
        HighWayWatchActivity a = Robolectric.buildActivity(HighWayWatchActivity.class).setup().get();
        a.onMapLoaded();
        return a;
    }

    /** Taps the marker titled so and then the bottom bar; gives the screen it opens. */
    private static Intent tapAndOpen(HighWayWatchActivity a, String title) {
        // Clicks every marker with that title, so with duplicates the last one wins; with none,
        // the visibility check below fails.
        for (Marker m : Await.markers(map(a))) {
            if (title.equals(m.getTitle())) {
                a.onMarkerClick(m);
            }
        }
        // The bottom bar must be showing and carry the tapped marker's title before it is tapped.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bottom_content).getVisibility());
        assertEquals(title, text(a, R.id.tv_event_type));
        Await.click(a.findViewById(R.id.rl_bottom_content));
        return next(a);
    }

    private static MaterialDialog dialogAfter(View clicked) throws Exception {
        // Keeps the dialog shown before the click so the wait accepts only a newer dialog, not one
        // left over from an earlier step.
        Object before = ShadowDialog.getLatestDialog();
        Await.click(clicked);
        Await.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // Throws ClassCastException if the new dialog is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void highwayWatchShowsTollStationsAndServiceAreasAndOpensTheTappedOne() throws Exception {
        signInAndSync();
        HighWayWatchActivity a = highwayWatch();
        // Counts markers by the model they carry; event markers and any others count toward
        // neither total.
        int stations = 0, areas = 0;
        for (Marker m : Await.markers(map(a))) {
            stations += m.getObject() instanceof TollStationModel ? 1 : 0;
            areas += m.getObject() instanceof DMServiceAreaInfo ? 1 : 0;
        }
        assertEquals(4, stations);
        assertEquals(1, areas);

        Intent station = tapAndOpen(a, "中桥收费站");
        assertEquals("桩号：K8+500", text(a, R.id.tv_event_pile));
        assertEquals(TollStationDetailActivity.class.getName(), station.getComponent().getClassName());
        // removeStickyEvent both returns and clears the event, so it cannot be mistaken for one
        // posted by a later tap.
        EventRedirectToStationDetail sticky = EventBus.getDefault().removeStickyEvent(EventRedirectToStationDetail.class);
        assertEquals("T02", sticky.getTollStationModel().getTollStationUID());
        assertEquals(3, sticky.getTollStationModelList().size()); // the stations of its road

        Intent area = tapAndOpen(a, "松林服务区");
        assertEquals("桩号：K15+600", text(a, R.id.tv_event_pile));
        assertEquals(ServiceAreaDetailActivity.class.getName(), area.getComponent().getClassName());
        // The service area reaches its screen as an intent extra, while the toll station above is
        // handed over through the sticky event.
        assertEquals("SA01", area.getStringExtra("EXTRA_SERVICE_UID"));

        // the current events (GetAllCurrentEvent): a tapped one opens its detail by its parent type
        Marker[] accident = new Marker[1];
        // Polls until some marker carries an EventInfoModel with a parent type other than 3; if
        // several do, the last one seen is kept.
        Await.until(() -> {
            for (Marker m : Await.markers(map(a))) {
                if (m.getObject() instanceof EventInfoModel && ((EventInfoModel) m.getObject()).getIncidentParentType() != 3) {
                    accident[0] = m;
                }
            }
            return accident[0] != null;
        });
        a.onMarkerClick(accident[0]);
        Await.click(a.findViewById(R.id.rl_bottom_content));
        Intent detail = next(a);
        // An event with a parent type other than 3 opens the accident detail, with its incident
        // UID as the extra.
        assertEquals(DetailAccidentEventActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((EventInfoModel) accident[0].getObject()).getIncidentUID(), detail.getStringExtra("EXTRA_EVENT_UID"));

        // The refresh reports its result as a toast, so the wait compares the latest toast text.
        Await.click(a.findViewById(R.id.btn_refresh));
        Await.until(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the event count opens the event management screen.
        Await.click(a.findViewById(R.id.tv_event_num));
        assertEquals(EventManageActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void tollStationDetailStepsAlongItsRoadZoomsAndListsItsCameras() throws Exception {
        signInAndSync();
        // Unlike the first test, the sticky event posted by the tap is not removed here, so it is
        // still present when the detail activity is built.
        TollStationDetailActivity a = open(TollStationDetailActivity.class, tapAndOpen(highwayWatch(), "中桥收费站"));
        // Waits because the name is checked before any other field, and only the wait covers the
        // text being filled in after setup.
        Await.until(() -> text(a, R.id.tv_toll_name).equals("中桥收费站"));
        assertEquals("桩号：K8+500", text(a, R.id.tv_pile));
        assertEquals("人工发卡车道：2", text(a, R.id.tv_person_car_lane));
        assertEquals("人工出口车道：3", text(a, R.id.tv_person_exit));
        assertEquals("值班负责人：李娜", text(a, R.id.tv_station_header));
        assertEquals("联系电话：13800000003", text(a, R.id.tv_phone));
        // One photo for this station, and its map holds only this station's marker.
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.ll_photo_container)).getChildCount());
        assertEquals(1, Await.markers(map(a)).size());
        // The sticky list holds three stations, so this middle one has a neighbour on each side.
        assertEquals("北门收费站", text(a, R.id.btn_up_station));
        assertEquals("南港收费站", text(a, R.id.btn_down_station));

        // Stepping up reaches the first station on the road: with nothing before it the up button
        // is hidden, and the down button now names the station just left.
        Await.click(a.findViewById(R.id.btn_up_station));
        Await.until(() -> text(a, R.id.tv_toll_name).equals("北门收费站"));
        assertEquals(View.GONE, a.findViewById(R.id.btn_up_station).getVisibility());
        assertEquals("中桥收费站", text(a, R.id.btn_down_station));
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_photo_container)).getChildCount());

        Await.click(a.findViewById(R.id.btn_zoom));
        // The zoom screen shows the station currently displayed, not the one the detail screen was
        // opened with.
        assertEquals("北门收费站", Await.markers(map(open(MapZoomActivity.class, next(a)))).get(0).getTitle());

        Await.click(a.findViewById(R.id.btn_monitoring));
        // The first monitoring row names the current station, with "4" in its camera field.
        DeviceListMonitoringActivity m = open(DeviceListMonitoringActivity.class, next(a));
        View camera = row(m, R.id.recorder_view, 0);
        assertEquals("北门收费站", ((TextView) camera.findViewById(R.id.tv_toll_name)).getText().toString());
        assertEquals("4", ((TextView) camera.findViewById(R.id.tv_camera)).getText().toString());
    }

    @Test
    public void serviceAreaDetailShowsTheAreaAndZooms() throws Exception {
        signInAndSync();
        // As in the previous test, the service area UID comes from the intent extra set by the
        // tap.
        ServiceAreaDetailActivity a = open(ServiceAreaDetailActivity.class, tapAndOpen(highwayWatch(), "松林服务区"));
        Await.until(() -> text(a, R.id.tv_service_name).equals("松林服务区"));
        assertEquals("桩号：K15+600", text(a, R.id.tv_pile));
        // Both lines join their two parts with two spaces, and the exact strings are compared.
        assertEquals("汽油：92#,95#  柴油：0#", text(a, R.id.tv_oil_type));
        assertEquals("大型停车位：40  小型停车位：120", text(a, R.id.tv_park_num));
        assertEquals("松江区", text(a, R.id.tv_city));
        assertEquals("上行", text(a, R.id.tv_direction));
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_photo_container)).getChildCount());
        assertEquals(1, Await.markers(map(a)).size());

        Await.click(a.findViewById(R.id.btn_zoom));
        // Zooming keeps the single service-area marker.
        assertEquals(1, Await.markers(map(open(MapZoomActivity.class, next(a)))).size());
    }

    @Test
    public void facilitiesShowTheDefaultRoadAndOpenStationsAndCrossingRoads() throws Exception {
        signInAndSync();
        // The controller is kept because a new intent is delivered to this same activity later.
        ActivityController<FacilityWatchActivity> c = Robolectric.buildActivity(FacilityWatchActivity.class).setup();
        FacilityWatchActivity a = c.get();
        // Without a road extra the screen opens on its default road, and this title is checked.
        assertEquals("张路高速", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        // Rows follow road order: start point, two toll stations, then the hub.
        String[] nodes = {"北门起点", "北门收费站", "中桥收费站", "华漕枢纽"};
        for (int i = 0; i < nodes.length; i++) {
            assertEquals(nodes[i], ((TextView) row(a, R.id.recycler_facility, i).findViewById(R.id.btn_station_name)).getText().toString());
        }

        // Row 2 is the station with UID T02; its sticky event carries the three stations of its
        // road, as on the map screen.
        Await.click(row(a, R.id.recycler_facility, 2).findViewById(R.id.btn_station_name));
        assertEquals(TollStationDetailActivity.class.getName(), next(a).getComponent().getClassName());
        EventRedirectToStationDetail sticky = EventBus.getDefault().removeStickyEvent(EventRedirectToStationDetail.class);
        assertEquals("T02", sticky.getTollStationModel().getTollStationUID());
        assertEquals(3, sticky.getTollStationModelList().size());

        // the hub crosses two roads: a picker; one has no data yet
        View hub = row(a, R.id.recycler_facility, 3);
        // The hub's button lists the codes of both crossing roads, separated by a comma.
        assertEquals("S20,G15", ((TextView) hub.findViewById(R.id.btn_right_hub)).getText().toString());
        MaterialDialog picker = dialogAfter(hub.findViewById(R.id.btn_right_hub));
        assertEquals(Arrays.asList("环城高速", "沿海高速"), picker.getItems());
        // Item 1 has no road data stored, so the screen shows a toast and starts nothing.
        picker.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("无此路线数据", ShadowToast.getTextOfLatestToast());
        // A fresh picker is opened because dialogAfter accepts only a dialog newer than the last
        // one.
        picker = dialogAfter(hub.findViewById(R.id.btn_right_hub));
        picker.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent crossing = next(a);
        // The chosen road travels as the ROAD_CODE extra; R02 is the road signInAndSync waited
        // for.
        assertEquals("R02", crossing.getStringExtra(FacilityWatchActivity.ROAD_CODE));
        c.newIntent(crossing); // singleTop
        // Delivering the intent to the same activity must change the title and refill the list
        // with R02's four nodes, which the next line waits for.
        assertEquals("环城高速", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        Await.until(() -> ((RecyclerView) a.findViewById(R.id.recycler_facility)).getAdapter().getItemCount() == 4);
        assertEquals("西环起点", ((TextView) row(a, R.id.recycler_facility, 0).findViewById(R.id.btn_station_name)).getText().toString());
    }

    @Test
    public void deviceRowsShowTheirReadingsByType() throws Exception {
        signInAndSync();
        FacilityWatchActivity a = Robolectric.buildActivity(FacilityWatchActivity.class).setup().get();
        // Rows 1 and 2 are the two toll stations in the node order checked in the facility test.
        View t01 = row(a, R.id.recycler_facility, 1), t02 = row(a, R.id.recycler_facility, 2);

        Await.click(t01.findViewById(R.id.btn_vd_left));
        DeviceListVDActivity vd = open(DeviceListVDActivity.class, next(a));
        View vdRow = row(vd, R.id.recycler_common, 0);
        assertEquals("桩号：K3+100", ((TextView) vdRow.findViewById(R.id.tv_pile)).getText().toString());
        assertEquals("上行(北门→南港)", ((TextView) vdRow.findViewById(R.id.tv_direction)).getText().toString());
        // Tapping a VD row opens a dialog with one item per lane; this device has two lanes.
        List<CharSequence> lanes = dialogAfter(vdRow).getItems();
        assertEquals(2, lanes.size());
        // Only the prefix is compared, so the update time after it is left unchecked.
        assertTrue(lanes.get(1).toString().startsWith("        车道：2\n        车速：105\n    车流量：24\n    占有率：5.0\n更新时间："));

        Await.click(t01.findViewById(R.id.btn_board_left));
        DeviceListCMSActivity cms = open(DeviceListCMSActivity.class, next(a));
        // The sign's dialog lists its message lines as separate items.
        assertEquals(Arrays.asList("前方3公里施工", "请减速慢行"), dialogAfter(row(cms, R.id.recycler_common, 0)).getItems());

        Await.click(t02.findViewById(R.id.btn_co_left));
        DeviceListCOActivity co = open(DeviceListCOActivity.class, next(a));
        // The CO row's dialog shows its readings as content text, not as items.
        assertEquals("CO数据：0.6\nV I数据：180.0", dialogAfter(row(co, R.id.recycler_common, 0)).getContentView().getText().toString());
    }

    @Test
    public void cameraDetailShowsSnapshotsAndStepsToItsNeighbours() throws Exception {
        signInAndSync();
        FacilityWatchActivity f = Robolectric.buildActivity(FacilityWatchActivity.class).setup().get();
        Await.click(row(f, R.id.recycler_facility, 1).findViewById(R.id.btn_camera_left));
        DeviceListCameraActivity list = open(DeviceListCameraActivity.class, next(f));
        // Opens the second camera in the list, the one at K6+800.
        Await.click(row(list, R.id.recycler_common, 1));
        DeviceCameraDetailActivity a = open(DeviceCameraDetailActivity.class, next(list));
        assertEquals("桩号：K6+800", text(a, R.id.tv_pile));
        assertEquals("上行(北门→南港)", text(a, R.id.tv_direction));
        // The detail map holds only this camera's marker.
        assertEquals(1, Await.markers(map(a)).size());
        // up-way cameras of its road: D07 (both ways, K2+300) before it, none after
        assertEquals("桩号：K2+300", text(a, R.id.tv_up_camera));
        // No up-way camera follows this one on the road, so the down link is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_down_camera).getVisibility());
        RecyclerView pictures = a.findViewById(R.id.rv_camera_history);
        Await.until(() -> pictures.getAdapter().getItemCount() == 11); // header and the 10 snapshots asked for

        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh);
        // Turns the spinner on as a pull would before calling onRefresh, then waits for the
        // activity to turn it off.
        swipe.setRefreshing(true);
        a.onRefresh(); // the pull
        Await.until(() -> !swipe.isRefreshing());
        // Still 11 after the refresh, so the refresh does not append to the snapshots already
        // shown.
        assertEquals(11, pictures.getAdapter().getItemCount());

        // Steps to D07 at K2+300, a two-way camera; being first, its up link is hidden and its
        // down link points back to K6+800.
        Await.click(a.findViewById(R.id.tv_up_camera));
        assertEquals("桩号：K2+300", text(a, R.id.tv_pile));
        assertEquals("双向", text(a, R.id.tv_direction));
        assertEquals(View.GONE, a.findViewById(R.id.tv_up_camera).getVisibility());
        assertEquals("桩号：K6+800", text(a, R.id.tv_down_camera));

        Await.click(a.findViewById(R.id.btn_traffic));
        // The default passed is true, so only a stored false passes after the traffic button is
        // tapped.
        assertEquals(false, SPUtil.getBoolean(AppContext.getAppContext(), "isTraffic", true));
        Await.click(a.findViewById(R.id.btn_zoom));
        // The zoom marker's title is the pile of the camera now shown, not the one first opened.
        assertEquals("桩号：K2+300", Await.markers(map(open(MapZoomActivity.class, next(a)))).get(0).getTitle());
    }

    @Test
    public void neighboursAreTheEntriesBeforeAndAfterInTheList() {
        // Neighbours are looked up by UID in list order: the first entry has no up neighbour, the
        // last has no down one, and an unknown UID gives null.
        TollStationModel a = station("A"), b = station("B"), c = station("C");
        List<TollStationModel> road = Arrays.asList(a, b, c);
        assertNull(CommonUtil.getUpTollStation(road, "A"));
        assertEquals(a, CommonUtil.getUpTollStation(road, "B"));
        assertEquals(c, CommonUtil.getDownTollStation(road, "B"));
        assertNull(CommonUtil.getDownTollStation(road, "C"));
        assertNull(CommonUtil.getDownTollStation(road, "X"));

        // Cameras follow the same rule, matched by device UID.
        DeviceBaseModel d1 = new DeviceBaseModel(), d2 = new DeviceBaseModel();
        d1.setDeviceUID("D1");
        d2.setDeviceUID("D2");
        List<DeviceBaseModel> cameras = Arrays.asList(d1, d2);
        assertEquals(d1, CommonUtil.getUpCamera(cameras, "D2"));
        assertNull(CommonUtil.getDownCamera(cameras, "D2"));
        assertNull(CommonUtil.getUpCamera(cameras, "X"));
    }

    /**
     * Only the UID is set, because the neighbour lookups match on it.
     */
    private static TollStationModel station(String uid) {
        TollStationModel m = new TollStationModel();
        m.setTollStationUID(uid);
        return m;
    }
}
