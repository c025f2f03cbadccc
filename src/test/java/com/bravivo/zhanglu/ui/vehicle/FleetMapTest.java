/*
 * Exercises the fleet map after sign-in: the loaded markers, live positions pushed through
 * EventReceiveService, the category filter, the tapped-car panel and the toolbar buttons. A second
 * test signs in as a user with fewer rights. It checks which category buttons show and when the
 * detail screen shows its trip panel. Markers are found by the IntVclDynamicHistory each one
 * carries, so a null from the marker helper means the car is not on the map.
 */
package com.bravivo.zhanglu.ui.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.IntVclDynamicHistory;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.activity.CarControlActivity;
import com.bravivo.zhanglu.ui.activity.CarDetailActivity;
import com.bravivo.zhanglu.ui.activity.CarSearchActivity;
import com.bravivo.zhanglu.ui.activity.RecordCarPlanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FleetMapTest {
    /**
     * Calls ECDevice.unInitial after each test, so neither test starts with the SDK still set up.
     */
    @After
    public void tearDown() {
        com.yuntongxun.ecsdk.ECDevice.unInitial();
    }

    /**
     * Returns the first marker whose IntVclDynamicHistory object has the given plate, or null when
     * none does. The cast needs every marker on the map to carry that type.
     */
    private static Marker marker(AMap map, String plate) {
        for (Marker m : Await.markers(map)) {
            if (((IntVclDynamicHistory) m.getObject()).getVehicleNo().equals(plate)) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void mapShowsCategoriesAndTappedCarOpensDetailAndFollowsPushedPositions() throws Exception {
        Await.signIn("admin", "admin123");
        ServiceController<EventReceiveService> push = Await.push();
        ActivityController<CarControlActivity> c = Robolectric.buildActivity(CarControlActivity.class).setup();
        CarControlActivity a = c.get();
        AMap map = ReflectionHelpers.getField(a, "aMap");
        // Waits for at least seven markers, then keeps the full count as the baseline for the
        // removal check and the refresh.
        Await.until(() -> Await.markers(map).size() >= 7);
        int all = Await.markers(map).size();

        // positions from the field reach the shown map: one moves, one leaves (State 2) and comes back
        Await.feed("vehicle", "{\"VehicleNo\":\"粤A10101\",\"Longitude\":121.35,\"Latitude\":31.21,\"OD_Rate\":72,\"Direction\":1}");
        // The pushed update moves the car's existing marker, and the wait ends only once it sits
        // at the new latitude of 31.21.
        Await.until(() -> marker(map, "粤A10101") != null && marker(map, "粤A10101").getPosition().latitude == 31.21);
        // A State of 2 takes the car off the map, so the count falls by exactly one from the
        // baseline.
        Await.feed("vehicle", "{\"VehicleNo\":\"粤A10102\",\"State\":2}");
        Await.until(() -> marker(map, "粤A10102") == null);
        assertEquals(all - 1, Await.markers(map).size());
        // A later message for the same car without a State puts it back.
        Await.feed("vehicle", "{\"VehicleNo\":\"粤A10102\",\"Pile\":\"R02-K6\",\"OD_Rate\":0,\"Direction\":2}");
        Await.until(() -> marker(map, "粤A10102") != null);

        // one category (the push is off while it shows)
        Await.click(a.findViewById(R.id.btn_car_lz));
        // Filtering to one category leaves some markers but not all, and every marker left has
        // vehicle type 1.
        assertTrue(Await.markers(map).size() > 0 && Await.markers(map).size() < all);
        for (Marker m : Await.markers(map)) {
            assertEquals(1, ((IntVclDynamicHistory) m.getObject()).getVehicleType());
        }
        // onMarkerClick is called directly with the filtered car. The panel then shows the pushed
        // OD_Rate of 72 as its speed and the label for Direction 1.
        a.onMarkerClick(marker(map, "粤A10101"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_bottom_container).getVisibility());
        assertEquals("粤A10101", ((TextView) a.findViewById(R.id.tv_car_number)).getText().toString());
        assertEquals("路政车辆", ((TextView) a.findViewById(R.id.tv_car_type)).getText().toString());
        assertEquals("速度：72 km/h", ((TextView) a.findViewById(R.id.tv_speed)).getText().toString());
        assertEquals("往广州方向", ((TextView) a.findViewById(R.id.tv_car_direction)).getText().toString());
        // Tapping the panel opens detail for that car with type 1.
        Await.click(a.findViewById(R.id.layout_bottom_container));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("粤A10101", detail.getStringExtra(CarDetailActivity.EXTRA_CAR_NUMBER));
        assertEquals(1, detail.getIntExtra("EXTRA_CAR_INT_TYPE", 0));

        Await.click(a.findViewById(R.id.btn_car_refresh));
        // Refresh brings back the full baseline count after the filter.
        Await.until(() -> Await.markers(map).size() == all);
        Await.click(a.findViewById(R.id.btn_car_search));
        assertEquals(CarSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Await.click(a.findViewById(R.id.btn_car_record));
        assertEquals(RecordCarPlanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Await.click(a.findViewById(R.id.btn_more));
        assertEquals(View.GONE, a.findViewById(R.id.layout_below).getVisibility());
        // The activity is destroyed before the push service it was fed by is stopped.
        c.pause().stop().destroy();
        Await.stop(push);
    }

    @Test
    public void rightsDecideCategoryButtonsAndTheTripPanel() throws Exception {
        // This user's rights leave only the second of the five buttons visible, recorded as a 1/0
        // string in button order.
        Await.signIn("zhoumin", "zm123456");
        ActivityController<CarControlActivity> c = Robolectric.buildActivity(CarControlActivity.class).setup();
        int[] buttons = {R.id.btn_car_lz, R.id.btn_car_yh, R.id.btn_car_jy, R.id.btn_car_xz, R.id.btn_car_record};
        StringBuilder shown = new StringBuilder();
        for (int id : buttons) {
            shown.append(c.get().findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        assertEquals("01000", shown.toString());
        c.pause().stop().destroy();
        // Type 3 shows the detail screen's ll_lay panel and type 5 hides it; each detail screen is
        // destroyed before the next one is built.
        for (int type : new int[]{3, 5}) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class)
                    .putExtra(CarDetailActivity.EXTRA_CAR_NUMBER, type == 3 ? "粤A30301" : "粤A50501").putExtra("EXTRA_CAR_INT_TYPE", type);
            ActivityController<CarDetailActivity> d = Robolectric.buildActivity(CarDetailActivity.class, in).setup();
            assertEquals(type == 3 ? View.VISIBLE : View.GONE, d.get().findViewById(R.id.ll_lay).getVisibility());
            d.pause().stop().destroy();
        }
    }
}
