/*
 * Manages two greenDAO tables for contact requests. One holds the request details, looked up by
 * the contact's mobile number. The other holds per-contact read flags, and its row count serves as
 * the request count. Both DAOs are fetched from the application's DaoSession on every call.
 */
package com.bravivo.zhanglu.ecsdk.storage;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsRequestCount;
import com.bravivo.zhanglu.greendao.gen.ContactsRequestInfoDao;
import com.bravivo.zhanglu.greendao.gen.IMContactsRequestCountDao;
import com.bravivo.zhanglu.model.ContactsRequestInfo;

import java.util.List;

public class ContactsRequestSqlHelper {

    public static ContactsRequestInfoDao getDao(){
        return AppContext.getAppContext().getDaoSession().getContactsRequestInfoDao();
    }

    public static IMContactsRequestCountDao getCountDao(){
        return AppContext.getAppContext().getDaoSession().getIMContactsRequestCountDao();
    }

    public static void insertOrReplaceContactsRequest(ContactsRequestInfo info){
       getDao().insertOrReplace(info);
    }

    /**
     * Matches the contactId argument against ContactMobileNo. unique() gives null when nothing
     * matches.
     */
    public static ContactsRequestInfo queryContactsRequest(String contactId) {
        return getDao().queryBuilder().where(ContactsRequestInfoDao.Properties.ContactMobileNo.eq(contactId)).unique();
    }

    public static void insertOrReplaceRequestCount(String contactId, boolean isRead){
         getCountDao().insertOrReplace( new IMContactsRequestCount(contactId,isRead));
    }

    /**
     * Counts every row whatever its read flag. For example, three stored entries with one marked
     * read still give 3. A null list gives 0.
     */
    public static int queryRequestCount(){
        List<IMContactsRequestCount> imContactsRequestCounts = getCountDao().loadAll();
        return imContactsRequestCounts==null?0:imContactsRequestCounts.size();
    }

    /**
     * Removing every row makes queryRequestCount return 0 afterwards.
     */
    public static void clearRequestCount(){
        getCountDao().deleteAll();
    }
}
