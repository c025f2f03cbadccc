/*
 * Tests the alarm list and its notifications, with alarms put into the push feed by Await.feed and
 * received by the EventReceiveService controller that Await.push returns. The alarm helper builds
 * one alarm object, and only its name changes. One test covers paging by twenty, a failed next
 * page that is retried from its footer, pull-to-refresh and a pushed alarm arriving while the list
 * is open. The other covers the notification raised while the list is closed, what tapping a row
 * opens, and the service's socket when it is started again and when it is destroyed.
 */
package com.bravivo.zhanglu.ui.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.AlarmListAdapter;
import com.bravivo.zhanglu.network.WebSocketConnector;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.activity.AlarmActivity;
import com.bravivo.zhanglu.ui.activity.BusDangerDetailActivity;
import com.bravivo.zhanglu.ui.activity.CarControlActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * Set by signInWithPush and handed to Await.stop in tearDown.
     */
    private ServiceController<EventReceiveService> push;

    @After
    public void tearDown() {
        Await.stop(push);
        com.yuntongxun.ecsdk.ECDevice.unInitial();
    }

    private void signInWithPush() throws Exception {
        Await.signIn("admin", "admin123");
        push = Await.push();
    }

    /**
     * Every alarm carries the same vehicle and values; only AlarmName changes, so rows can be told
     * apart by it.
     */
    private static String alarm(String name) {
        return "{\"VehicleNo\":\"粤A30301\",\"VehicleType\":2,\"AlarmType\":1,\"AlarmName\":\"" + name
                + "\",\"Speed\":98,\"Pile\":\"R01-K8\",\"RoadDerection\":\"上行\"}";
    }

    @Test
    public void mapAlarmsPageByTwentyRefreshAndReloadOnPush() throws Exception {
        signInWithPush();
        // Twenty-one alarms in one array, one more than a page holds.
        StringBuilder many = new StringBuilder("[");
        for (int i = 1; i <= 21; i++) {
            many.append(i > 1 ? "," : "").append(alarm("告警" + i));
        }
        Await.feed("alarm", many + "]");
        ActivityController<CarControlActivity> map = Robolectric.buildActivity(CarControlActivity.class).setup();
        shadowOf(map.get()).clickMenuItem(R.id.action_alarm);
        // The alarm list is started from the map's menu, and the map is taken down before the list
        // is built from that intent.
        Intent in = shadowOf(map.get()).getNextStartedActivity();
        map.pause().stop().destroy();
        ActivityController<AlarmActivity> c = Robolectric.buildActivity(AlarmActivity.class, in).setup();
        AlarmActivity a = c.get();
        RecyclerView list = a.findViewById(R.id.recyclerAlarm);
        AlarmListAdapter adapter = (AlarmListAdapter) list.getAdapter();
        // The first page holds twenty, with the last alarm fed (告警21) at the top, so the newest
        // comes first.
        Await.until(() -> adapter.getData().size() == 20 && adapter.getItem(0).getAlarmName().equals("告警21"));

        // the next page fails (no network); its footer, tapped once the network is back, asks again
        OkHttpClient online = OkHttpUtils.getInstance().getOkHttpClient();
        // Every request now fails with an IOException, so loading the next page fails.
        OkHttpUtils.initClient(online.newBuilder().addInterceptor(chain -> { throw new IOException("offline"); }).build());
        // Scrolling to the last item is what asks for the next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        Await.until(() -> {
            View footer = list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
            return footer instanceof TextView && ((TextView) footer).getText().toString().equals("加载失败，请点我重试");
        });
        // The network comes back before the footer is tapped, so the retry can succeed.
        OkHttpUtils.initClient(online);
        Await.click(list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1));
        Await.until(() -> adapter.getData().size() > 20);
        assertEquals("超速告警", adapter.getItem(adapter.getData().size() - 1).getAlarmName());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        Await.until(() -> adapter.getData().size() == 20);

        // An alarm pushed while the list is open goes to the top of the list and raises no
        // notification under id 2.
        Await.feed("alarm", alarm("告警22"));
        Await.until(() -> adapter.getItem(0).getAlarmName().equals("告警22"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(2));
        Await.click(list.getChildAt(0));
        assertEquals("暂无告警详情数据", ShadowToast.getTextOfLatestToast());
        c.pause().stop().destroy();
    }

    @Test
    public void alarmWhileTheListIsClosedRaisesNotificationThatOpensIt() throws Exception {
        signInWithPush();
        Await.feed("alarm", alarm("急刹车"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With no alarm list open, the same alarm raises notification 2.
        Await.until(() -> shadowOf(nm).getNotification(2) != null);
        Notification n = shadowOf(nm).getNotification(2);
        Intent in = shadowOf(n.contentIntent).getSavedIntent();
        ActivityController<AlarmActivity> c = Robolectric.buildActivity(AlarmActivity.class, in).setup();
        RecyclerView list = c.get().findViewById(R.id.recyclerAlarm);
        AlarmListAdapter adapter = (AlarmListAdapter) list.getAdapter();
        Await.until(() -> adapter.getData().size() > 0 && adapter.getItem(0).getAlarmName().equals("急刹车"));
        // Opening the list from the notification cancels that notification.
        assertNull(shadowOf(nm).getNotification(2));
        Await.click(list.getChildAt(0));
        // Tapping the row opens the vehicle detail screen with the row's plate.
        Intent car = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(BusDangerDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("粤A30301", car.getStringExtra("EXTRA_CAR_NUMBER"));
        c.pause().stop().destroy();

        // a dangerous-goods alarm after the list was seen raises its own notification alone
        Await.feed("alarm", "{\"VehicleNo\":\"粤B80002\",\"VehicleType\":1,\"AlarmType\":1,\"AlarmName\":\"超速\",\"Speed\":90,\"Pile\":\"R01-K8\"}");
        Await.until(() -> shadowOf(nm).getNotification(1) != null);
        // Gives any second notification time to appear before checking that none was posted under
        // id 2.
        Thread.sleep(300);
        assertNull(shadowOf(nm).getNotification(2));
        // started again (a new sign-in opens MainActivity again), the service closes the socket it had
        WebSocketConnector first = ReflectionHelpers.getField(push.get(), "mConnector");
        // The second start command must close the first connector and open a new one.
        push.startCommand(0, 2);
        assertFalse(first.isOpen());
        Await.until(() -> ((WebSocketConnector) ReflectionHelpers.getField(push.get(), "mConnector")).isOpen());
        // the service, stopped, closes its socket
        push.destroy();
        assertFalse(((WebSocketConnector) ReflectionHelpers.getField(push.get(), "mConnector")).isOpen());
    }
}
