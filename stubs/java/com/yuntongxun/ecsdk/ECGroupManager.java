// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): groups, their members and member cards,
// held by the IM server. Each listener is called once, on the main thread.
package com.yuntongxun.ecsdk;

import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

public class ECGroupManager {
    public enum Target {
        ALL
    }

    /** FORCE_PULL: invited accounts become members at once (each gets an INVITE notice). */
    public enum InvitationMode {
        FORCE_PULL
    }

    public interface OnQueryOwnGroupsListener {
        void onQueryOwnGroupsComplete(ECError error, List<ECGroup> groups);
    }

    public interface OnQueryGroupMembersListener {
        void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members);
    }

    public interface OnQueryMemberCardListener {
        void onQueryMemberCardComplete(ECError error, ECGroupMember member);
    }

    public interface OnModifyMemberCardListener {
        void onModifyMemberCardComplete(ECError error, ECGroupMember member);
    }

    public interface OnCreateGroupListener {
        void onCreateGroupComplete(ECError error, ECGroup group);
    }

    public interface OnJoinGroupListener {
        void onJoinGroupComplete(ECError error, String groupId);
    }

    public interface OnSearchPublicGroupsListener {
        void onSearchPublicGroupsComplete(ECError error, List<ECGroup> groups);
    }

    public interface OnQuitGroupListener {
        void onQuitGroupComplete(ECError error, String groupId);
    }

    public interface OnDeleteGroupListener {
        void onDeleteGroupComplete(ECError error, String groupId);
    }

    public interface OnInviteJoinGroupListener {
        void onInviteJoinGroupComplete(ECError error, String groupId, String[] members);
    }

    ECGroupManager() {
    }

    /** The groups the user is a member of (owned ones too). */
    public void queryOwnGroups(Target target, final OnQueryOwnGroupsListener l) {
        ImClient.call("/group/own", (e, r) -> l.onQueryOwnGroupsComplete(e, ImClient.list(r, "groups", ECGroup.class)));
    }

    public void queryGroupMembers(String groupId, final OnQueryGroupMembersListener l) {
        ImClient.call("/group/members", (e, r) -> l.onQueryGroupMembersComplete(e, ImClient.list(r, "members", ECGroupMember.class)),
                "groupId", groupId);
    }

    public void queryMemberCard(String memberId, String groupId, final OnQueryMemberCardListener l) {
        ImClient.call("/group/card", (e, r) -> l.onQueryMemberCardComplete(e, member(r)), "groupId", groupId, "member", memberId);
    }

    /** Sets the card's display name; the user may change their own card, the owner anyone's. */
    public void modifyMemberCard(ECGroupMember card, final OnModifyMemberCardListener l) {
        ImClient.call("/group/card/set", (e, r) -> l.onModifyMemberCardComplete(e, member(r)),
                "groupId", card.getBelong(), "member", card.getVoipAccount(), "displayName", card.getDisplayName());
    }

    /** The user becomes the new group's owner; the group comes back with its id. */
    public void createGroup(ECGroup group, final OnCreateGroupListener l) {
        ImClient.call("/group/create", (e, r) -> l.onCreateGroupComplete(e, r == null ? null : ImClient.read(r.get("group"), ECGroup.class)),
                "group", ImClient.write(group));
    }

    /** AUTO_JOIN: the user joins at once; NEED_AUTH: the request (with declare) goes to the owner. */
    public void joinGroup(final String groupId, String declare, final OnJoinGroupListener l) {
        ImClient.call("/group/join", (e, r) -> l.onJoinGroupComplete(e, groupId), "groupId", groupId, "declare", declare);
    }

    /** By group id (any group), or by a part of the name (groups not PRIVATE). */
    public void searchPublicGroups(ECGroupMatch match, final OnSearchPublicGroupsListener l) {
        ImClient.call("/group/search", (e, r) -> l.onSearchPublicGroupsComplete(e, ImClient.list(r, "groups", ECGroup.class)),
                "match", ImClient.write(match));
    }

    /** A member leaves (the owner cannot: the owner dismisses). */
    public void quitGroup(final String groupId, final OnQuitGroupListener l) {
        ImClient.call("/group/quit", (e, r) -> l.onQuitGroupComplete(e, groupId), "groupId", groupId);
    }

    /** The owner dismisses the group. */
    public void deleteGroup(final String groupId, final OnDeleteGroupListener l) {
        ImClient.call("/group/delete", (e, r) -> l.onDeleteGroupComplete(e, groupId), "groupId", groupId);
    }

    /** A member adds accounts to the group; the listener gets those that were added. */
    public void inviteJoinGroup(final String groupId, String reason, String[] members, InvitationMode mode, final OnInviteJoinGroupListener l) {
        ImClient.call("/group/invite", (e, r) -> l.onInviteJoinGroupComplete(e, groupId,
                        ImClient.list(r, "members", String.class).toArray(new String[0])),
                "groupId", groupId, "reason", reason, "members", String.join(",", members));
    }

    private static ECGroupMember member(JSONObject reply) {
        return reply == null ? null : ImClient.read(reply.get("member"), ECGroupMember.class);
    }
}
