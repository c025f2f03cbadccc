/*
 * Tests the event screens against the server's event list. It covers EventManageActivity's three
 * tabs of current, history and construction events, their paging and empty state, search, the
 * detail and editor screens, reporting construction and other events with photo or video, and
 * events pushed through EventReceiveService. The list is read into seedEvents before each test and
 * written back after, while events replaces it in between to set up paging and search cases. tab
 * switches the pager and returns the fragment, rows and uids read its adapter, text and screen
 * collect shown text, and next and start build whatever activity a tap started from its intent.
 */
package com.bravivo.zhanglu.ui.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventPagerAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.model.TokenModel;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.network.WebSocketConnector;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.activity.DetailAccidentEventActivity;
import com.bravivo.zhanglu.ui.activity.DetailConstructionEventActivity;
import com.bravivo.zhanglu.ui.activity.EditBeginningConstructionActivity;
import com.bravivo.zhanglu.ui.activity.EditNotBeginConstructActivity;
import com.bravivo.zhanglu.ui.activity.HighWayWatchActivity;
import com.bravivo.zhanglu.ui.activity.MapChoosePointActivity;
import com.bravivo.zhanglu.ui.activity.MapZoomActivity;
import com.bravivo.zhanglu.ui.activity.RecordVideoActivity;
import com.bravivo.zhanglu.ui.activity.SearchKeywordActivity;
import com.bravivo.zhanglu.ui.activity.SubmitConstructEventActivity;
import com.bravivo.zhanglu.ui.activity.SubmitOtherEventActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.widget.WheelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yuntongxun.ecsdk.ECDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
    /**
     * The server's event JSON as read before the test. restore writes it back, and some tests
     * derive edited lists from it.
     */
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
        // A form without events only reads, and one with it replaces the list. Either way the body
        // is returned; read with null, it is the JSON array of events.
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
        // Signing in stores the token that the screen, built with no intent, then uses.
        Await.signIn("admin", "admin123");
        return Robolectric.buildActivity(EventManageActivity.class).setup().get();
    }

    private static Fragment tab(EventManageActivity a, int i) {
        ((ViewGroup) a.findViewById(R.id.tab_event)).getChildAt(i).performClick();
        return ((EventPagerAdapter) ((ViewPager) a.findViewById(R.id.pager_event)).getAdapter()).getItem(i);
    }

    private static BaseQuickAdapter<EventInfoModel, ?> rows(Fragment f) {
        // The cast is unchecked; each tab's list is a BaseQuickAdapter of EventInfoModel.
        return (BaseQuickAdapter<EventInfoModel, ?>) ((RecyclerView) f.getView().findViewById(R.id.recycler_common)).getAdapter();
    }

    private static String uids(Fragment f) {
        // UIDs in adapter order, joined by spaces; an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (EventInfoModel e : rows(f).getData()) {
            sb.append(e.getIncidentUID()).append(' ');
        }
        return sb.toString().trim();
    }

    /** The texts shown in v and its children. */
    static String text(View v) {
        // A TextView adds its text and a space, a ViewGroup recurses over its children in order,
        // and any other view adds "". A row with texts A and B gives "A B ".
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
        // Seed data: three current events, one history event, and the construction events E02 and
        // E01, which are also among the current ones.
        EventManageActivity a = manage();
        Fragment current = tab(a, 0);
        Await.until(() -> uids(current).equals("E03 E02 E01"));
        Fragment history = tab(a, 1);
        Await.until(() -> uids(history).equals("E04"));
        Fragment construction = tab(a, 2);
        Await.until(() -> uids(construction).equals("E02 E01"));

        // Twelve events, P1 to P12, of type 6, with record times on successive days padded by
        // %02d.
        StringBuilder many = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            many.append(i > 1 ? "," : "").append("{\"IncidentUID\":\"P").append(i).append("\",\"IncidentType\":6,\"RoadUID\":\"R01\",\"BeginPile\":\"K1\",\"RecordTime\":\"2024-05-")
                    .append(String.format("%02d", i)).append(" 00:00:00\"}");
        }
        events(many.append("]").toString());
        ((EventCurrentFragment) current).onRefresh();
        // A refresh loads a page of ten, newest record first: P12 down to P3.
        Await.until(() -> rows(current).getData().size() == 10 && uids(current).startsWith("P12 P11"));
        RecyclerView list = current.getView().findViewById(R.id.recycler_common);
        // Scrolling to row 10 loads the next page, so P2 and P1 follow.
        list.scrollToPosition(10);
        Await.until(() -> uids(current).endsWith("P3 P2 P1"));
        // Past the twelve rows, row 12 is the footer. It reports that there is no more data, and
        // no further rows are added.
        list.scrollToPosition(12);
        Await.until(() -> {
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(12);
            return footer != null && ((TextView) footer.itemView).getText().toString().equals("没有更多数据了");
        });
        assertEquals(12, rows(current).getData().size());

        // An empty list shows emptyLayout with its message.
        events("[]");
        ((EventCurrentFragment) current).onRefresh();
        View empty = current.getView().findViewById(R.id.emptyLayout);
        Await.until(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(text(empty).contains("还没有事件哦"));
    }

    @Test
    public void aNextPageThatFailsCanBeAskedForAgain() throws Exception {
        EventManageActivity a = manage();
        // Twelve events of type 3 with parent 3. P1, the oldest, gets END as its end time,
        // replaced per case; the others get a later end time.
        StringBuilder many = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            many.append(i > 1 ? "," : "").append("{\"IncidentUID\":\"P").append(i).append("\",\"IncidentType\":3,\"IncidentParentType\":3,\"RoadUID\":\"R01\",\"BeginPile\":\"K1\",")
                    .append("\"OccurTime\":\"2024-05-01 00:00:00\",\"EndTime\":\"").append(i > 1 ? "2030-01-01 00:00:00" : "END").append("\",\"RecordTime\":\"2024-05-")
                    .append(String.format("%02d", i)).append(" 00:00:00\"}");
        }
        String all = many.append("]").toString();
        // The same steps run on the current and the construction tab.
        for (int t : new int[]{0, 2}) {
            Fragment f = tab(a, t);
            events(all.replace("END", "soon")); // P1's end is no time: the second page can't be read
            ((BaseRefreshFragment) f).onRefresh();
            // The first page, P12 to P3, reads fine; P1 is only on the second page.
            Await.until(() -> rows(f).getData().size() == 10 && uids(f).startsWith("P12 P11"));
            RecyclerView list = f.getView().findViewById(R.id.recycler_common);
            list.scrollToPosition(10);
            // Because the second page failed, row 10 becomes the footer with the retry text.
            Await.until(() -> list.findViewHolderForAdapterPosition(10) != null
                    && ((TextView) list.findViewHolderForAdapterPosition(10).itemView).getText().toString().equals("加载失败，请点我重试"));
            // Once P1's end time can be read, tapping the footer asks for the page again and gets
            // P3 to P1.
            events(all.replace("END", "2030-01-01 00:00:00"));
            list.findViewHolderForAdapterPosition(10).itemView.performClick();
            Await.until(() -> uids(f).endsWith("P3 P2 P1"));
        }
    }

    /** Clicks a row of a tab's list. */
    private static void click(Fragment f, int row) {
        ((RecyclerView) f.getView().findViewById(R.id.recycler_common)).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Builds the activity that from started last. */
    private static <T extends Activity> T next(Activity from) throws Exception {
        // T comes from the caller's assignment; a wrong type fails there with a
        // ClassCastException.
        return EventJobsTest.<T>start(from).get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> start(Activity from) throws Exception {
        // getNextStartedActivity pops the latest started intent. Its class is loaded by name and
        // the intent is passed on so extras reach the screen; if nothing was started, this throws
        // a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
    }

    private static String screen(Activity a) {
        // All the text of the activity's content view, collected by text.
        return text(a.findViewById(android.R.id.content));
    }

    @Test
    public void rowsOpenTheirDetailWithItsFieldsDealsAndMap() throws Exception {
        EventManageActivity a = manage();
        Fragment current = tab(a, 0);
        Await.until(() -> uids(current).equals("E03 E02 E01"));
        // Row 2 of E03 E02 E01 is E01, a construction event, which opens the construction detail.
        click(current, 2);
        DetailConstructionEventActivity construction = next(a);
        // The fields arrive from the server, so the test waits on one of them before checking the
        // rest.
        Await.until(() -> screen(construction).contains("施工单位：张路养护公司"));
        for (String t : new String[]{"张路高速  上行(北门→南港)", "桩号：K3+200 至 K5+0", "2024-03-01 08:00:00", "2030-12-31 18:00:00",
                "负责人：王强", "联系电话：13900000001", "施工项目：路面修补", "封闭第二车道"}) {
            assertTrue(t, screen(construction).contains(t));
        }
        // The zoom button opens the map zoom screen.
        construction.findViewById(R.id.btn_zoom).performClick();
        assertEquals(MapZoomActivity.class.getName(), shadowOf(construction).getNextStartedActivity().getComponent().getClassName());

        // Row 0, E03, opens the accident detail.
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
        // The search menu item starts SearchKeywordActivity. start keeps its controller so it can
        // be destroyed before the next tab's search.
        shadowOf(a).clickMenuItem(R.id.action_search);
        ActivityController<SearchKeywordActivity> search = start(a);
        SearchKeywordActivity current = search.get();
        ((EditText) current.findViewById(R.id.et_keyword)).setText("追尾");
        current.findViewById(R.id.iv_search).performClick();
        RecyclerView found = current.findViewById(R.id.recycler_search);
        // One current event matches the keyword, and it opens the accident detail.
        Await.until(() -> found.getAdapter().getItemCount() == 1);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DetailAccidentEventActivity.class.getName(), shadowOf(current).getNextStartedActivity().getComponent().getClassName());
        // Adds E09 to the server's list, type 0 with the searched text in Content.
        JSONArray all = JSON.parseArray(seedEvents);
        all.add(JSON.parseObject("{\"IncidentUID\":\"E09\",\"IncidentType\":0,\"RoadUID\":\"R01\",\"BeginPile\":\"K9\",\"Content\":\"路面有散落物\",\"RecordTime\":\"2024-05-01 00:00:00\"}"));
        events(all.toJSONString());
        ((EditText) current.findViewById(R.id.et_keyword)).setText("散落物");
        current.findViewById(R.id.iv_search).performClick();
        // The new search must find E09 alone, read from the adapter item.
        Await.until(() -> found.getAdapter().getItemCount() == 1 && "E09".equals(((EventInfoModel) ((BaseQuickAdapter) found.getAdapter()).getItem(0)).getIncidentUID()));
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent other = shadowOf(current).getNextStartedActivity();
        // The detail is started with the UID in EXTRA_EVENT_UID.
        assertEquals(DetailAccidentEventActivity.class.getName() + " E09", other.getComponent().getClassName() + " " + other.getStringExtra("EXTRA_EVENT_UID"));

        search.destroy();
        tab(a, 1);
        shadowOf(a).clickMenuItem(R.id.action_search);
        search = start(a);
        SearchKeywordActivity history = search.get();
        // Searches history by date. The month is zero-based, as in DatePickerDialog's listener,
        // and one history event falls on that day.
        history.onDateSet(null, 2024, 0, 15);
        RecyclerView day = history.findViewById(R.id.recycler_search);
        Await.until(() -> day.getAdapter().getItemCount() == 1);
        day.findViewHolderForAdapterPosition(0).itemView.performClick();
        DetailAccidentEventActivity detail = next(history);
        Await.until(() -> screen(detail).contains("事件描述：货车抛锚"));
        // Begin and end pile are the same for this event.
        assertTrue(screen(detail).contains("桩号：K2+100 至 K2+100"));

        search.destroy();
        tab(a, 2);
        shadowOf(a).clickMenuItem(R.id.action_search);
        // On the construction tab the search is built with next, since its controller isn't needed
        // afterwards.
        SearchKeywordActivity construction = next(a);
        ((EditText) construction.findViewById(R.id.et_keyword)).setText("路面");
        construction.findViewById(R.id.iv_search).performClick();
        RecyclerView works = construction.findViewById(R.id.recycler_search);
        Await.until(() -> works.getAdapter().getItemCount() == 1);
        works.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(construction).getNextStartedActivity();
        // A construction result opens its editor for E01, not the detail.
        assertEquals(EditBeginningConstructionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("E01", edit.getStringExtra("EXTRA_EVENT_UID"));
        // E01's planned end has passed: its row no longer says 进行中
        JSONArray late = JSON.parseArray(seedEvents);
        // The seed's first event gets an end time already past, and the search runs again on the
        // edited list.
        late.getJSONObject(0).put("EndTime", "2024-03-02 18:00:00");
        events(late.toJSONString());
        construction.findViewById(R.id.iv_search).performClick();
        // Row 0's texts lose the in-progress label.
        Await.until(() -> works.findViewHolderForAdapterPosition(0) != null && !text(works.findViewHolderForAdapterPosition(0).itemView).contains("进行中"));
    }

    @Test
    public void withoutRightsTheConstructionTabShowsItsTextAndNoReportButtons() throws Exception {
        Await.signIn("lina", "ln123456");
        EventManageActivity a = Robolectric.buildActivity(EventManageActivity.class).setup().get();
        // Signed in without construction rights, the screen hides both report buttons, and the
        // construction tab shows text_view in place of fl_context.
        assertEquals(View.GONE, a.findViewById(R.id.fab_construction).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fab_other).getVisibility());
        View tab = tab(a, 2).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.text_view).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.fl_context).getVisibility());
    }

    /** Signed in as admin with the roads loaded (MainActivity loads them). */
    private static EventManageActivity withRoads() throws Exception {
        // Building MainActivity with the sign-in intent starts the road load; nothing else of it
        // is used.
        Robolectric.buildActivity(MainActivity.class, Await.signIn("admin", "admin123")).setup();
        // Waits until the roads have been stored.
        Await.until(() -> BaseDataHelper.getHighwayMergeRoadRecordList() != null);
        return Robolectric.buildActivity(EventManageActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks a time the given years from now in the date picker of field. */
    private static void pick(Activity a, int field, int years) {
        // Runs the previous frames first so the tap on field is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(field).performClick();
        // The field opens a popup window with a year WheelView. The item is set relative to the
        // current year, so years 0 keeps the current year and 1 picks the next.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) - 2000 + years);
        // Completing the picker writes the time into field.
        picker.findViewById(R.id.data_picker_complete).performClick();
    }

    private static void fill(Activity s) {
        // Values that pass every check: an 11-digit phone, begin pile K12+300 before end pile K14,
        // begin time a year ahead and end time two years ahead.
        type(s, R.id.et_construct, "北门路桥公司");
        type(s, R.id.et_scene, "赵六");
        type(s, R.id.et_phone, "13912345678");
        type(s, R.id.et_begin_pile, "12");
        type(s, R.id.et_begin_pile_distance, "300");
        type(s, R.id.et_end_pile, "14");
        type(s, R.id.et_content, "更换伸缩缝");
        type(s, R.id.et_describe, "封闭超车道");
        pick(s, R.id.et_begin_time, 1);
        pick(s, R.id.et_end_time, 2);
    }

    /** Takes a photo through the camera permission and the picker; gives its file. */
    private static File photo(Activity s) throws Exception {
        // A small real JPEG in the cache dir, returned as the picked image's Uri.
        File f = new File(s.getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Granting the camera first lets the photo action go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(s).clickMenuItem(R.id.action_photo);
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Waits for the dialog shown after the pick to close. This expects a dialog to have been
        // shown, since getLatestDialog would otherwise be null.
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return f;
    }

    private static byte[] get(String url) throws Exception {
        // Body bytes of a plain GET, for comparison with what was sent.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    @Test
    public void reportConstructionSendsTheFormAndPhotoThenItsTabAndDetailShowIt() throws Exception {
        // Needs the roads loaded for the form's road fields.
        EventManageActivity a = withRoads();
        a.findViewById(R.id.fab_construction).performClick();
        SubmitConstructEventActivity s = next(a);
        fill(s);
        File photo = photo(s);
        shadowOf(s).clickMenuItem(R.id.action_ok);
        Await.until(s::isFinishing);
        // After a construction report, the manage screen is on the construction tab.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.pager_event)).getCurrentItem());
        Fragment construction = tab(a, 2);
        // Three rows: the new one first, with state 1, above E02 and E01.
        Await.until(() -> rows(construction).getData().size() == 3);
        EventInfoModel e = rows(construction).getItem(0);
        assertEquals(1, e.getState());
        click(construction, 0);
        // Its begin time is still ahead, so the row opens the not-begun editor.
        assertEquals(EditNotBeginConstructActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Fragment current = tab(a, 0);
        // The current tab first shows the seed's newest event; a refresh then puts the new event
        // at the top.
        Await.until(() -> uids(current).startsWith("E03"));
        ((EventCurrentFragment) current).onRefresh();
        Await.until(() -> uids(current).startsWith(e.getIncidentUID()));
        click(current, 0);
        DetailConstructionEventActivity detail = next(a);
        // The detail shows the form's values, with the pile K12+300 to K14+0 built from the
        // fields.
        Await.until(() -> screen(detail).contains("施工单位：北门路桥公司"));
        for (String t : new String[]{"张路高速  上行(北门→南港)", "桩号：K12+300 至 K14+0", "负责人：赵六", "联系电话：13912345678",
                "施工项目：更换伸缩缝", "封闭超车道"}) {
            assertTrue(t, screen(detail).contains(t));
        }
        // The first child of dealPhotoItem is the report's deal. Tapping its first photo views it
        // by URL, and that URL must serve the uploaded bytes.
        ViewGroup deal = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.dealPhotoItem)).getChildAt(0);
        ((ViewGroup) deal.findViewById(R.id.layout_photo_container)).getChildAt(0).performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), get(view.getDataString()));
    }

    @Test
    public void reportFormChecksShowTheirToastAndSendNothing() throws Exception {
        // No roads are loaded: each case is refused by a form check, and nothing reaches the
        // server.
        EventManageActivity a = manage();
        a.findViewById(R.id.fab_construction).performClick();
        SubmitConstructEventActivity s = next(a);
        fill(s);
        // Each case gives the field's id name, a bad value and the expected toast. The good value
        // is put back after each, so only that one check fails.
        String[][] wrong = {{"et_phone", "1391234567", "请输入正确的手机号码格式"}, {"et_begin_pile", "40", "请输入有效桩号"},
                {"et_end_pile", "11", "开始桩号不能大于结束桩号"}, {"et_content", "", "施工内容不能为空"}, {"et_describe", "", "施工描述不能为空"}};
        for (String[] w : wrong) {
            // The id is looked up from its name in the app's resources.
            int id = s.getResources().getIdentifier(w[0], "id", s.getPackageName());
            String good = ((EditText) s.findViewById(id)).getText().toString();
            type(s, id, w[1]);
            shadowOf(s).clickMenuItem(R.id.action_ok);
            assertEquals(w[2], ShadowToast.getTextOfLatestToast());
            type(s, id, good);
        }
        // Years 0 keeps the current year, which the form refuses as not after now.
        pick(s, R.id.et_begin_time, 0);
        shadowOf(s).clickMenuItem(R.id.action_ok);
        assertEquals("开始时间必须大于当前时间", ShadowToast.getTextOfLatestToast());
        // Begin three years ahead now passes the end, which is two years ahead.
        pick(s, R.id.et_begin_time, 3);
        shadowOf(s).clickMenuItem(R.id.action_ok);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the server still holds its four seed events, so no refused form was sent.
        assertEquals(4, JSON.parseArray(events(null)).size());
    }

    @Test
    public void reportOtherEventWithVideoAppearsAmongTheCurrentEvents() throws Exception {
        EventManageActivity a = withRoads();
        a.findViewById(R.id.fab_other).performClick();
        SubmitOtherEventActivity s = next(a);
        // Begin pile 9 and distance 500, shown later as K9+500.
        type(s, R.id.et_other_pile, "9");
        type(s, R.id.et_other_num, "500");
        type(s, R.id.et_describe, "路面有散落物");
        // The map chooser only has to start; no point is chosen.
        s.findViewById(R.id.tv_choose_point).performClick();
        assertEquals(MapChoosePointActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // The video action starts RecordVideoActivity for a result. Two taps on btn_record start
        // and stop recording, after which its result intent names the file.
        shadowOf(s).clickMenuItem(R.id.action_video);
        Intent record = shadowOf(s).getNextStartedActivityForResult().intent;
        RecordVideoActivity camera = Robolectric.buildActivity(RecordVideoActivity.class, record).setup().get();
        camera.findViewById(R.id.btn_record).performClick();
        camera.findViewById(R.id.btn_record).performClick();
        Intent video = shadowOf(camera).getResultIntent();
        // What the device's camera records (Robolectric's MediaRecorder writes nothing).
        Files.write(new File(video.getStringExtra("filename")).toPath(), new byte[]{1, 2, 3});
        // The camera's own result code and intent go back to the report form.
        shadowOf(s).receiveResult(record, shadowOf(camera).getResultCode(), video);
        shadowOf(s).clickMenuItem(R.id.action_ok);
        Await.until(s::isFinishing);
        // Other events land on the current tab.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.pager_event)).getCurrentItem());
        Fragment current = tab(a, 0);
        Await.until(() -> uids(current).startsWith("E03"));
        ((EventCurrentFragment) current).onRefresh();
        // After a refresh, the new event's deal text is the description.
        Await.until(() -> rows(current).getItem(0).getDealDetail().equals("路面有散落物"));
        EventInfoModel e = rows(current).getItem(0);
        assertEquals("其他事件 K9+500", e.getIncidentTypeName() + " " + e.getBeginPile() + "+" + e.getBeginPileDistance());
        // Finds the new event on the server by UID; the first VideoPath of its first deal must
        // serve the three bytes written.
        JSONObject kept = (JSONObject) JSON.parseArray(events(null)).stream()
                .filter(o -> e.getIncidentUID().equals(((JSONObject) o).getString("IncidentUID"))).findFirst().get();
        assertArrayEquals(new byte[]{1, 2, 3}, get(kept.getJSONArray("Deals").getJSONObject(0).getJSONArray("VideoPath").getString(0)));
    }

    @Test
    public void onlyOwnConstructionOpensItsEditorWhichAddsADealAndEndsIt() throws Exception {
        EventManageActivity a = manage();
        Fragment construction = tab(a, 2);
        // E02 comes first, E01 second.
        Await.until(() -> uids(construction).equals("E02 E01"));
        // E02 belongs to another user, so the tap gives a toast and opens no screen.
        click(construction, 0);
        assertEquals("不能编辑他人的事件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Search opens any construction's editor: the server refuses a deal on another user's event.
        Intent others = new Intent(a, EditNotBeginConstructActivity.class).putExtra("EXTRA_EVENT_UID", "E02");
        EditNotBeginConstructActivity refused = Robolectric.buildActivity(EditNotBeginConstructActivity.class, others).setup().get();
        type(refused, R.id.et_describe, "测试");
        shadowOf(refused).clickMenuItem(R.id.action_ok);
        // The submit fails with a toast.
        Await.until(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));

        // E01 belongs to admin and opens the editor for a construction under way, loaded from the
        // server.
        click(construction, 1);
        EditBeginningConstructionActivity edit = next(a);
        Await.until(() -> ((EditText) edit.findViewById(R.id.et_construct)).getText().toString().equals("张路养护公司"));
        type(edit, R.id.et_describe, "铣刨完成");
        shadowOf(edit).clickMenuItem(R.id.action_ok);
        Await.until(edit::isFinishing);
        // The edit adds a deal, whose text becomes E01's deal detail in the list.
        Await.until(() -> "铣刨完成".equals(rows(construction).getItem(1).getDealDetail()));

        click(construction, 1);
        EditBeginningConstructionActivity end = next(a);
        // tv_ok ends the construction once the MaterialDialog is confirmed.
        end.findViewById(R.id.tv_ok).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Await.until(end::isFinishing);
        // The ended E01 leaves the construction tab and joins history ahead of E04.
        Await.until(() -> uids(construction).equals("E02"));
        Fragment history = tab(a, 1);
        Await.until(() -> uids(history).equals("E01 E04"));
    }

    @Test
    public void anotherUsersNewEventIsPushedToANotificationAndTheWatchCount() throws Exception {
        Await.signIn("admin", "admin123");
        // The started service opens a WebSocket kept in mConnector, and the test waits for it to
        // open before any event is sent.
        EventReceiveService service = Robolectric.buildService(EventReceiveService.class).create().startCommand(0, 0).get();
        Await.until(() -> ((WebSocketConnector) ReflectionHelpers.getField(service, "mConnector")).isOpen());
        HighWayWatchActivity watch = Robolectric.buildActivity(HighWayWatchActivity.class).setup().get();
        // onMapLoaded is called by hand to start the watch screen's event load.
        watch.onMapLoaded();
        TextView count = watch.findViewById(R.id.tv_event_num);
        // Three current events in the seed.
        Await.until(() -> count.getText().toString().equals("共3起事件"));
        Await.click(watch.findViewById(R.id.btn_refresh));
        Await.until(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));

        String[] token = new String[1];
        // A second account signs in through RequestHandler, and the listener keeps its token.
        RequestHandler.getInstance().login("lina", "ln123456", "1", new RequestListener<TokenModel>() {
            @Override
            public void onResponse(TokenModel result) {
                token[0] = result.getAccess_token();
            }
        });
        Await.until(() -> token[0] != null);
        // That account reports an event on R02; the empty listener ignores the answer.
        RequestHandler.getInstance().getReportOtherEventBaseDetailInfo(token[0], "{\"roadUID\":\"R02\",\"beginPile\":\"K4\",\"content\":\"团雾\"}",
                new HashMap<>(), new RequestListener<EditedResultInfo>() {
                });
        ShadowNotificationManager notes = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        // The push must both raise the count to four and post one notification.
        Await.until(() -> count.getText().toString().equals("共4起事件") && notes.size() == 1);
        ((WebSocketConnector) ReflectionHelpers.getField(service, "mConnector")).close();
        Notification n = notes.getAllNotifications().get(0);
        assertEquals("新事件", shadowOf(n).getContentTitle());
        // The notification's content intent opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
