/*
 * Exercises LoginActivity against the server. It covers a password sign-in that stores the token,
 * rights and user and remembers the account, a refused password, a sign-in by phone and SMS code,
 * and a registration through LoginMoreActivity followed by a sign-in with the new account. Each
 * test builds its screens with Robolectric, types with type and taps with click, which runs the
 * main looper before the tap. smsCode fetches a code from the server for a phone once the screen
 * has asked for one.
 */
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @After
    public void tearDown() {
        // A successful sign-in may initialise ECDevice, so it is released after every test.
        ECDevice.unInitial();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, after the frames that pass between taps (butterknife ignores a tap until the last one's frame has run). */
    private static void click(Activity a, int id) {
        // Idling first lets the previous tap's frame run. The first tap on a fresh screen can skip
        // this, as the wrong-password test does with a bare performClick.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** Asks for a code with the screen's tv_gain_verify and reads it from the phone's SMS inbox stand-in. */
    private static String smsCode(Activity a, String phone) throws Exception {
        // gain turning unclickable shows that the request for a code went out. Only then is the
        // code fetched from stub/sms by phone, as the "code" field of the answer.
        TextView gain = a.findViewById(R.id.tv_gain_verify);
        click(a, R.id.tv_gain_verify);
        Await.until(() -> !gain.isClickable());
        return Await.post("stub/sms", "phone", phone).getString("code");
    }

    @Test
    public void signInStoresTokenRightsAndUserThenOpensMainAndTheAccountIsRememberedNextTime() throws Exception {
        Await.signIn("admin", "admin123");
        assertEquals("13800000001", BaseDataHelper.getUserPhone());
        // Rights are stored as one string of codes; the trailing comma keeps a longer code that
        // merely starts with P0201 from matching.
        assertEquals(true, SPUtil.getString(AppContext.getAppContext(), "LoginActivityAllPower", "").contains("P0201,"));

        // A new login screen must come filled with the last account.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("admin", ((EditText) next.findViewById(R.id.et_account)).getText().toString());
        ((CheckBox) next.findViewById(R.id.cb_pawss)).setChecked(false);
        click(next, R.id.btn_login);
        Await.next(next, MainActivity.class);
        // The next login screen's password field is then empty.
        assertEquals("", ((EditText) Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheToastAndNoToken() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "admin");
        type(login, R.id.et_pwd, "wrong");
        // A bare performClick is enough for the first tap on a fresh screen.
        login.findViewById(R.id.btn_login).performClick();
        Await.until(() -> login.getString(R.string.toast_login_error).equals(ShadowToast.getTextOfLatestToast()));
        // The refused sign-in leaves no token behind.
        assertEquals("", SPUtil.getToken(login));
    }

    @Test
    public void signInWithPhoneAndSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // rl_more opens a dialog. Its tv_login_type switches to phone sign-in, where et_pwd takes
        // the SMS code.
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
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rl_more).performClick();
        // The dialog's tv_login starts LoginMoreActivity, which is built here from that intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        LoginMoreActivity register = Robolectric.buildActivity(LoginMoreActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.et_nick_name, "新人");
        type(register, R.id.et_phone, "13900000005");
        type(register, R.id.et_verify, smsCode(register, "13900000005"));
        type(register, R.id.et_pwd, "new123");
        type(register, R.id.et_sure_pwd, "new123");
        click(register, R.id.btn_register);
        // A successful registration finishes the screen; signing in with the account then loads
        // the nickname as the user name.
        Await.until(register::isFinishing);
        Await.signIn("13900000005", "new123");
        assertEquals("新人", BaseDataHelper.getUserInfo().getUserName());
    }
}
