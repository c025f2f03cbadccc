package com.bravivo.zhanglu.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventPagerAdapter;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.ui.activity.DetailAccidentEventActivity;
import com.bravivo.zhanglu.ui.activity.DetailConstructionEventActivity;
import com.bravivo.zhanglu.ui.activity.DetailHistoryEventActivity;
import com.bravivo.zhanglu.ui.activity.EditBeginningConstructionActivity;
import com.bravivo.zhanglu.ui.activity.MapZoomActivity;
import com.bravivo.zhanglu.ui.activity.SearchKeywordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yuntongxun.ecsdk.ECDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
    private String seedEvents;

    @Before
    public void saveEvents() throws Exception {
        seedEvents = events(null);
    }

    @After
    public void restore() throws Exception {
        events(seedEvents);
        ECDevice.unInitial();
    }

    /** stubs/server's events (replaced by json unless null). */
    private static String events(String json) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        if (json != null) {
            form.add("events", json);
        }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://" + Api.HOST + ":8090/stub/events")
                .post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }

    private static EventManageActivity manage() throws Exception {
        Await.signIn("admin", "admin123");
        return Robolectric.buildActivity(EventManageActivity.class).setup().get();
    }

    private static Fragment tab(EventManageActivity a, int i) {
        ((ViewGroup) a.findViewById(R.id.tab_event)).getChildAt(i).performClick();
        return ((EventPagerAdapter) ((ViewPager) a.findViewById(R.id.pager_event)).getAdapter()).getItem(i);
    }

    private static BaseQuickAdapter<EventInfoModel, ?> rows(Fragment f) {
        return (BaseQuickAdapter<EventInfoModel, ?>) ((RecyclerView) f.getView().findViewById(R.id.recycler_common)).getAdapter();
    }

    private static String uids(Fragment f) {
        StringBuilder sb = new StringBuilder();
        for (EventInfoModel e : rows(f).getData()) {
            sb.append(e.getIncidentUID()).append(' ');
        }
        return sb.toString().trim();
    }

    /** The texts shown in v and its children. */
    static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void listsShowTheirTabsPageByLastEventUidAndShowTheEmptyState() throws Exception {
        EventManageActivity a = manage();
        Fragment current = tab(a, 0);
        Await.until(() -> uids(current).equals("E03 E02 E01"));
        Fragment history = tab(a, 1);
        Await.until(() -> uids(history).equals("E04"));
        Fragment construction = tab(a, 2);
        Await.until(() -> uids(construction).equals("E02 E01"));

        StringBuilder many = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            many.append(i > 1 ? "," : "").append("{\"IncidentUID\":\"P").append(i).append("\",\"IncidentType\":6,\"RoadUID\":\"R01\",\"BeginPile\":\"K1\",\"RecordTime\":\"2024-05-")
                    .append(String.format("%02d", i)).append(" 00:00:00\"}");
        }
        events(many.append("]").toString());
        ((EventCurrentFragment) current).onRefresh();
        Await.until(() -> rows(current).getData().size() == 10 && uids(current).startsWith("P12 P11"));
        RecyclerView list = current.getView().findViewById(R.id.recycler_common);
        list.scrollToPosition(10);
        Await.until(() -> uids(current).endsWith("P3 P2 P1"));
        list.scrollToPosition(12);
        Await.until(() -> {
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(12);
            return footer != null && ((TextView) footer.itemView).getText().toString().equals("没有更多数据了");
        });
        assertEquals(12, rows(current).getData().size());

        events("[]");
        ((EventCurrentFragment) current).onRefresh();
        View empty = current.getView().findViewById(R.id.emptyLayout);
        Await.until(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(text(empty).contains("还没有事件哦"));
    }

    /** Clicks a row of a tab's list. */
    private static void click(Fragment f, int row) {
        ((RecyclerView) f.getView().findViewById(R.id.recycler_common)).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Builds the activity that from started last. */
    private static <T extends Activity> T next(Activity from) throws Exception {
        return EventJobsTest.<T>start(from).get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> start(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
    }

    private static String screen(Activity a) {
        return text(a.findViewById(android.R.id.content));
    }

    @Test
    public void rowsOpenTheirDetailWithItsFieldsDealsAndMap() throws Exception {
        EventManageActivity a = manage();
        Fragment current = tab(a, 0);
        Await.until(() -> uids(current).equals("E03 E02 E01"));
        click(current, 2);
        DetailConstructionEventActivity construction = next(a);
        Await.until(() -> screen(construction).contains("施工单位：张路养护公司"));
        for (String t : new String[]{"张路高速  上行(北门→南港)", "桩号：K3+200 至 K5+0", "2024-03-01 08:00:00", "2030-12-31 18:00:00",
                "负责人：王强", "联系电话：13900000001", "施工项目：路面修补", "封闭第二车道"}) {
            assertTrue(t, screen(construction).contains(t));
        }
        construction.findViewById(R.id.btn_zoom).performClick();
        assertEquals(MapZoomActivity.class.getName(), shadowOf(construction).getNextStartedActivity().getComponent().getClassName());

        click(current, 0);
        DetailAccidentEventActivity accident = next(a);
        Await.until(() -> screen(accident).contains("上报人：李娜"));
        for (String t : new String[]{"交通事故", "张路高速  下行(南港→北门)", "上报单位：监控中心", "事件描述：两车追尾，占用超车道", "交警已到场"}) {
            assertTrue(t, screen(accident).contains(t));
        }
    }

    @Test
    public void searchListsKeywordOrDateMatchesOfTheTabAndOpensThem() throws Exception {
        EventManageActivity a = manage();
        shadowOf(a).clickMenuItem(R.id.action_search);
        ActivityController<SearchKeywordActivity> search = start(a);
        SearchKeywordActivity current = search.get();
        ((EditText) current.findViewById(R.id.et_keyword)).setText("追尾");
        current.findViewById(R.id.iv_search).performClick();
        RecyclerView found = current.findViewById(R.id.recycler_search);
        Await.until(() -> found.getAdapter().getItemCount() == 1);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DetailAccidentEventActivity.class.getName(), shadowOf(current).getNextStartedActivity().getComponent().getClassName());

        search.destroy();
        tab(a, 1);
        shadowOf(a).clickMenuItem(R.id.action_search);
        search = start(a);
        SearchKeywordActivity history = search.get();
        history.onDateSet(null, 2024, 0, 15);
        RecyclerView day = history.findViewById(R.id.recycler_search);
        Await.until(() -> day.getAdapter().getItemCount() == 1);
        day.findViewHolderForAdapterPosition(0).itemView.performClick();
        DetailHistoryEventActivity detail = next(history);
        Await.until(() -> screen(detail).contains("桩号：K2+100 至 K2+100"));

        search.destroy();
        tab(a, 2);
        shadowOf(a).clickMenuItem(R.id.action_search);
        SearchKeywordActivity construction = next(a);
        ((EditText) construction.findViewById(R.id.et_keyword)).setText("路面");
        construction.findViewById(R.id.iv_search).performClick();
        RecyclerView works = construction.findViewById(R.id.recycler_search);
        Await.until(() -> works.getAdapter().getItemCount() == 1);
        works.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(construction).getNextStartedActivity();
        assertEquals(EditBeginningConstructionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("E01", edit.getStringExtra("EXTRA_EVENT_UID"));
    }
}
