/*
 * Plays group creation, invitation, search and joining, member cards, leaving, dissolving and
 * group notices through the app's screens. OtherApp.im calls made with lina's session act for the
 * other member, and her poll, members and card replies show what reached her side. Each group name
 * gets a System.nanoTime() suffix, so rows from earlier runs still on the server never match.
 * Screens are chained by building whichever activity the last tap started, and tearDown clears the
 * chatting id and uninitialises the SDK.
 */
package com.bravivo.zhanglu.ui.im;

import static com.bravivo.zhanglu.ui.im.ChatTest.ADMIN;
import static com.bravivo.zhanglu.ui.im.ChatTest.LINA;
import static com.bravivo.zhanglu.ui.im.ChatTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.OtherApp;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.Screens;
import com.bravivo.zhanglu.ecsdk.storage.GroupNoticeDaoHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMConversationSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMMessageSqlHelper;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.BaseDataUtil;
import com.yuntongxun.ecsdk.ECDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Groups and group notices; lina's app is played through the IM stand-in. Group names are new each run. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    @After
    public void tearDown() {
        // Clears the chatting id that an opened chat stores, so that none carries over to the next
        // test in the same process.
        BaseDataUtil.putChattingId(null);
        ECDevice.unInitial();
    }

    @Test
    public void createInviteChatWithEveryMemberAndDissolve() throws Exception {
        // lina's session string is what every later OtherApp.im call for her sends.
        String lina = OtherApp.imLogin(LINA).getString("session");
        MainActivity main = ChatTest.signInToMain();
        RecyclerView contacts = main.findViewById(R.id.recycler_contacts);
        // Waits for the list to bind its header before the group entry can be tapped.
        Await.until(() -> contacts.findViewById(R.id.mGroupContainer) != null);
        contacts.findViewById(R.id.mGroupContainer).performClick();
        MyGroupActivity groups = build(MyGroupActivity.class);
        shadowOf(groups).clickMenuItem(R.id.action_create);
        CreateGroupActivity create = build(CreateGroupActivity.class);
        String name = "巡查" + System.nanoTime();
        ((EditText) create.findViewById(R.id.mGroupNameEt)).setText(name);
        ((EditText) create.findViewById(R.id.mGroupNoticeEt)).setText("八点集合");
        // Each picker opens a list, and pick(1) takes its second entry; the group/own check
        // further down shows these two picks reach the server as NEED_AUTH and NORMAL.
        create.findViewById(R.id.mGroupTypeTv).performClick();
        Screens.pick(1);
        create.findViewById(R.id.mGroupPermissionTv).performClick();
        Screens.pick(1);
        create.findViewById(R.id.mConfirmTv).performClick();
        InviteGroupContactActivity invite = build(InviteGroupContactActivity.class);
        // The group id comes from the server on creation and is handed to the invite screen; every
        // later check uses it.
        String gid = invite.getIntent().getStringExtra("groupId");
        RecyclerView people = invite.findViewById(R.id.mContactRcv);
        Await.until(() -> Screens.row(people, R.id.mNickNameTv, "李娜") != null);
        ((CheckBox) Screens.row(people, R.id.mNickNameTv, "李娜").findViewById(R.id.mCheckBox)).performClick();
        invite.findViewById(R.id.mConfirmTv).performClick();
        Await.until(invite::isFinishing);
        String own = OtherApp.im(lina, "group/own").toJSONString();
        assertTrue(own.contains(gid) && own.contains("NEED_AUTH") && own.contains("NORMAL") && own.contains("八点集合"));

        // Tab 0 of a fresh MyGroupActivity lists the groups this account created.
        RecyclerView created = tab(Robolectric.buildActivity(MyGroupActivity.class).setup().get(), 0);
        Await.until(() -> Screens.row(created, R.id.mGroupNameTv, name) != null);
        Screens.row(created, R.id.mGroupNameTv, name).performClick();
        ChattingActivity chat = build(ChattingActivity.class);
        ((EditText) chat.findViewById(R.id.et_message)).setText("集合");
        chat.findViewById(R.id.tv_send).performClick();
        // The message has to reach lina's poll before her reply is sent into the group, and the
        // reply then shows as a row from the other side.
        Await.until(() -> OtherApp.im(lina, "poll").toJSONString().contains("集合"));
        OtherApp.imText(lina, gid, "收到");
        RecyclerView messages = chat.findViewById(R.id.recycler_chat);
        Await.until(() -> Screens.row(messages, R.id.tv_chat_from, "收到") != null);

        chat.findViewById(R.id.mChattingDetailImg).performClick();
        GroupHomepageActivity home = build(GroupHomepageActivity.class);
        // The delete button is shown only once the screen knows this account owns the group, so
        // the test waits for it.
        Await.until(() -> home.findViewById(R.id.mTvDeleteGroup).getVisibility() == View.VISIBLE);
        assertTrue(IMConversationSqlHelper.hasSession(gid));
        home.findViewById(R.id.mTvDeleteGroup).performClick();
        Screens.confirm();
        Await.until(home::isFinishing);
        // Dissolving removes the group, its conversation and its messages from the local stores,
        // and lina's poll receives a DISMISS.
        assertNull(IMGroupSqlHelper.queryGroup(gid));
        assertFalse(IMConversationSqlHelper.hasSession(gid));
        assertTrue(IMMessageSqlHelper.queryMessageBySession(gid).isEmpty());
        assertTrue(OtherApp.im(lina, "poll").toJSONString().contains("DISMISS"));

        String other = "巡查" + System.nanoTime();
        // The second group is created straight on the server with the app's own SDK session, read
        // from ECDevice's static field, so it counts as created by admin without going through the
        // screens.
        create(ReflectionHelpers.getStaticField(ECDevice.class, "session"), other, "AUTO_JOIN");
        RecyclerView listed = tab(Robolectric.buildActivity(MyGroupActivity.class).setup().get(), 0);
        Await.until(() -> Screens.row(listed, R.id.mGroupNameTv, other) != null);
        // A long press on a created group's row, once confirmed, dissolves it too and the row
        // leaves the list.
        Screens.row(listed, R.id.mGroupNameTv, other).performLongClick();
        Screens.confirm();
        Await.until(() -> Screens.row(listed, R.id.mGroupNameTv, other) == null);
    }

    @Test
    public void searchByNameOrIdJoinsAFreeGroupAtOnceAndAsksTheOwnerOfAnother() throws Exception {
        String lina = OtherApp.imLogin(LINA).getString("session");
        String free = "free" + System.nanoTime();
        // lina owns both groups: the AUTO_JOIN one takes anyone at once, and the NEED_AUTH one
        // needs its owner's approval.
        String freeId = create(lina, free, "AUTO_JOIN"), authId = create(lina, "auth" + System.nanoTime(), "NEED_AUTH");
        ChatTest.signInToMain();
        MyGroupActivity groups = Robolectric.buildActivity(MyGroupActivity.class).setup().get();

        // Search type 1 finds by name; type 0, used below, finds by id.
        ActivityController<GroupDetailActivity> freeDetail = find(groups, 1, free);
        GroupDetailActivity detail = freeDetail.get();
        // Not yet a member, so the button offers to apply.
        assertEquals("申请加入", text(detail.findViewById(android.R.id.content), R.id.mSendTv));
        detail.findViewById(R.id.mSendTv).performClick();
        Screens.confirm();
        // The AUTO_JOIN group lets the account in at once: the chat opens and the local store
        // marks it as joined.
        assertEquals(freeId, Screens.started(ChattingActivity.class).getStringExtra("contactsId"));
        assertTrue(IMGroupSqlHelper.isJoin(freeId));
        freeDetail.pause().stop().destroy(); // the user goes back to search again

        detail = find(groups, 0, authId).get();
        detail.findViewById(R.id.mSendTv).performClick();
        Screens.confirm();
        // For the NEED_AUTH group only an application goes out: the account is not joined locally,
        // not a member on the server, and lina's poll holds JOIN and PROPOSE notices.
        Await.until(() -> "申请已发送，请等待群主审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(IMGroupSqlHelper.isJoin(authId));
        assertFalse(OtherApp.im(lina, "group/members", "groupId", authId).toJSONString().contains(ADMIN));
        String notices = OtherApp.im(lina, "poll").getJSONArray("notices").toJSONString();
        assertTrue(notices.contains("\"JOIN\"") && notices.contains("\"PROPOSE\""));
    }

    @Test
    public void aMemberSeesTheMembersSetsACardAndLeaves() throws Exception {
        String lina = OtherApp.imLogin(LINA).getString("session");
        String name = "home" + System.nanoTime(), gid = create(lina, name, "AUTO_JOIN");
        // lina adds admin into the group on the server before sign-in, so the group is already on
        // the joined tab.
        OtherApp.im(lina, "group/invite", "groupId", gid, "members", ADMIN, "reason", "");
        ChatTest.signInToMain();
        // Tab 1 lists the groups this account joined.
        RecyclerView joined = tab(Robolectric.buildActivity(MyGroupActivity.class).setup().get(), 1);
        Await.until(() -> Screens.row(joined, R.id.mGroupNameTv, name) != null);
        Screens.row(joined, R.id.mGroupNameTv, name).performClick();
        build(ChattingActivity.class).findViewById(R.id.mChattingDetailImg).performClick();
        GroupHomepageActivity home = build(GroupHomepageActivity.class);
        View page = home.findViewById(android.R.id.content);
        // Two members: lina and admin.
        Await.until(() -> "群成员(2)".equals(text(page, R.id.mGroupFriendCount)));
        // A member who does not own the group can quit but cannot delete it.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mTvQuitGroup).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mTvDeleteGroup).getVisibility());

        home.findViewById(R.id.mLayoutSetMember).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("小张");
        Screens.confirm();
        Await.until(() -> "修改群名片成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new card is checked from lina's side on the server.
        assertTrue(OtherApp.im(lina, "group/card", "groupId", gid, "member", ADMIN).toJSONString().contains("小张"));

        home.findViewById(R.id.mTvQuitGroup).performClick();
        Screens.confirm();
        // After quitting, the group leaves the local store and the server's member list.
        Await.until(() -> IMGroupSqlHelper.queryGroup(gid) == null);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(OtherApp.im(lina, "group/members", "groupId", gid).toJSONString().contains(ADMIN));
    }

    @Test
    public void groupNoticesGatherInTheSystemConversationUntilCleared() throws Exception {
        MainActivity main = ChatTest.signInToMain();
        String lina = OtherApp.imLogin(LINA).getString("session");
        String name = "notice" + System.nanoTime();
        // The invite into a new group is what makes a group notice for this account.
        OtherApp.im(lina, "group/invite", "groupId", create(lina, name, "AUTO_JOIN"), "members", ADMIN, "reason", "");
        RecyclerView conversations = main.findViewById(R.id.recycler_message);
        // Group notices gather under a single conversation row named 系统通知.
        Await.until(() -> Screens.row(conversations, R.id.mTvNickName, "系统通知") != null);
        Screens.row(conversations, R.id.mTvNickName, "系统通知").performClick();
        GroupNoticeListActivity notices = build(GroupNoticeListActivity.class);
        RecyclerView list = notices.findViewById(R.id.recycler_common);
        // The notice text includes the group name, so only this run's notice matches.
        Await.until(() -> Screens.row(list, R.id.mTvContent, "李娜邀请您加入了群组" + name) != null);
        // tv_ok clears every stored notice and closes the screen, after which the system
        // conversation leaves the list.
        notices.findViewById(R.id.tv_ok).performClick();
        assertTrue(notices.isFinishing());
        assertTrue(GroupNoticeDaoHelper.queryGroupNoticeList().isEmpty());
        Await.until(() -> Screens.row(conversations, R.id.mTvNickName, "系统通知") == null);
    }

    /**
     * Uses the intent the app started for that class, so the screen gets the same extras.
     */
    private static <T extends Activity> T build(Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, Screens.started(screen)).setup().get();
    }

    /** The list of MyGroupActivity's tab: 0 created, 1 joined. */
    private static RecyclerView tab(MyGroupActivity groups, int index) {
        // Both tabs use the same RecyclerView id, so the fragment's index picks the tab.
        Fragment f = groups.getSupportFragmentManager().getFragments().get(index);
        return f.getView().findViewById(R.id.mJoinGroupRcv);
    }

    /**
     * Returns the controller and not the activity, so the caller can take the detail screen down
     * before searching again.
     */
    private static ActivityController<GroupDetailActivity> find(MyGroupActivity groups, int searchType, String words) throws Exception {
        shadowOf(groups).clickMenuItem(R.id.action_search);
        Screens.pick(searchType);
        SearchGroupActivity search = build(SearchGroupActivity.class);
        ((EditText) search.findViewById(R.id.mSearchGroupEdit)).setText(words);
        RecyclerView list = search.findViewById(R.id.mGroupRcv);
        Await.until(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return Robolectric.buildActivity(GroupDetailActivity.class, Screens.started(GroupDetailActivity.class)).setup();
    }

    private static String create(String session, String name, String permission) throws Exception {
        // The group JSON is built by concatenation, so a name or permission holding a quote would
        // break it; the names used here are letters and digits.
        return OtherApp.im(session, "group/create", "group", "{\"name\":\"" + name + "\",\"permission\":\"" + permission + "\"}")
                .getJSONObject("group").getString("groupId");
    }
}
