package com.bravivo.zhanglu.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.OtherApp;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.Screens;
import com.bravivo.zhanglu.ecsdk.NotificationHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMConversationSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMMessageSqlHelper;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.BaseDataUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Conversations and messages between admin (the app) and the seed users, played through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    static final String ADMIN = "13800000001", ZHOUMIN = "13800000002", LINA = "13800000003";

    @Before
    public void freshNotifications() {
        // NotificationHelper keeps the context of the first app it served
        ReflectionHelpers.setStaticField(NotificationHelper.class, "mInstance", null);
    }

    @After
    public void tearDown() {
        BaseDataUtil.putChattingId(null); // as when the chat a test left open is closed
        ECDevice.unInitial();
    }

    @Test
    public void aMessageShowsAtOnceAsSendingTurnsSentAndStaysInTheHistory() throws Exception {
        MainActivity main = signInToMain();
        RecyclerView contacts = main.findViewById(R.id.recycler_contacts);
        Await.until(() -> Screens.row(contacts, R.id.tv_nickname, "李娜") != null);
        Screens.row(contacts, R.id.tv_nickname, "李娜").performClick();
        Intent open = Screens.started(ChattingActivity.class);
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, open).setup().get();
        chat.findViewById(R.id.tv_send).performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        Await.until(() -> true);

        ((EditText) chat.findViewById(R.id.et_message)).setText("你好");
        chat.findViewById(R.id.tv_send).performClick();
        RecyclerView list = chat.findViewById(R.id.recycler_chat);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message)).getText().toString());
        assertEquals(ECMessage.MessageStatus.SENDING.ordinal(), IMMessageSqlHelper.queryMessageBySession(LINA).get(0).getSendState());
        Await.until(() -> IMMessageSqlHelper.queryMessageBySession(LINA).get(0).getSendState() == ECMessage.MessageStatus.SUCCESS.ordinal()
                && Screens.row(list, R.id.tv_chat_to, "你好") != null
                && Screens.row(list, R.id.tv_chat_to, "你好").findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
        assertEquals("你好", IMConversationSqlHelper.queryConversation(LINA).getMsgText());
        assertTrue(OtherApp.imLogin(LINA).getJSONArray("messages").toJSONString().contains("你好"));

        RecyclerView again = Robolectric.buildActivity(ChattingActivity.class, open).setup().get().findViewById(R.id.recycler_chat);
        Await.until(() -> Screens.row(again, R.id.tv_chat_to, "你好") != null);
    }

    @Test
    public void receivedMessagesFillTheConversationsTabOrTheOpenChat() throws Exception {
        MainActivity main = signInToMain();
        RecyclerView conversations = main.findViewById(R.id.recycler_message);
        String lina = OtherApp.imLogin(LINA).getString("session");
        OtherApp.imText(lina, ADMIN, "在吗");
        Await.until(() -> Screens.row(conversations, R.id.mTvLastMsg, "在吗") != null);
        OtherApp.imText(OtherApp.imLogin(ZHOUMIN).getString("session"), ADMIN, "开会了");
        Await.until(() -> Screens.row(conversations, R.id.mTvLastMsg, "开会了") != null);
        assertEquals("周敏", text(conversations.getChildAt(1), R.id.mTvNickName));
        assertEquals("李娜", text(conversations.getChildAt(2), R.id.mTvNickName));
        assertEquals("1", text(Screens.row(conversations, R.id.mTvLastMsg, "在吗"), R.id.mTvUnreadCount));
        assertEquals("2", text(((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(0), 0));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(nm).getAllNotifications().size());

        Screens.row(conversations, R.id.mTvLastMsg, "在吗").performClick();
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, Screens.started(ChattingActivity.class)).setup().get();
        assertEquals(0, IMConversationSqlHelper.queryUnreadCount(LINA));
        OtherApp.imText(lina, ADMIN, "还在");
        RecyclerView list = chat.findViewById(R.id.recycler_chat);
        Await.until(() -> Screens.row(list, R.id.tv_chat_from, "还在") != null);
        assertEquals(0, IMConversationSqlHelper.queryUnreadCount(LINA));

        Screens.row(conversations, R.id.mTvLastMsg, "开会了").performLongClick();
        Screens.confirm();
        Await.until(() -> Screens.row(conversations, R.id.mTvLastMsg, "开会了") == null);
        assertFalse(IMConversationSqlHelper.hasSession(ZHOUMIN));
    }

    @Test
    public void aChatUnderAnotherKeepsToItsOwnMessagesWhenTheOtherSends() throws Exception {
        MainActivity main = signInToMain();
        Await.until(() -> IMContactsSqlHelper.hasContacts(LINA));
        ChattingActivity under = Robolectric.buildActivity(ChattingActivity.class,
                new Intent(main, ChattingActivity.class).putExtra("contactsId", ZHOUMIN)).setup().pause().stop().get();
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class,
                new Intent(main, ChattingActivity.class).putExtra("contactsId", LINA)).setup().get();
        ((EditText) chat.findViewById(R.id.et_message)).setText("在忙吗");
        chat.findViewById(R.id.tv_send).performClick();
        RecyclerView list = chat.findViewById(R.id.recycler_chat);
        Await.until(() -> Screens.row(list, R.id.tv_chat_to, "在忙吗") != null
                && Screens.row(list, R.id.tv_chat_to, "在忙吗").findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) under.findViewById(R.id.recycler_chat)).getAdapter().getItemCount());
        OtherApp.imLogin(LINA); // her device takes the message (ImTest signs in as her)
    }

    @Test
    public void theBannerShowsWhileTheImConnectionIsLost() throws Exception {
        MainActivity main = signInToMain();
        View banner = (View) main.findViewById(R.id.tv_net_warn).getParent();
        Await.until(() -> banner.getVisibility() == View.GONE);
        OtherApp.imLogin(ADMIN); // the same account signs in on another device
        Await.until(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("无法连接服务器", text(banner, R.id.tv_net_warn));
        Await.signIn("admin", "admin123");
        Await.until(() -> banner.getVisibility() == View.GONE);
    }

    /**
     * Signs in and opens the home screen, which logs in to IM a second time; waits for that login's
     * answer, as IM calls made before it are refused as not logged in.
     */
    static MainActivity signInToMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Await.signIn("admin", "admin123")).setup().get();
        Await.until(() -> ReflectionHelpers.getStaticField(ECDevice.class, "session") != null);
        return main;
    }

    /** The text of the view id in the row (0: the row's second child, a badge). */
    static String text(View row, int id) {
        View v = id == 0 ? ((ViewGroup) row).getChildAt(1) : row.findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
