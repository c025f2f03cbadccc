/*
 * Checks the job tab's module grid: the modules chosen for an account, their order, the add tile
 * after them, and the screen each tile opens. jobGrid signs in with a fresh MainActivity and turns
 * to the job page. It waits until the adapter and the laid-out children both count the names plus
 * the add tile, then compares the tile names in order. The test adds the three unchosen modules
 * through AddModuleActivity, then calls jobGrid again to see the choice kept on a new start.
 */
package com.bravivo.zhanglu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.activity.AddModuleActivity;
import com.bravivo.zhanglu.ui.activity.BusDangerActivity;
import com.bravivo.zhanglu.ui.activity.CarControlActivity;
import com.bravivo.zhanglu.ui.activity.FacilityWatchActivity;
import com.bravivo.zhanglu.ui.activity.HighWayWatchActivity;
import com.bravivo.zhanglu.ui.event.EventManageActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.yuntongxun.ecsdk.ECDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkModulesTest {
    @After
    public void tearDown() {
        // A sign-in may initialise ECDevice, so it is released after every test.
        ECDevice.unInitial();
    }

    /** The job tab's grid of a new start as lina: the tile names, the add tile last. */
    private static RecyclerView jobGrid(List<String> names) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Await.signIn("lina", "ln123456")).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(2);
        RecyclerView grid = main.findViewById(R.id.recycler_job_model);
        // Waiting on the children too, not only the adapter, makes sure getChildAt reaches every
        // tile.
        Await.until(() -> grid.getAdapter().getItemCount() == names.size() + 1 && grid.getChildCount() == names.size() + 1);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_model_name)).getText().toString());
        }
        assertEquals(names, shown);
        return grid;
    }

    private static String click(Activity a, View v) {
        v.performClick();
        // Returns the class of the activity the tap started; a tap that starts nothing makes this
        // throw.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void chosenModulesRoundTripAndEachTileOpensItsScreen() throws Exception {
        RecyclerView grid = jobGrid(Arrays.asList("高速监控", "车辆预警"));
        Activity main = (Activity) grid.getContext();
        // With two modules chosen, child 2 is the add tile.
        assertEquals(AddModuleActivity.class.getName(), click(main, grid.getChildAt(2)));
        // Built without an intent, so it loads the module list by itself.
        AddModuleActivity add = Robolectric.buildActivity(AddModuleActivity.class).setup().get();
        RecyclerView list = add.findViewById(R.id.recycler_module);
        // Five modules in all; the two already chosen come first and are ticked.
        Await.until(() -> list.getChildCount() == 5);
        for (int i = 0; i < 5; i++) {
            CheckBox tick = list.getChildAt(i).findViewById(R.id.cb_module);
            assertEquals(i < 2, tick.isChecked());
            if (i >= 2) {
                // Ticking the three others chooses every module.
                tick.performClick();
            }
        }
        add.findViewById(R.id.tv_ok).performClick();
        Await.until(add::isFinishing);
        // Five tiles plus the add tile once the grid refreshes after the screen finishes.
        Await.until(() -> grid.getChildCount() == 6);
        String[] screens = {HighWayWatchActivity.class.getName(), BusDangerActivity.class.getName(), CarControlActivity.class.getName(),
                EventManageActivity.class.getName(), FacilityWatchActivity.class.getName()};
        // The tiles open their screens in the order of screens.
        for (int i = 0; i < 5; i++) {
            assertEquals(screens[i], click(main, grid.getChildAt(i)));
        }
        // A new start shows all five, in the order chosen.
        jobGrid(Arrays.asList("高速监控", "车辆预警", "车队车辆", "事件", "设备监控"));
    }
}
