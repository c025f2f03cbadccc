/*
 * Copies group members received from the SDK into local rows, keyed by the current user, the group
 * and the member account. insertGroupMemberList upserts each member. It looks up the existing row
 * and either rewrites that row under its old id or inserts a new one. packageGroupMember builds a
 * single row, and packageGroupMembers does the same for a list; neither writes anything to the
 * database. Built rows always start not banned and receiving messages, so an update resets those
 * two flags.
 */
package com.bravivo.zhanglu.ecsdk.storage;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ecsdk.entity.IMGroupMembers;
import com.bravivo.zhanglu.greendao.gen.IMGroupMembersDao;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:群成员帮助类
 */
public class IMGroupMemberSqlHelper {

    //获取操作该表的DAO用于进行操作
    public static IMGroupMembersDao getDao() {
        return AppContext.getAppContext().getDaoSession().getIMGroupMembersDao();
    }

    public static void insertGroupMember(IMGroupMembers groupMembers) {
        // insertOrReplace writes the given entity as it is, replacing any row with the same
        // primary key.
        getDao().insertOrReplace(groupMembers);
    }


    public static void insertGroupMemberList(List<ECGroupMember> groupMembers) {
        // A null or empty list does nothing.
        if (groupMembers == null || groupMembers.size() <= 0) {
            return;
        }
        for (ECGroupMember groupMember : groupMembers) {
            //1. 根据 BelongID 以及 VoipAccount 进行查询是否存在改群成员
            IMGroupMembers imGroupMember = queryGroupMembers(groupMember.getBelong(), groupMember.getVoipAccount());
            if (imGroupMember != null) { //已经存在直接做更新操作即可。
                // The freshly built entity carries no id, so copying the old id is what lets
                // update target the existing row.
                Long id = imGroupMember.getId();
                imGroupMember = packageGroupMember(groupMember);
                imGroupMember.setId(id);
                // The whole row is overwritten, so ban and receive flags changed locally go back
                // to the defaults set in packageGroupMember.
                getDao().update(imGroupMember);
            } else {//不存在需要新增该群成员
                getDao().insert(packageGroupMember(groupMember));
            }
        }
    }

    public static IMGroupMembers queryGroupMembers(String groupId, String memberId) {
        // Returns null when the member is not stored for this owner and group.
        return getDao().queryBuilder()
                .where(IMGroupMembersDao.Properties.OwnerId.eq(BaseDataHelper.getUserPhone()))
                .where(IMGroupMembersDao.Properties.GroupId.eq(groupId))
                .where(IMGroupMembersDao.Properties.MemberId.eq(memberId)).unique();
    }

    public static List<IMGroupMembers> packageGroupMembers(List<ECGroupMember> groupMembers) {
        List<IMGroupMembers> imGroupMembersList = new ArrayList<>();
        // Has no null check, so the caller must pass a list. The result is built in memory only.
        for (ECGroupMember newMember : groupMembers) {
            IMGroupMembers imGroupMembers = new IMGroupMembers();
            imGroupMembers.setOwnerId(BaseDataHelper.getUserPhone());
            imGroupMembers.setGroupId(newMember.getBelong());
            imGroupMembers.setMemberId(newMember.getVoipAccount());
            imGroupMembers.setMemberCard(newMember.getDisplayName());
            // The role is stored as its enum ordinal, so the stored numbers depend on the order of
            // the SDK enum's constants.
            imGroupMembers.setMemberRole(newMember.getMemberRole().ordinal());
            imGroupMembers.setIsBan(false);
            imGroupMembers.setIsReceiverMsg(true);  //设置当然是否接收改成员消息
            imGroupMembers.setRemark(newMember.getRemark());
            imGroupMembersList.add(imGroupMembers);
        }
        return imGroupMembersList;
    }


    //封装群成员类
    public static IMGroupMembers packageGroupMember(ECGroupMember newMember) {
        // Builds a new unsaved entity with no id. Callers decide whether it is inserted or used to
        // update an existing row.
        IMGroupMembers imGroupMembers = new IMGroupMembers();
        imGroupMembers.setOwnerId(BaseDataHelper.getUserPhone());
        imGroupMembers.setGroupId(newMember.getBelong());
        imGroupMembers.setMemberId(newMember.getVoipAccount());
        imGroupMembers.setMemberCard(newMember.getDisplayName());
        imGroupMembers.setMemberRole(newMember.getMemberRole().ordinal());
        imGroupMembers.setIsBan(false);
        imGroupMembers.setIsReceiverMsg(true);  //设置当然是否接收改成员消息
        imGroupMembers.setRemark(newMember.getRemark());
        return imGroupMembers;
    }
}
