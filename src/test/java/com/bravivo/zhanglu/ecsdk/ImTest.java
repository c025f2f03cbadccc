package com.bravivo.zhanglu.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.ecsdk.entity.MessageColumn;
import com.bravivo.zhanglu.ecsdk.storage.GroupNoticeDaoHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMConversationSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMMessageSqlHelper;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.utils.SPUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECDevice.ECConnectState;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app (lina) against another user (zhoumin), whose device is driven through stubs/server's /im/ endpoints. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {
    private static final String ME = "13800000003", OTHER = "13800000002";

    @After
    public void tearDown() {
        ECDevice.unInitial();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The app's IM login as it follows GetUserInfo. */
    private static void connect() throws Exception {
        String user = "{\"MobilePhone\":\"" + ME + "\",\"UserName\":\"李娜\"}";
        BaseDataHelper.insertUserInfo(user);
        SPUtil.putString(AppContext.getAppContext(), "spUserInfo", user);
        SDKCoreHelper.initSDK(AppContext.getAppContext(), ECInitParams.LoginMode.FORCE_LOGIN);
        Await.until(() -> SDKCoreHelper.getECConnectState() == ECConnectState.CONNECT_SUCCESS);
    }

    private static String otherLogin() throws Exception {
        return Await.post("im/login", "userid", OTHER).getString("session");
    }

    private static void otherSends(String session, String to, String text) throws Exception {
        Await.post("im/send", "session", session, "msg", "{\"to\":\"" + to + "\",\"type\":\"TXT\",\"body\":{\"message\":\"" + text + "\"}}");
    }

    private static JSONObject otherPolls(String session) throws Exception {
        return Await.post("im/poll", "session", session).getJSONArray("messages").getJSONObject(0);
    }

    private static void send(String to, String text) {
        ECMessage m = ECMessage.createECMessage(ECMessage.Type.TXT);
        m.setFrom(ME);
        m.setTo(to);
        m.setSessionId(to);
        m.setBody(new ECTextMessageBody(text));
        IMChattingHelper.sendMessage(m);
    }

    private static List<MessageColumn> stored(String session) {
        return IMMessageSqlHelper.queryMessageBySession(session);
    }

    @Test
    public void textIsStoredAsSentArrivesForTheOtherAndTheReplyIsStoredUnread() throws Exception {
        String other = otherLogin();
        connect();
        send(OTHER, "hello");
        assertEquals(ECMessage.Direction.SEND.ordinal(), stored(OTHER).get(0).getBoxType());
        Await.until(() -> stored(OTHER).get(0).getSendState() == ECMessage.MessageStatus.SUCCESS.ordinal());
        JSONObject got = otherPolls(other);
        assertEquals(ME, got.getString("from"));
        assertEquals("hello", got.getJSONObject("body").getString("message"));

        otherSends(other, ME, "hi");
        Await.until(() -> stored(OTHER).size() == 2);
        assertEquals(ECMessage.Direction.RECEIVE.ordinal(), stored(OTHER).get(1).getBoxType());
        assertEquals("hi", stored(OTHER).get(1).getText());
        assertEquals(1, IMConversationSqlHelper.queryUnreadCount(OTHER));
    }

    @Test
    public void aMessageToAUserNotConnectedArrivesAtTheirNextLogin() throws Exception {
        otherSends(otherLogin(), ME, "while away");
        connect();
        Await.until(() -> stored(OTHER).size() == 1);
        assertEquals("while away", stored(OTHER).get(0).getText());
        assertEquals(1, IMConversationSqlHelper.queryAllUnreadCount());
    }

    @Test
    public void aSecondLoginOfTheSameUserKicksTheFirstOff() throws Exception {
        connect();
        Await.post("im/login", "userid", ME);
        Await.until(SDKCoreHelper::isKickOff);
        assertEquals(ECConnectState.CONNECT_FAILED, SDKCoreHelper.getECConnectState());
    }

    @Test
    public void aGroupCreatedByOneAndJoinedByTheOtherDeliversToBothAndItsNoticeIsStored() throws Exception {
        String other = otherLogin();
        connect();
        ECGroup group = new ECGroup();
        group.setName("路政群");
        group.setPermission(ECGroup.Permission.AUTO_JOIN);
        String[] id = new String[1];
        SDKCoreHelper.getECGroupManager().createGroup(group, (error, created) -> id[0] = created.getGroupId());
        Await.until(() -> id[0] != null);
        assertEquals(200, Await.post("im/group/join", "session", other, "groupId", id[0]).getIntValue("code"));
        Await.until(() -> GroupNoticeDaoHelper.queryGroupNoticeList().size() == 1);
        assertTrue(GroupNoticeDaoHelper.queryGroupNoticeList().get(0).getContent().contains("加入了群组路政群"));

        send(id[0], "to all");
        otherSends(other, id[0], "me too");
        Await.until(() -> stored(id[0]).size() == 2 && stored(id[0]).get(0).getSendState() == ECMessage.MessageStatus.SUCCESS.ordinal());
        assertEquals("me too", stored(id[0]).get(1).getText());
        assertEquals("to all", otherPolls(other).getJSONObject("body").getString("message"));
    }
}
