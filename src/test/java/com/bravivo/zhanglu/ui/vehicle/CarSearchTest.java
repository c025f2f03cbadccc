/*
 * Checks the vehicle search screen after signing in. Its three category pages must fill, a row on
 * the second page opens the detail screen, and the confirm button opens the plan list. The pages
 * are read through the activity's private recyclerViews field. The search screen is destroyed
 * before the plan screen is built from the captured intent.
 */
package com.bravivo.zhanglu.ui.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.activity.CarDetailActivity;
import com.bravivo.zhanglu.ui.activity.CarPlanActivity;
import com.bravivo.zhanglu.ui.activity.CarSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarSearchTest {
    /**
     * Calls ECDevice.unInitial after each test, so the SDK is not left set up for the next one.
     */
    @After
    public void tearDown() {
        com.yuntongxun.ecsdk.ECDevice.unInitial();
    }

    @Test
    public void searchShowsThreeKindsOpensDetailAndPlans() throws Exception {
        Await.signIn("admin", "admin123");
        ActivityController<CarSearchActivity> c = Robolectric.buildActivity(CarSearchActivity.class).setup();
        CarSearchActivity a = c.get();
        List<RecyclerView> pages = ReflectionHelpers.getField(a, "recyclerViews");
        // Page 0 filling is the sign that loading finished; pages 1 and 2 are then checked
        // directly for two rows each.
        Await.until(() -> pages.get(0).getAdapter().getItemCount() > 0);
        ViewGroup tabs = a.findViewById(R.id.tab_car);
        assertEquals("路政车辆", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(2, pages.get(1).getAdapter().getItemCount());
        assertEquals(2, pages.get(2).getAdapter().getItemCount());

        Await.click(tabs.getChildAt(1));
        // Tapping the second tab and then the first row of page 1 starts detail with that car's
        // plate and type 1, under the literal extra keys.
        Await.click(pages.get(1).getChildAt(0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("粤A10101", detail.getStringExtra("EXTRA_CAR_NUMBER"));
        assertEquals(1, detail.getIntExtra("EXTRA_CAR_INT_TYPE", 0));

        Await.click(a.findViewById(R.id.tv_ok));
        Intent[] plans = new Intent[1];
        // The plan screen can start later than the click, so the lambda stores each next intent
        // and the wait ends once one is found.
        Await.until(() -> (plans[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(CarPlanActivity.class.getName(), plans[0].getComponent().getClassName());
        c.pause().stop().destroy();
        // The plan list is built only after the search screen is destroyed, and its first row must
        // show the plate the plan was made for.
        ActivityController<CarPlanActivity> p = Robolectric.buildActivity(CarPlanActivity.class, plans[0]).setup();
        RecyclerView rows = p.get().findViewById(R.id.recycler_common);
        assertEquals("车牌号：粤A50501", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_car_no)).getText().toString());
        p.pause().stop().destroy();
    }
}
