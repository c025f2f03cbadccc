/*
 * Tests MainActivity after a sign-in: its tabs and badges, the base-data sync, the push service
 * connection, incoming IM messages, and what happens when a token expires or the user signs in
 * elsewhere. Most tests get an Intent from Await.signIn and build MainActivity from it with
 * home(). synced() is the shared check that every SYNCED key, the default road and at least one
 * pile are stored. tearDown unregisters the class from EventBus, uninitialises the IM SDK and
 * restores a one-hour token lifetime, so a test that shortened the lifetime does not affect later
 * ones.
 */
package com.bravivo.zhanglu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.event.EventSdkConnect;
import com.bravivo.zhanglu.ecsdk.storage.ContactsRequestSqlHelper;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.HighWayRoadHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.activity.LoginActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.BaseDataUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.yuntongxun.ecsdk.ECDevice;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * These keys must all be stored for synced() to pass; the value of keyDefaultRoad is also
     * looked up as a road UID.
     */
    private static final String[] SYNCED = {"keyBothCamera", "keyUpCamera", "keyDownCamera", "keyTollStation", "keyServiceArea", "keyHighwayList", "keyDefaultRoad"};

    /**
     * Written by onSdkConnect and read inside Await.until; volatile makes a write from another
     * thread visible to that loop.
     */
    private volatile boolean connected;

    @Subscribe
    public void onSdkConnect(EventSdkConnect event) {
        // The |= keeps the flag true once any event carries code 200, so a later error code does
        // not clear it.
        connected |= event.getErrorCode() == 200;
    }

    @After
    public void tearDown() throws Exception {
        EventUtil.unregister(this);
        ECDevice.unInitial();
        Await.tokenSeconds(3600);
    }

    private static MainActivity home(Intent main) {
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static String badge(MainActivity home, int tab) {
        // Each tab in tab_main is a ViewGroup whose second child is taken as its badge.
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_main)).getChildAt(tab)).getChildAt(1);
        // A hidden badge reads as "", so a tab with no count never matches its leftover text.
        return badge.isShown() ? badge.getText().toString() : "";
    }

    private static boolean synced() {
        for (String key : SYNCED) {
            if (BaseDataHelper.getBaseDataByKey(key) == null) {
                return false;
            }
        }
        // The stored default road key must name a road that exists, and the pile table must be
        // non-empty.
        return HighWayRoadHelper.getHighWayRoadByUID(BaseDataHelper.getBaseDataByKey("keyDefaultRoad")) != null
                && !PileInfoHelper.queryPileInfoList().isEmpty();
    }

    @Test
    public void homeShowsTabsAndBadgesSyncsBaseDataAndUserAndConnectsThePush() throws Exception {
        Intent main = Await.signIn("admin", "admin123");
        // Stores the user 13800000001 and one contact request before MainActivity starts; the
        // badge on tab 1 is expected to show "1" for that request.
        BaseDataHelper.insertUserInfo("{\"MobilePhone\":\"13800000001\"}");
        ContactsRequestSqlHelper.insertOrReplaceRequestCount("13800000002", false);
        MainActivity home = home(main);
        ViewPager pager = home.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getCount());
        ((ViewGroup) home.findViewById(R.id.tab_main)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("1", badge(home, 1));

        Await.until(() -> synced() && BaseDataHelper.getUserInfo().getUserName() != null);
        // Builds the push service from the intent MainActivity started, then polls stubs/server's
        // stub/push list until U001 appears among the connected users.
        ServiceController<EventReceiveService> push = Robolectric.buildService(EventReceiveService.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);
        Await.until(() -> Await.post("stub/push").getJSONArray("users").contains("U001"));

        // Another device texts 13800000001, the user stored above, and tab 0's badge must then
        // show "1".
        String other = Await.post("im/login", "userid", "13800000002").getString("session");
        Await.post("im/send", "session", other, "msg", "{\"to\":\"13800000001\",\"type\":\"TXT\",\"body\":{\"message\":\"hi\"}}");
        Await.until(() -> badge(home, 0).equals("1"));
        Await.stop(push);
    }

    @Test
    public void aSecondStartWithNothingChangedFetchesNothing() throws Exception {
        Intent main = Await.signIn("admin", "admin123");
        home(main);
        Await.until(HomeTest::synced);
        String first = BaseDataUtil.getBaseDataUpdateTime();
        // keyServiceArea is blanked locally; a fetch on the second start would refill it, so the
        // value staying "" shows nothing was fetched.
        BaseDataHelper.insertBaseData(new BaseData("keyServiceArea", ""));
        // Sleeping past one second lets the second start record an update time different from the
        // first, which the next wait relies on.
        Thread.sleep(1100);
        home(main);
        Await.until(() -> !BaseDataUtil.getBaseDataUpdateTime().equals(first));
        Thread.sleep(1000); // a fetch, had one been sent, would be back by now
        // Runs the looper once more, so a reply that did arrive is handled before the assertion.
        Await.until(() -> true);
        assertEquals("", BaseDataHelper.getBaseDataByKey("keyServiceArea"));
    }

    @Test
    public void anExpiredTokenIsRefreshedByTheNextCallAndTheAppGoesOn() throws Exception {
        Intent main = Await.signIn("admin", "admin123");
        String old = SPUtil.getToken(AppContext.getAppContext());
        // A 1 s lifetime and a 1.1 s sleep leave the sign-in token expired; the lifetime is
        // restored before MainActivity starts, so the refreshed token lasts.
        Await.tokenSeconds(1);
        Thread.sleep(1100);
        Await.tokenSeconds(3600);
        MainActivity home = home(main);
        // The first start must replace the old token with a new, non-empty one; the second start
        // must then sync using it.
        Await.until(() -> !old.equals(SPUtil.getToken(home)) && !SPUtil.getToken(home).isEmpty());
        home(main);
        Await.until(HomeTest::synced);
        assertEquals(false, SPUtil.getToken(home).isEmpty());
    }

    @Test
    public void aRefusedRefreshClearsTheTokensAndOpensLogin() throws Exception {
        // With the refresh token "unknown", MainActivity's refresh is refused; the stored token
        // must then be empty and LoginActivity must be started.
        SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), "expired", "unknown");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.next(home, LoginActivity.class);
        assertEquals("", SPUtil.getToken(home));
    }

    @Test
    public void signingInElsewhereKicksTheUserOffToTheLoginScreen() throws Exception {
        Intent main = Await.signIn("admin", "admin123");
        // Registering before home is built means the SDK connect event cannot be missed.
        EventUtil.register(this);
        MainActivity home = home(main);
        Await.until(() -> connected);
        // A second IM login for the same user from stubs/server must bring up a dialog; confirming
        // it must open LoginActivity with the token cleared.
        Await.post("im/login", "userid", "13800000001");
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Await.next(home, LoginActivity.class);
        assertEquals("", SPUtil.getToken(home));
    }
}
