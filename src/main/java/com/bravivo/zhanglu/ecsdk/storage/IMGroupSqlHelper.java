/*
 * Stores one row per group id, holding the group's details from the SDK plus a local join status.
 * insertOrUpdateGroup builds a row, looks the group up by id, and then either inserts the new row
 * or overwrites the fields of the existing one. A join status of 1 is the value isJoin tests for,
 * and updateJoinStatus changes the status alone. None of these queries filter by the current user,
 * so the rows are shared by every account on the device.
 */
package com.bravivo.zhanglu.ecsdk.storage;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ecsdk.entity.MyGroup;
import com.bravivo.zhanglu.greendao.gen.MyGroupDao;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
 * Desc:群信息帮助类
 */
public class IMGroupSqlHelper {

    //获取操作该表的DAO用于进行操作
    public static MyGroupDao getDao() {
        return AppContext.getAppContext().getDaoSession().getMyGroupDao();
    }

    //需增加 “加入群状态”在本地数据库中增加字段：myGroup表中增加字段joinStatus；该字段取值如下：
    //0、主动删除群，即：主动退出群 (表中无法查询备注名称，电话号码，这两个数据为主动退群时需要用到。)
    //1、加入群
    //2、当前IMP用户为管理员，用于区分：未加入群内程序id与仅仅申请未进群这两种类型，后续可能根据此id进行不同的操作。
    //3、当前IMP用户为创建者，用于区分：未加入群内程序id与仅仅申请未进群这两种类型，后续可能根据此id进行不同的操作。
    //4、群主动删除成员。
    //5、删除群成员，通过获取code这个状态码进行判断。暂时不用写代码，由于后续存在问题，暂时先定义到这里。
    public static void insertOrUpdateGroup(ECGroup ecGroup, int joinStatus) {
        // Built in advance, but only written when no local row exists for the group.
        MyGroup givenGroup = new MyGroup();
        //给它赋值
        givenGroup.setGroupId(ecGroup.getGroupId());
        givenGroup.setGroupName(ecGroup.getName());
        givenGroup.setGroupCreator(ecGroup.getOwner());
        givenGroup.setGroupNotice(ecGroup.getDeclare());
        givenGroup.setGroupType(ecGroup.getGroupType());
        // Set to the current time on every call, so after an update it holds the time of the
        // latest save.
        givenGroup.setCreateDate(System.currentTimeMillis());
        // The permission is stored as an enum ordinal.
        givenGroup.setGroupPermission(ecGroup.getPermission().ordinal());
        givenGroup.setJoinStatus(joinStatus);

        // Looked up by group id alone; greenDAO's unique() throws if more than one row shares the
        // id.
        MyGroup localGroup = getDao().queryBuilder()
                .where(MyGroupDao.Properties.GroupId.eq(ecGroup.getGroupId()))
                .unique();

        if (localGroup == null) {
            // Nothing is stored for this group yet, so the freshly built row is written.
            getDao().insertOrReplace(givenGroup);
        } else {
            // The existing row is updated in place so that it keeps its primary key.
            localGroup.setGroupId(ecGroup.getGroupId());
            localGroup.setGroupName(ecGroup.getName());
            localGroup.setGroupCreator(ecGroup.getOwner());
            localGroup.setGroupNotice(ecGroup.getDeclare());
            localGroup.setGroupType(ecGroup.getGroupType());
            localGroup.setCreateDate(System.currentTimeMillis());
            localGroup.setGroupPermission(ecGroup.getPermission().ordinal());
            localGroup.setJoinStatus(joinStatus);//加入群为1 的状态值，
            getDao().update(localGroup);
        }
    }

    /**
     * A group that is not stored is a no-op.
     */
    public static void deleteGroupById(String groupId) {
        MyGroup localGroup = getDao().queryBuilder()
                .where(MyGroupDao.Properties.GroupId.eq(groupId))
                .unique();
        if (localGroup != null) {
            getDao().delete(localGroup);
        }
    }

    public static List<MyGroup> queryGroupList() {
        // Returns every group row, whatever its join status.
        return getDao().queryBuilder().list();
    }


    /**
     * Both conditions in the where() call must hold, so this is true only when a row for the id
     * has join status 1; statuses such as 2 or 3 give false.
     */
    public static boolean isJoin(String groupId) {
        List<MyGroup> groupList = getDao().queryBuilder()
                .where(MyGroupDao.Properties.GroupId.eq(groupId), MyGroupDao.Properties.JoinStatus.eq(1))
                .list();
        if (groupList.size()>0){
            return true;
        }else {
            return false;
        }
    }

    public static MyGroup queryGroup(String groupId) {
        // Returns null when the group is not stored.
        return getDao().queryBuilder().where(MyGroupDao.Properties.GroupId.eq(groupId)).unique();
    }

    //更新当前群状态。
    public static void updateJoinStatus(String groupId, int status) {
        // An unknown group leaves the table unchanged.
        MyGroup group = queryGroup(groupId);
        if (group != null) {
            group.setJoinStatus(status);
            getDao().update(group);
        }
    }

    //删除所有群会话
    public static void deleteAll() {
        // Clears the whole table, not just the current user's groups.
        getDao().deleteAll();
    }
}
