/*
 * Wraps the SDK group manager in static helpers: listing the user's groups and a group's members,
 * reading and editing a member's group card, and copying groups and members into local SQL tables.
 * Every call first fetches the manager from SDKCoreHelper. When that is null, the call returns
 * without invoking any listener or callback. Results arrive asynchronously through SDK listeners,
 * and the card calls map them onto GroupCardCallBack's success and failure methods.
 */
package com.bravivo.zhanglu.ecsdk;

import com.bravivo.zhanglu.ecsdk.storage.IMGroupMemberSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

public class GroupHandler {

    public GroupHandler() {

    }

    /**
     * <p>
     * 个人拥有的群组，包括：<br/>
     * 1. 个人创建的群组；<br/>
     * 2. 个人管理的群组；<br/>
     * 3. 个人加入不需要验证的群组；<br/>
     * 4. 个人给予加入授权的群组<br/>
     * 5.个人在群组中是否被禁言<br/>
     * 6.个人在群组中是否被屏蔽
     * </p>
     *
     * @param listener onQueryOwnGroupsListener
     */
    public static void queryOwnGroups(ECGroupManager.OnQueryOwnGroupsListener listener) {
        ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
        if (groupManager != null) {
            // Target.ALL asks for every group kind listed above in one query.
            groupManager.queryOwnGroups(ECGroupManager.Target.ALL, listener);
        }
    }

    public static void syncGroupsAndMembers(){
        queryOwnGroups(new ECGroupManager.OnQueryOwnGroupsListener() {
            @Override
            public void onQueryOwnGroupsComplete(ECError error, List<ECGroup> list) {
                // The error is not inspected. Only a non-empty list leads to anything being
                // stored.
                if(list != null && list.size() > 0) {
                    for(ECGroup group:list) {
                        // Each group row is written, with the value 1 as its second argument,
                        // before its member query starts. Member rows therefore always arrive
                        // after their group row.
                        IMGroupSqlHelper.insertOrUpdateGroup(group, 1);
                        queryGroupMember(group.getGroupId(), new ECGroupManager.OnQueryGroupMembersListener() {
                            @Override
                            public void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> list) {
                                // This list shadows the outer group list. It is stored as
                                // delivered, whatever the error says.
                                IMGroupMemberSqlHelper.insertGroupMemberList(list);
                            }
                        });
                    }
                }
            }
        });
    }
    
    
    /**
     * 据群Id查询该群组成员列表
     *
     * @param groupId  群id
     * @param listener
     */
    public static void queryGroupMember(String groupId, ECGroupManager.OnQueryGroupMembersListener listener) {
        ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
        if (groupManager != null) {
            groupManager.queryGroupMembers(groupId, listener);
        }
    }

    public static void queryGroupCard(String memberId, String groupId, final GroupCardCallBack callBack) {
        ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
        if(groupManager != null) {
            // callBack must be non-null whenever the manager exists, since both outcomes invoke
            // it.
            groupManager.queryMemberCard(memberId, groupId, new ECGroupManager.OnQueryMemberCardListener() {
                @Override
                public void onQueryMemberCardComplete(ECError error, ECGroupMember ecGroupMember) {
                    if(isSuccess(error)) {
                        callBack.onQueryGroupCardSuccess(ecGroupMember);
                    }else{
                        callBack.onQueryGroupCardFailed(error);
                    }
                }
            });
        }
    }

    /**
     * The card passed in carries the member and group it applies to. The returned member is not
     * forwarded to the callback.
     */
    public static void modifyGroupCard(ECGroupMember card, final GroupCardCallBack callBack) {
        ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
        if(groupManager != null) {
            groupManager.modifyMemberCard(card, new ECGroupManager.OnModifyMemberCardListener() {
                @Override
                public void onModifyMemberCardComplete(ECError error, ECGroupMember ecGroupMember) {
                    if(isSuccess(error)) {
                        callBack.onModifyGroupCardSuccess();
                    }else{
                        callBack.onModifyGroupCardFailed(error);
                    }
                }
            });
        }
    }
    /**
     * Only errorCode 200 counts as success. A null error throws NullPointerException.
     */
    public static boolean isSuccess(ECError error){
        return 200 == error.errorCode;
    }

    /**
     * Query and modify share one interface, so a caller using only one operation still implements
     * all four methods.
     */
    public interface GroupCardCallBack {
        void onQueryGroupCardSuccess(ECGroupMember ecGroupMember);
        void onQueryGroupCardFailed(ECError error);

        void onModifyGroupCardSuccess();
        void onModifyGroupCardFailed(ECError error);
    }
}
