/*
 * Tests the app's IM client against stubs/server's IM endpoints. The app side is logged in by
 * connect(), while the other user's device is played through Await.post to im/login and im/send.
 * The first test sends before the app connects, to check that the message is delivered late and
 * counted as unread. The second checks the notification text shown for an image message. tearDown
 * calls ECDevice.unInitial after every test, so each test's connect() starts the SDK again.
 */
package com.bravivo.zhanglu.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.ecsdk.entity.MessageColumn;
import com.bravivo.zhanglu.ecsdk.storage.IMConversationSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMMessageSqlHelper;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.utils.SPUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECDevice.ECConnectState;
import com.yuntongxun.ecsdk.ECInitParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The app (lina) against another user (zhoumin), whose device is driven through stubs/server's /im/ endpoints. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {
    /**
     * ME is the app's account and goes into the stored user record; OTHER is the sender, whose id
     * is also the session the received messages are read back under.
     */
    private static final String ME = "13800000003", OTHER = "13800000002";

    @After
    public void tearDown() {
        ECDevice.unInitial();
    }

    /** The app's IM login as it follows GetUserInfo. */
    private static void connect() throws Exception {
        // The same JSON is written both to the database and to shared preferences under
        // "spUserInfo", before initSDK logs in with FORCE_LOGIN; until() then runs the looper
        // until the state reaches CONNECT_SUCCESS, at most 20 s.
        String user = "{\"MobilePhone\":\"" + ME + "\",\"UserName\":\"李娜\"}";
        BaseDataHelper.insertUserInfo(user);
        SPUtil.putString(AppContext.getAppContext(), "spUserInfo", user);
        SDKCoreHelper.initSDK(AppContext.getAppContext(), ECInitParams.LoginMode.FORCE_LOGIN);
        Await.until(() -> SDKCoreHelper.getECConnectState() == ECConnectState.CONNECT_SUCCESS);
    }

    private static String otherLogin() throws Exception {
        // The session id returned here must be carried by every im/send call made as OTHER.
        return Await.post("im/login", "userid", OTHER).getString("session");
    }

    private static void otherSends(String session, String to, String text) throws Exception {
        // The msg field is built by string concatenation, so to and text must hold no quotes or
        // backslashes.
        Await.post("im/send", "session", session, "msg", "{\"to\":\"" + to + "\",\"type\":\"TXT\",\"body\":{\"message\":\"" + text + "\"}}");
    }

    private static List<MessageColumn> stored(String session) {
        return IMMessageSqlHelper.queryMessageBySession(session);
    }

    @Test
    public void aMessageToAUserNotConnectedArrivesAtTheirNextLogin() throws Exception {
        // The message is sent before connect(), so the app can only receive it once it logs in.
        otherSends(otherLogin(), ME, "while away");
        connect();
        // Waits for exactly one stored message; an unread count of 1 then shows that the late
        // message is counted as unread.
        Await.until(() -> stored(OTHER).size() == 1);
        assertEquals("while away", stored(OTHER).get(0).getText());
        assertEquals(1, IMConversationSqlHelper.queryAllUnreadCount());
    }

    @Test
    public void aPictureFromAnotherUserIsAnnouncedAsAPicture() throws Exception {
        ReflectionHelpers.setStaticField(NotificationHelper.class, "mInstance", null); // it keeps the first app's context
        connect();
        // An IMAGE message carries fileName and remoteUrl instead of a text body; the check below
        // expects the sender's name followed by a picture placeholder.
        Await.post("im/send", "session", otherLogin(), "msg", "{\"to\":\"" + ME + "\",\"type\":\"IMAGE\",\"body\":{\"fileName\":\"a.jpg\",\"remoteUrl\":\"http://x/a.jpg\"}}");
        NotificationManager nm = (NotificationManager) AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // String.valueOf turns a null content text into "null", which fails endsWith instead of
        // throwing.
        Await.until(() -> shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> String.valueOf(shadowOf(n).getContentText()).endsWith("周敏：[图片]")));
    }
}
