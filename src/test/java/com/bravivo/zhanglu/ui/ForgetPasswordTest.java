/*
 * Walks lina's forgotten-password flow, starting from the login screen's forget button. It
 * requests a code, reads that code back from stubs/server's record of sent texts, and submits the
 * reset form three times: first with mismatched passwords, then with a wrong code, and finally
 * correctly. It then checks that the old password is refused and the new one is accepted. Last, it
 * sets the password back to ln123456 through RequestHandler calls.
 */
package com.bravivo.zhanglu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.TokenModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.activity.LoginActivity;
import com.bravivo.zhanglu.ui.activity.LoginForgetPassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    private static final String PHONE = "13800000003";

    /**
     * Asks stubs/server's stub/sms endpoint for the code it last texted to PHONE.
     */
    private static String lastSms() throws Exception {
        return Await.post("stub/sms", "phone", PHONE).getString("code");
    }

    /**
     * done is kept apart from the token, so a refused login, which delivers null, still ends the
     * wait; the assertNull below relies on this.
     */
    private static TokenModel login(String password) throws Exception {
        TokenModel[] token = new TokenModel[1];
        boolean[] done = new boolean[1];
        RequestHandler.getInstance().login("lina", password, "1", new RequestListener<TokenModel>() {
            @Override
            public void onResponse(TokenModel result) {
                token[0] = result;
                done[0] = true;
            }
        });
        Await.until(() -> done[0]);
        return token[0];
    }

    private static void fill(LoginForgetPassActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Resets lina's password through the screen; gives the toast and whether it went back to login. */
    private static boolean reset(LoginForgetPassActivity screen, String code, String password, String confirm) throws Exception {
        fill(screen, R.id.et_verify, code);
        fill(screen, R.id.et_old_pass, password);
        fill(screen, R.id.et_sure_pass, confirm);
        // Resetting the toast record before the click makes the wait below end only on the toast
        // this submit shows.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_ok).performClick();
        Await.until(() -> ShadowToast.getLatestToast() != null);
        // A refused submit starts no screen, so getNextStartedActivity gives null and reset
        // returns false.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
    }

    @Test
    public void aTextedCodeResetsThePasswordAndWrongInputIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_forget).performClick();
        Intent forget = shadowOf(login).getNextStartedActivity();
        LoginForgetPassActivity screen = Robolectric.buildActivity(LoginForgetPassActivity.class, forget).setup().get();

        fill(screen, R.id.et_phone, PHONE);
        screen.findViewById(R.id.tv_gain_verify).performClick();
        // Waits both for a code to be on record and for the send button to become unclickable,
        // which shows the screen has handled the request.
        Await.until(() -> lastSms() != null && !screen.findViewById(R.id.tv_gain_verify).isClickable());
        String code = lastSms();

        // The two passwords differ, so the reset is refused with the mismatch toast checked next.
        assertEquals(false, reset(screen, code, "ln654321", "ln000000"));
        assertEquals("重置密码与确定密码不一致", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code that is sure to differ from the real one: if the real code is
        // "000000", "111111" is used instead.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(false, reset(screen, wrong, "ln654321", "ln654321"));
        assertEquals(true, reset(screen, code, "ln654321", "ln654321"));

        // After the reset, the old password must fail and the new one must succeed.
        assertNull(login("ln123456"));
        assertNotNull(login("ln654321"));
        // lina's password back, for the other tests
        RequestHandler.getInstance().getCreateVerificationCode(PHONE, "2", new RequestListener<EditedResultInfo>() {
        });
        // Waits until a new code differs from the first, so the restore uses the fresh code; the
        // last wait retries the login until ln123456 works again.
        Await.until(() -> !lastSms().equals(code));
        RequestHandler.getInstance().getResetPassWord(PHONE, lastSms(), "ln123456", new RequestListener<EditedResultInfo>() {
        });
        Await.until(() -> login("ln123456") != null);
    }
}
