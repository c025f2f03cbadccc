/*
 * Static helpers around the greenDAO contacts DAO that limit every read to rows whose MobileNo
 * equals the current user's phone from BaseDataHelper.getUserPhone(). A contact is identified by
 * ContactMobileNo. The single-contact writes first look up the stored row through queryContacts
 * and then delete it, update it or add a new one. Only insertOrReplaceContacts notifies
 * NotifyCenter that the contacts table changed.
 */
package com.bravivo.zhanglu.ecsdk.storage;

import android.text.TextUtils;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.eventbus.observer.NotifyCenter;
import com.bravivo.zhanglu.greendao.gen.IMContactsInfoDao;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;

import java.util.List;

public class IMContactsSqlHelper {

    public static IMContactsInfoDao getDao() {
        // Resolves the DAO from the app's DAO session on every call rather than caching it.
        return AppContext.getAppContext().getDaoSession().getIMContactsInfoDao();
    }

    /**
     * 新增联系人，已存在时先删除再插入
     *
     * @param info
     */
    public static void insertOrReplaceContacts(IMContactsInfo info) {
        if (info != null) {
            // Deleting the stored row first keeps one row per contact number for this user,
            // because insertOrReplace only replaces a row with the same primary key.
            IMContactsInfo preInfo = queryContacts(info.getContactMobileNo());
            if (preInfo != null) {
                getDao().delete(preInfo);
            }
            getDao().insertOrReplaceInTx(info);
            NotifyCenter.getInstance().notifyContactsTableChange();
        }
    }

    /**
     * 更新联系人
     *
     * @param info
     */
    public static void updateContacts(IMContactsInfo info) {
        if (info != null) {
            IMContactsInfo preInfo = queryContacts(info.getContactMobileNo());
            if (preInfo != null) {
                // Copying the stored id makes update hit the existing row; when no row is found
                // nothing is written.
                info.setId(preInfo.getId());
                getDao().update(info);
            }
        }
    }

    /**
     * 移除联系人
     */
    public static void deleteContacts(String accId) {
        // accId is matched against ContactMobileNo, so callers pass the contact's mobile number.
        IMContactsInfo info = queryContacts(accId);
        if (info != null) {
            getDao().delete(info);
        }
    }

    /**
     * 保存联系人(批量）
     *
     * @param contactsInfoList 联系人列表
     */
    public static void insertContactsList(List<IMContactsInfo> contactsInfoList) {
        // Both branches clear the user's contacts, so a null or empty list empties them and a
        // non-empty list replaces them wholesale.
        if (contactsInfoList != null && contactsInfoList.size() > 0) {
            clearContactsTable();
            getDao().insertInTx(contactsInfoList);
        } else {
            clearContactsTable();
        }
    }

    /**
     * 查询联系人
     *
     * @param accId
     * @return
     */
    public static IMContactsInfo queryContacts(String accId) {
        // unique() returns null when nothing matches and throws when more than one row matches.
        return getDao().queryBuilder()
                .where(IMContactsInfoDao.Properties.MobileNo.eq(BaseDataHelper.getUserPhone()))
                .where(IMContactsInfoDao.Properties.ContactMobileNo.eq(accId))
                .unique();
    }

    /**
     * 查询联系人名称，无昵称时返回手机号
     *
     * @param accId
     * @return
     */
    public static String queryContactsName(String accId) {
        IMContactsInfo info = queryContacts(accId);
        String name = null;
        if (info != null) {
            // A null or empty nickname falls back to the contact number; an unknown contact yields
            // null.
            if (TextUtils.isEmpty(info.getNickName())) {
                name = info.getContactMobileNo();
            } else {
                name = info.getNickName();
            }
        }
        return name;
    }

    /**
     * 查询本地保存的联系人
     *
     * @return
     */
    public static List<IMContactsInfo> queryContactsList() {
        return getDao().queryBuilder().where(IMContactsInfoDao.Properties.MobileNo.eq(BaseDataHelper.getUserPhone())).list();
    }

    /**
     * 判断是否是本地联系人
     *
     * @param accId
     * @return
     */
    public static boolean hasContacts(String accId) {
        List<IMContactsInfo> list = getDao().queryBuilder()
                .where(IMContactsInfoDao.Properties.MobileNo.eq(BaseDataHelper.getUserPhone()))
                .where(IMContactsInfoDao.Properties.ContactMobileNo.eq(accId))
                .list();
        // Counting a list avoids the exception unique() would throw on duplicate rows.
        return list != null && list.size() > 0;
    }

    /**
     * 清空联系人表
     */
    public static void clearContactsTable() {
        // Deletes only the current user's rows; contacts stored under other MobileNo values
        // remain.
        getDao().deleteInTx(queryContactsList());
    }
}
