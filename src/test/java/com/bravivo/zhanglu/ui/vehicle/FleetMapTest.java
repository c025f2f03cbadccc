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
import com.bravivo.zhanglu.network.WebSocketConnector;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.activity.CarControlActivity;
import com.bravivo.zhanglu.ui.activity.CarDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FleetMapTest {
    @After
    public void tearDown() {
        com.yuntongxun.ecsdk.ECDevice.unInitial();
    }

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
        ServiceController<EventReceiveService> push = Robolectric.buildService(EventReceiveService.class).create().startCommand(0, 1);
        Await.until(() -> ((WebSocketConnector) ReflectionHelpers.getField(push.get(), "mConnector")).isOpen());
        Thread.sleep(300); // the socket names its user
        ActivityController<CarControlActivity> c = Robolectric.buildActivity(CarControlActivity.class).setup();
        CarControlActivity a = c.get();
        AMap map = ReflectionHelpers.getField(a, "aMap");
        Await.until(() -> Await.markers(map).size() >= 7);
        int all = Await.markers(map).size();

        // positions from the field reach the shown map: one moves, one leaves (State 2) and comes back
        Await.feed("vehicle", "{\"VehicleNo\":\"粤A10101\",\"Longitude\":121.35,\"Latitude\":31.21,\"OD_Rate\":72,\"Direction\":1}");
        Await.until(() -> marker(map, "粤A10101") != null && marker(map, "粤A10101").getPosition().latitude == 31.21);
        Await.feed("vehicle", "{\"VehicleNo\":\"粤A10102\",\"State\":2}");
        Await.until(() -> marker(map, "粤A10102") == null);
        assertEquals(all - 1, Await.markers(map).size());
        Await.feed("vehicle", "{\"VehicleNo\":\"粤A10102\",\"Pile\":\"R02-K6\",\"OD_Rate\":0,\"Direction\":2}");
        Await.until(() -> marker(map, "粤A10102") != null);

        // one category (the push is off while it shows)
        Await.click(a.findViewById(R.id.btn_car_lz));
        assertTrue(Await.markers(map).size() > 0 && Await.markers(map).size() < all);
        for (Marker m : Await.markers(map)) {
            assertEquals(1, ((IntVclDynamicHistory) m.getObject()).getVehicleType());
        }
        a.onMarkerClick(marker(map, "粤A10101"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_bottom_container).getVisibility());
        assertEquals("粤A10101", ((TextView) a.findViewById(R.id.tv_car_number)).getText().toString());
        assertEquals("路政车辆", ((TextView) a.findViewById(R.id.tv_car_type)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_speed)).getText().toString().endsWith("km/h"));
        Await.click(a.findViewById(R.id.layout_bottom_container));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("粤A10101", detail.getStringExtra(CarDetailActivity.EXTRA_CAR_NUMBER));
        assertEquals(1, detail.getIntExtra("EXTRA_CAR_INT_TYPE", 0));

        Await.click(a.findViewById(R.id.btn_more));
        assertEquals(View.GONE, a.findViewById(R.id.layout_below).getVisibility());
        c.pause().stop().destroy();
        push.destroy();
    }
}
