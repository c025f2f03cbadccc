/*
 * Plays the contacts tab, people search, friend requests and their answers through the app's
 * screens, while calls made with the zhoumin token act for the other side on the server. Before
 * each test the two accounts are made not friends, so every test starts from the same state. Some
 * tests start the push service so that changes made on the server reach the open screens, and
 * tearDown stops it and uninitialises the IM SDK. Each result is checked in three places: the
 * views, the local SQL helpers and the server's own lists as zhoumin sees them.
 */
package com.bravivo.zhanglu.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.OtherApp;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.Screens;
import com.bravivo.zhanglu.ecsdk.storage.ContactsRequestSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.yuntongxun.ecsdk.ECDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The contacts tab, finding people, friend requests and their answers; zhoumin's app is played through the server. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * The mobile numbers by which the server names the two accounts; ADMIN is the account signed
     * in on this app, and ZHOUMIN is the one the zhoumin token acts for.
     */
    private static final String ADMIN = "13800000001", ZHOUMIN = "13800000002";
    /**
     * Token from signing in as zhoumin, taken again before each test and sent with every server
     * call made for the other side.
     */
    private String zhoumin;
    /**
     * Set only by the tests that start the push; JUnit makes a fresh instance per test, so in the
     * other tests it is still null when tearDown passes it to stopPush.
     */
    private Service push;

    @Before
    public void notFriends() throws Exception {
        zhoumin = OtherApp.token("zhoumin", "zm123456");
        // The reply is ignored on purpose: when the two are already not friends the server answers
        // with State 0 (as aRemovalByTheOtherSideArrivesThroughThePush shows), and the test must
        // still go on.
        OtherApp.imData(zhoumin, "DeleteContactsByMobileNo", "ContactMobileNo", ADMIN);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including those that never started the push, so stopPush may
        // receive null here.
        OtherApp.stopPush(push);
        ECDevice.unInitial();
    }

    @Test
    public void contactsTabListsFriendsOpensTheirScreensAndRemovesOne() throws Exception {
        // Befriending on the server before sign-in means the contacts list loaded at sign-in
        // already holds ZHOUMIN.
        befriend();
        MainActivity main = ChatTest.signInToMain();
        RecyclerView list = main.findViewById(R.id.recycler_contacts);
        // Waits for both rows, because the list fills asynchronously; 李娜 is a friend the admin
        // account already has, which is why the local store then holds exactly two contacts.
        Await.until(() -> row(list, "周敏") != null && row(list, "李娜") != null);
        assertEquals(2, IMContactsSqlHelper.queryContactsList().size());
        // Both header entries sit inside the RecyclerView, so they are found through the list and
        // not through the activity.
        list.findViewById(R.id.mFriendContainer).performClick();
        Screens.started(NewFriendActivity.class);
        list.findViewById(R.id.mGroupContainer).performClick();
        Screens.started(MyGroupActivity.class);
        row(list, "周敏").performClick();
        // A tap on a friend's row opens the chat with that friend's number as the "contactsId"
        // extra.
        assertEquals(ZHOUMIN, Screens.started(ChattingActivity.class).getStringExtra("contactsId"));

        // The removal is two-sided: after the confirm the row goes, the local store drops the
        // contact and the server no longer lists ADMIN among zhoumin's contacts.
        row(list, "周敏").performLongClick();
        Screens.confirm();
        Await.until(() -> row(list, "周敏") == null);
        assertFalse(IMContactsSqlHelper.hasContacts(ZHOUMIN));
        assertFalse(OtherApp.imData(zhoumin, "GetContactsList").contains(ADMIN));
    }

    @Test
    public void aRemovalByTheOtherSideArrivesThroughThePush() throws Exception {
        befriend();
        MainActivity main = ChatTest.signInToMain();
        // The push starts after sign-in, so only changes made from here on can reach the list
        // through it.
        push = OtherApp.startPush(main);
        RecyclerView list = main.findViewById(R.id.recycler_contacts);
        Await.until(() -> row(list, "周敏") != null);
        // State 1 means the server carried out the removal; the row can only disappear through the
        // push, because this app made no call of its own.
        assertEquals(1, state(OtherApp.imData(zhoumin, "DeleteContactsByMobileNo", "ContactMobileNo", ADMIN)));
        Await.until(() -> row(list, "周敏") == null);
        assertFalse(IMContactsSqlHelper.hasContacts(ZHOUMIN));
        // only a friend can be removed
        assertEquals(0, state(OtherApp.imData(zhoumin, "DeleteContactsByMobileNo", "ContactMobileNo", ADMIN)));
    }

    @Test
    public void findAPersonByNameOrPhoneAndAskThemToBeFriends() throws Exception {
        // Signs in without MainActivity, so no contacts list or push is running in this test.
        Await.signIn("admin", "admin123");
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        // A pending unread request count is stored first; by the time the add screen has been set
        // up it reads 0.
        ContactsRequestSqlHelper.insertOrReplaceRequestCount(ZHOUMIN, false);
        shadowOf(requests).clickMenuItem(R.id.action_add);
        AddNewFriendActivity add = Robolectric.buildActivity(AddNewFriendActivity.class, Screens.started(AddNewFriendActivity.class)).setup().get();
        assertEquals(0, ContactsRequestSqlHelper.queryRequestCount());

        // A search that matches no one shows the no-friend view and starts no screen.
        search(add, "无此人");
        Await.until(() -> add.findViewById(R.id.mTvNoFriend).getVisibility() == View.VISIBLE);
        // A single match opens the contact's homepage; because ZHOUMIN is not yet a friend, its
        // button offers to add.
        ContactHomePageActivity page = open(add, "周敏");
        assertEquals("13800000002", text(page, R.id.mPhoneTv));
        assertEquals("添加好友", text(page, R.id.mAddFriendTv));
        page.findViewById(R.id.mAddFriendTv).performClick();
        Screens.confirm();
        Await.until(() -> "发送好友请求成功".equals(ShadowToast.getTextOfLatestToast()));
        // The request is checked on the server, in zhoumin's own request list.
        assertTrue(OtherApp.imData(zhoumin, "GetContactsRequestList").contains(ADMIN));

        // The third number belongs to 李娜, who is already a friend, so the same button opens the
        // chat with her.
        ContactHomePageActivity friend = open(add, "13800000003");
        assertEquals("李娜", text(friend, R.id.mUserNameTv));
        friend.findViewById(R.id.mAddFriendTv).performClick();
        assertEquals("13800000003", Screens.started(ChattingActivity.class).getStringExtra("contactsId"));
    }

    @Test
    public void aRequestArrivesThroughThePushAndIsAccepted() throws Exception {
        MainActivity main = ChatTest.signInToMain();
        push = OtherApp.startPush(main);
        // The request comes from zhoumin's side on the server and reaches this app only through
        // the push.
        OtherApp.imData(zhoumin, "SendContactsRequest", "ContactMobileNo", ADMIN, "RequestContent", "我是周敏");
        TextView count = main.findViewById(R.id.mTvUnreadCount);
        Await.until(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());
        // Reads the second child of the second tab of the bottom bar, so the badge on the tab must
        // also show 1.
        assertEquals("1", ((TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(1)).getChildAt(1)).getText().toString());
        assertEquals("我是周敏", ContactsRequestSqlHelper.queryContactsRequest(ZHOUMIN).getContent());

        // The requests screen is built from the notification's content intent, which checks that
        // the notification leads there.
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class,
                shadowOf(notification().contentIntent).getSavedIntent()).setup().get();
        RecyclerView list = requests.findViewById(R.id.mFriendRcv);
        Await.until(() -> row(list, "周敏") != null);
        // Accepting opens the requester's homepage, makes the pair friends in the local store and
        // on the server, and brings the unread count back to 0.
        row(list, "周敏").findViewById(R.id.tv_confirm).performClick();
        assertEquals(ZHOUMIN, Screens.started(ContactHomePageActivity.class).getStringExtra("contactsId"));
        assertTrue(IMContactsSqlHelper.hasContacts(ZHOUMIN));
        assertTrue(OtherApp.imData(zhoumin, "GetContactsList").contains(ADMIN));
        assertEquals(0, ContactsRequestSqlHelper.queryRequestCount());
    }

    @Test
    public void anAnswerReachesTheRequesterThroughThePush() throws Exception {
        MainActivity main = ChatTest.signInToMain();
        push = OtherApp.startPush(main);
        // A second token for admin lets the request be sent from the server side, so this app
        // learns of the answer only through the push.
        String admin = OtherApp.token("admin", "admin123");
        OtherApp.imData(admin, "SendContactsRequest", "ContactMobileNo", ZHOUMIN, "RequestContent", "hi");
        // only the one asked answers, and only once
        assertEquals(0, state(OtherApp.imData(admin, "AddContactsByMobileNo", "ContactMobileNo", ZHOUMIN, "NickName", "")));
        // State 1 is the accept by the side that was asked; sending the same accept again gives 0.
        assertEquals(1, state(OtherApp.imData(zhoumin, "AddContactsByMobileNo", "ContactMobileNo", ADMIN, "NickName", "")));
        assertEquals(0, state(OtherApp.imData(zhoumin, "AddContactsByMobileNo", "ContactMobileNo", ADMIN, "NickName", "")));
        RecyclerView list = main.findViewById(R.id.recycler_contacts);
        Await.until(() -> row(list, "周敏") != null);
        assertTrue(IMContactsSqlHelper.hasContacts(ZHOUMIN));
        // The answer's notification opens with the accepter's number as "contactsId".
        assertEquals(ZHOUMIN, shadowOf(notification().contentIntent).getSavedIntent().getStringExtra("contactsId"));
    }

    @Test
    public void aPageThatFoundNoOneBearsATapAndAContactsChange() throws Exception {
        MainActivity main = ChatTest.signInToMain();
        push = OtherApp.startPush(main);
        // A homepage for a number that no account has, kept as a controller so that it can be torn
        // down at the end.
        ActivityController<ContactHomePageActivity> screen = Robolectric.buildActivity(ContactHomePageActivity.class,
                new Intent(main, ContactHomePageActivity.class).putExtra("contactsId", "13900000000")).setup();
        ContactHomePageActivity page = screen.get();
        Await.until(() -> "无此联系人".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the button on a page that found no one must not fail.
        page.findViewById(R.id.mAddFriendTv).performClick();
        befriend(); // the answer reaches this app through the push and changes its contacts
        RecyclerView list = main.findViewById(R.id.recycler_contacts);
        Await.until(() -> row(list, "周敏") != null);
        // The page stays open through the contacts change that the push brought in, and its button
        // keeps the add label.
        assertEquals("添加好友", text(page, R.id.mAddFriendTv));
        // Taken through pause, stop and destroy while the push is still running, so its teardown
        // is also exercised.
        screen.pause().stop().destroy();
    }

    /**
     * The request has to come from admin and the accept from zhoumin: the server only takes an
     * accept from the side that was asked.
     */
    private void befriend() throws Exception {
        OtherApp.imData(OtherApp.token("admin", "admin123"), "SendContactsRequest", "ContactMobileNo", ZHOUMIN, "RequestContent", "");
        OtherApp.imData(zhoumin, "AddContactsByMobileNo", "ContactMobileNo", ADMIN, "NickName", "");
    }

    /**
     * fastjson's getIntValue gives 0 when "State" is missing, so a reply without it reads the same
     * as a refusal.
     */
    private static int state(String editedResult) {
        return JSON.parseObject(editedResult).getIntValue("State");
    }

    /**
     * Gives null when nothing has been posted under that id.
     */
    private static Notification notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(10086);
    }

    /**
     * Typing alone starts no search; the tap on the search container sends the words.
     */
    private static void search(AddNewFriendActivity add, String words) {
        ((EditText) add.findViewById(R.id.et_search_friend)).setText(words);
        add.findViewById(R.id.mSearchContainer).performClick();
    }

    /**
     * Builds the homepage from the intent that the search started, so the screen receives the same
     * extras the app passed.
     */
    private static ContactHomePageActivity open(AddNewFriendActivity add, String words) throws Exception {
        search(add, words);
        return Robolectric.buildActivity(ContactHomePageActivity.class, Screens.started(ContactHomePageActivity.class)).setup().get();
    }

    /**
     * Reads a TextView's text as a string; the id must belong to a TextView or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks for the row whose nickname view shows exactly this name; the tests expect null when no
     * row matches.
     */
    private static View row(RecyclerView list, String name) {
        return Screens.row(list, R.id.tv_nickname, name);
    }
}
