/*
 * Drives the mine tab of MainActivity, and each screen its rows open, against the server that
 * Await and OkHttp reach. It covers the profile and avatar upload, password change, message
 * settings, feedback, applications, the about and offline map screens, and sign out. A test signs
 * in with mineTab, which keeps the controller and activity in home and main and turns the pager to
 * the mine page. open clicks a row, waits with Await.next for an intent of the expected class and
 * builds that screen from it, so its extras arrive. Every tap goes through click, which runs the
 * main looper afterwards; the password test puts the seeded password back before it ends.
 */
package com.bravivo.zhanglu.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.entity.Contacts;
import com.bravivo.zhanglu.ecsdk.entity.MyGroup;
import com.bravivo.zhanglu.greendao.gen.DaoSession;
import com.bravivo.zhanglu.model.SysUserInfo;
import com.bravivo.zhanglu.ui.activity.AboutActivity;
import com.bravivo.zhanglu.ui.activity.ChangePasswordActivity;
import com.bravivo.zhanglu.ui.activity.FeedbackActivity;
import com.bravivo.zhanglu.ui.activity.LoginActivity;
import com.bravivo.zhanglu.ui.activity.MessageSettingActivity;
import com.bravivo.zhanglu.ui.activity.OfflineMapActivity;
import com.bravivo.zhanglu.ui.activity.SplashActivity;
import com.bravivo.zhanglu.ui.activity.StateQueryListActivity;
import com.bravivo.zhanglu.ui.activity.StateTextureActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPicker;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The seven toggles of the message settings screen. After a reload, the settings test expects
     * every one checked except traffic and help, the two it tapped.
     */
    private static final int[] TOGGLES = {R.id.tog_bus_danger, R.id.tog_help, R.id.tog_maintain, R.id.tog_administration,
            R.id.tog_road_administration, R.id.tog_construction, R.id.tog_traffic};
    /**
     * Kept so the password test can deliver a later intent to the same MainActivity with
     * newIntent.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;

    /** ToastUtil keeps its Toast, which records its shows in the application of an earlier test. */
    @Before
    public void freshToast() throws Exception {
        // The field is static, so set is given a null target. With it cleared, ToastUtil's next
        // toast is made afresh in this test's application, where ShadowToast can see it.
        Field toast = ToastUtil.class.getDeclaredField("mToast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    @After
    public void tearDown() {
        // Runs whatever the test left posted on the main looper before ECDevice.unInitial shuts
        // the SDK down.
        shadowOf(Looper.getMainLooper()).idle();
        // Releases ECDevice after every test, so none starts with the SDK state left by the test
        // before.
        ECDevice.unInitial();
    }

    /** Signs in and shows the mine tab. */
    private void mineTab(String account, String password) throws Exception {
        // setup runs create, start and resume with the intent Await.signIn returns; page 3 of
        // vp_main is the mine tab, and the controller is kept for newIntent.
        home = Robolectric.buildActivity(MainActivity.class, Await.signIn(account, password)).setup();
        main = home.get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(3);
    }

    /** Clicks the view and builds the screen it opens, which must be of the class given. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> cls) throws Exception {
        // The click alone only records a started intent. Await.next waits for one of cls, and
        // buildActivity creates the screen from it, so a row that opens another class fails the
        // test.
        click(from.findViewById(viewId));
        return Robolectric.buildActivity(cls, Await.next(from, cls)).setup().get();
    }

    private static String text(Activity a, int id) {
        // Fails with a ClassCastException if id is not a TextView; styled text is flattened by
        // toString.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills the fields (by id, then text) and clicks the button. */
    private static void submit(Activity a, int button, Object... fields) {
        // fields alternates id and text, so submit(a, ok, idA, "x", idB, "y") sets two fields.
        // Fields left out keep what an earlier submit typed, which the password and feedback tests
        // rely on. An odd count throws before the click.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        click(a.findViewById(button));
    }

    /** Butterknife's clicks are off (for all views) until the main looper runs again. */
    private static void click(View v) {
        // Idling after the tap, not before it, lets a test's first tap go without an idle; two
        // bare performClick calls in a row would lose the second.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String expected) throws Exception {
        // The toast follows a server answer, so this polls; calling equals on expected also copes
        // with a null latest text.
        Await.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileShowsTheUserAndTheAvatarIsUploadedAndServed() throws Exception {
        // Both fields come from the server, so the test waits for them instead of asserting once.
        mineTab("zhoumin", "zm123456");
        Await.until(() -> text(main, R.id.tv_user_name).equals("周敏") && text(main, R.id.tv_user_department).equals("养护中心"));

        // The avatar tap asks for the camera. Granting it and replaying the result with 0, the
        // value of PERMISSION_GRANTED, lets the activity go on to start the picker for a result.
        click(main.findViewById(R.id.imageView));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // A real 40×30 PNG in the cache dir is handed back as the picker's only selected photo,
        // under the key PhotoPicker reads.
        File photo = new File(main.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The one-element array lets the lambda keep the URL it read. The stored user JSON under
        // spUserInfo defaults to "{}", whose photoUrl is null, so the wait lasts until the upload
        // answer is saved with a non-empty URL.
        String[] url = new String[1];
        Await.until(() -> (url[0] = JSON.parseObject(SPUtil.getString(main, "spUserInfo", "{}"), SysUserInfo.class).getPhotoUrl()) != null
                && !url[0].isEmpty());
        // The bytes the URL serves must equal the images/me.png copy the app keeps in its cache,
        // not the picked file itself.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url[0]).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(new File(main.getCacheDir(), "images/me.png").toPath()), r.body().bytes());
        }
    }

    @Test
    public void passwordChangeOpensLoginWhereOnlyTheNewPasswordWorks() throws Exception {
        mineTab("lina", "ln123456");
        ChangePasswordActivity change = open(main, R.id.layout_password_edit, ChangePasswordActivity.class);
        // The old password is wrong, so the change is refused with the failure toast and the
        // screen stays open.
        submit(change, R.id.tv_ok, R.id.tv_old_password, "ln000000", R.id.tv_new_password, "ln654321", R.id.tv_ok_password, "ln654321");
        toast(change.getString(R.string.toast_pass_change_lose));
        // Only the old password is retyped; the new and confirm fields keep the new password from
        // the last submit.
        submit(change, R.id.tv_ok, R.id.tv_old_password, "ln123456");
        Await.until(change::isFinishing);
        // A successful change clears the stored token before the screen finishes.
        assertEquals("", SPUtil.getToken(change));
        // The finished screen started MainActivity. Delivering that intent to the kept controller
        // makes main finish and start LoginActivity.
        home.newIntent(Await.next(change, MainActivity.class));
        assertTrue(main.isFinishing());
        Intent next = Await.next(main, LoginActivity.class);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // After the change, the old password is refused on the login screen.
        submit(login, R.id.btn_login, R.id.et_account, "lina", R.id.et_pwd, "ln123456");
        toast(login.getString(R.string.toast_login_error));
        // Signing in with the new password succeeds and stores the token that the
        // ChangePasswordActivity built below without an intent needs.
        Await.signIn("lina", "ln654321");
        // back to the seed's password, through the screen again
        ChangePasswordActivity back = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Changing back to the seeded password lets the other tests that sign in as this account
        // still do so.
        submit(back, R.id.tv_ok, R.id.tv_old_password, "ln654321", R.id.tv_new_password, "ln123456", R.id.tv_ok_password, "ln123456");
        Await.until(back::isFinishing);
    }

    @Test
    public void passwordScreenRefusesEmptyTooLongAndUnequalPasswords() throws Exception {
        // No sign-in precedes it. Each case below is refused with a toast that is already up when
        // submit returns, so no wait is used.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // An old password of one space counts as empty.
        submit(change, R.id.tv_ok, R.id.tv_old_password, " ", R.id.tv_new_password, "abc", R.id.tv_ok_password, "abc");
        assertEquals(change.getString(R.string.toast_pass_no_null), ShadowToast.getTextOfLatestToast());
        // 21 characters, one past the limit of 20 that the toast names.
        submit(change, R.id.tv_ok, R.id.tv_old_password, "old", R.id.tv_new_password, "123456789012345678901", R.id.tv_ok_password, "123456789012345678901");
        assertEquals("新密码长度为20个字之内", ShadowToast.getTextOfLatestToast());
        // The old password keeps "old" from the submit above; only the two new fields differ, by
        // one letter.
        submit(change, R.id.tv_ok, R.id.tv_new_password, "abc", R.id.tv_ok_password, "abd");
        assertEquals(change.getString(R.string.toast_pass_no_same), ShadowToast.getTextOfLatestToast());
        // None of the refusals finishes the screen.
        assertFalse(change.isFinishing());
    }

    @Test
    public void messageSettingsAreSavedWholeAndReadBack() throws Exception {
        mineTab("zhoumin", "zm123456");
        MessageSettingActivity settings = open(main, R.id.layout_message_setting, MessageSettingActivity.class);
        // The toggles show the saved settings once they have loaded; traffic turning checked marks
        // that the load has arrived.
        Await.until(() -> ((ToggleButton) settings.findViewById(R.id.tog_traffic)).isChecked());
        // The tap turns traffic off and saves.
        click(settings.findViewById(R.id.tog_traffic));
        // each tap saves the whole settings: the second save must not overtake the first
        Await.until(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Help is tapped only after the first save has left the dispatcher, as the comment above
        // requires.
        click(settings.findViewById(R.id.tog_help));
        Await.until(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);

        // A new screen reads the settings back from the server. A hidden empty layout and a
        // checked bus toggle mark a finished load.
        MessageSettingActivity again = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        Await.until(() -> again.findViewById(R.id.emptyLayout).getVisibility() != View.VISIBLE
                && ((ToggleButton) again.findViewById(R.id.tog_bus_danger)).isChecked());
        // Only traffic and help, the two tapped, are off; the five others stay on.
        for (int id : TOGGLES) {
            assertEquals(id != R.id.tog_traffic && id != R.id.tog_help, ((ToggleButton) again.findViewById(id)).isChecked());
        }
    }

    @Test
    public void feedbackIsSent() throws Exception {
        mineTab("zhoumin", "zm123456");
        FeedbackActivity feedback = open(main, R.id.layout_opinion_feedback, FeedbackActivity.class);
        // A description and an 11-digit contact pass the checks.
        submit(feedback, R.id.btn_submit, R.id.et_desc, "K8 路面有坑", R.id.et_contact, "13800000002");
        Await.until(feedback::isFinishing);
        // The thanks toast is already up by the time the screen finishes.
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackScreenRefusesEmptyOrLongTextAndShortPhoneNumbers() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty description is refused first.
        submit(feedback, R.id.btn_submit, R.id.et_desc, "", R.id.et_contact, "13800000002");
        assertEquals(feedback.getString(R.string.toast_feed_back), ShadowToast.getTextOfLatestToast());
        // new String(new char[101]) holds 101 NUL chars, each replaced by one character, so the
        // text is one over the 100 limit. The contact keeps the valid number from above.
        submit(feedback, R.id.btn_submit, R.id.et_desc, new String(new char[101]).replace('\0', '坑'));
        assertEquals("意见或反馈内容不能超过100个字长度", ShadowToast.getTextOfLatestToast());
        // A 10-digit number is one short of the 11 that the toast asks for.
        submit(feedback, R.id.btn_submit, R.id.et_desc, "坑", R.id.et_contact, "1380000000");
        assertEquals("手机号长度只能是11个数字", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void applicationIsStoredAndListedWithItsState() throws Exception {
        mineTab("zhoumin", "zm123456");
        StateTextureActivity apply = open(main, R.id.layout_apply_for, StateTextureActivity.class);
        // Only the organisation field is set, so the empty content is refused.
        submit(apply, R.id.btn_ok, R.id.et_texture, "监控中心");
        assertEquals("申请组织或内容不能为空", ShadowToast.getTextOfLatestToast());
        // The organisation keeps its text; adding the content lets the application go out and the
        // screen finish.
        submit(apply, R.id.btn_ok, R.id.et_texture_verify, "调往监控中心值班");
        Await.until(apply::isFinishing);

        // tv_ok on the finished application screen opens its record list.
        StateQueryListActivity records = open(apply, R.id.tv_ok, StateQueryListActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_common);
        // Exactly one row is expected: the application just sent, showing its content and, in
        // tv_apply_time, the applying state.
        Await.until(() -> list.getChildCount() == 1);
        assertEquals("调往监控中心值班", ((TextView) list.getChildAt(0).findViewById(R.id.tv_apply_content)).getText().toString());
        assertEquals("申请中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_apply_time)).getText().toString());
    }

    @Test
    public void aboutAndOfflineMapOpen() throws Exception {
        mineTab("zhoumin", "zm123456");
        AboutActivity about = open(main, R.id.layout_about, AboutActivity.class);
        // The toolbar title shows that the screen opened is the about page.
        assertEquals("关于", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle());
        ListView cities = open(main, R.id.layout_offline_map, OfflineMapActivity.class).findViewById(R.id.list_city);
        // The offline map list must hold at least one city, and its first item's text must end
        // with the not-downloaded label.
        assertTrue(cities.getAdapter().getCount() > 0 && cities.getAdapter().getItem(0).toString().endsWith("未下载"));
    }

    @Test
    public void signOutClearsTheUserAndANewStartShowsLogin() throws Exception {
        // Admin signs in; the contact and group rows inserted next give sign out local data to
        // clear.
        mineTab("admin", "admin123");
        DaoSession db = AppContext.getAppContext().getDaoSession();
        db.getContactsDao().insertOrReplace(new Contacts("13800000002", "周敏", "13800000002"));
        db.getMyGroupDao().insertOrReplace(new MyGroup("g1", "路政群", "13800000001", "", 0, 0, 0, 1));
        // Exit asks first in a MaterialDialog, and its positive button confirms.
        click(main.findViewById(R.id.btn_exit));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Sign out ends on the login screen. The token, the stored user info, the SDK and both
        // local tables must all be cleared.
        Await.next(main, LoginActivity.class);
        assertEquals("", SPUtil.getToken(main));
        // "none" as the default tells a stored empty string apart from a missing key.
        assertEquals("", SPUtil.getString(main, "spUserInfo", "none"));
        assertFalse(ECDevice.isInitialized());
        assertEquals(0, db.getContactsDao().count() + db.getMyGroupDao().count());

        // A fresh start with no token: 5 s of looper time passes the splash delay, after which the
        // splash must open login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
