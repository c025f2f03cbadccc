package com.bravivo.zhanglu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.ui.activity.LoginActivity;
import com.bravivo.zhanglu.ui.activity.LoginMoreActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.SPUtil;
import com.yuntongxun.ecsdk.ECDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final List<ActivityController<LoginActivity>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<LoginActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        ECDevice.unInitial();
    }

    /** A login screen, closed after the test (an open one answers later tests' sign-ins). */
    private LoginActivity login() {
        screens.add(Robolectric.buildActivity(LoginActivity.class).setup());
        return screens.get(screens.size() - 1).get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, after the frames that pass between taps (butterknife ignores a tap until the last one's frame has run). */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** Asks for a code with the screen's tv_gain_verify and reads it from the phone's SMS inbox stand-in. */
    private static String smsCode(Activity a, String phone) throws Exception {
        TextView gain = a.findViewById(R.id.tv_gain_verify);
        click(a, R.id.tv_gain_verify);
        Await.until(() -> !gain.isClickable());
        return Await.post("stub/sms", "phone", phone).getString("code");
    }

    @Test
    public void signInStoresTokenRightsAndUserThenOpensMainAndTheAccountIsRememberedNextTime() throws Exception {
        Await.signIn("admin", "admin123");
        assertEquals("13800000001", BaseDataHelper.getUserPhone());
        assertEquals(true, SPUtil.getString(AppContext.getAppContext(), "LoginActivityAllPower", "").contains("P0201,"));

        LoginActivity next = login();
        assertEquals("admin", ((EditText) next.findViewById(R.id.et_account)).getText().toString());
        ((CheckBox) next.findViewById(R.id.cb_pawss)).setChecked(false);
        click(next, R.id.btn_login);
        Await.next(next, MainActivity.class);
        assertEquals("", ((EditText) login().findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheToastAndNoToken() throws Exception {
        LoginActivity login = login();
        type(login, R.id.et_account, "admin");
        type(login, R.id.et_pwd, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        Await.until(() -> login.getString(R.string.toast_login_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtil.getToken(login));
    }

    @Test
    public void signInWithPhoneAndSmsCode() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.rl_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tv_login_type).performClick();
        type(login, R.id.et_account, "13800000002");
        type(login, R.id.et_pwd, smsCode(login, "13800000002"));
        click(login, R.id.btn_login);
        Await.next(login, MainActivity.class);
        assertEquals("13800000002", BaseDataHelper.getUserPhone());
    }

    @Test
    public void registerThenTheNewAccountSignsIn() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.rl_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        LoginMoreActivity register = Robolectric.buildActivity(LoginMoreActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.et_nick_name, "新人");
        type(register, R.id.et_phone, "13900000005");
        type(register, R.id.et_verify, smsCode(register, "13900000005"));
        type(register, R.id.et_pwd, "new123");
        type(register, R.id.et_sure_pwd, "new123");
        click(register, R.id.btn_register);
        Await.until(register::isFinishing);
        Await.signIn("13900000005", "new123");
        assertEquals("新人", BaseDataHelper.getUserInfo().getUserName());
    }
}
