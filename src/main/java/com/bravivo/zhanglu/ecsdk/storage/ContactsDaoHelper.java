/*
 * Inserts, looks up and clears Contacts rows by contact id through the greenDAO ContactsDao from
 * the application's DaoSession. Every call fetches the DAO again through getDao. Only hasContact
 * needs the instance from getInstance; the other operations are static.
 */
package com.bravivo.zhanglu.ecsdk.storage;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ecsdk.entity.Contacts;
import com.bravivo.zhanglu.greendao.gen.ContactsDao;

import java.util.List;

public class ContactsDaoHelper {
    private static ContactsDaoHelper mInstance;

    private ContactsDaoHelper() {}

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static ContactsDaoHelper getInstance(){
        if (mInstance==null){
            mInstance=new ContactsDaoHelper();
        }
        return mInstance;
    }
    private static ContactsDao getDao(){
        return AppContext.getAppContext().getDaoSession().getContactsDao();
    }

    /**
     * 插入联系人
     * @param info
     */
    public static void insertOrReplaceContacts(Contacts info){
       // insertOrReplace overwrites an existing row with the same key instead of failing.
       getDao().insertOrReplace(info);
    }

    /**
     * 是否存在联系人
     * @param contactId
     * @return
     */
    public boolean hasContact(String contactId) {
        // Loads every matching row rather than one, so duplicate contact ids still count as
        // present. An empty or null result gives false.
        List<Contacts> list = getDao().queryBuilder().where(ContactsDao.Properties.ContactId.eq(contactId)).list();
        return list != null && list.size() > 0;
    }

    /**
     * 查询联系人
     * @param contactId
     * @return
     */
    public static Contacts queryContactsBySessionId(String contactId) {
        // greenDAO's unique() returns null when nothing matches and throws if more than one row
        // has this contact id.
        return getDao().queryBuilder().where(ContactsDao.Properties.ContactId.eq(contactId)).unique();
    }

    /**
     * 清空表联系人
     */
    public static void deleteAll(){
        getDao().deleteAll();
    }


}
