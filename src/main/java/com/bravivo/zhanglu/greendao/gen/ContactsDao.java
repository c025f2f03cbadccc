/*
 * Maps Contacts to the CONTACTS table through greenDAO's AbstractDao, keyed by the String
 * contactId. The methods mirror each other by position. contactId, nickName and phone are bound as
 * parameters 1 to 3 and read from cursor columns offset+0 to offset+2. That order matches the
 * Property ordinals and the CREATE TABLE column order, so adding or reordering a column means
 * changing all of them together.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.ecsdk.entity.Contacts;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACTS".
*/
public class ContactsDao extends AbstractDao<Contacts, String> {

    public static final String TABLENAME = "CONTACTS";

    /**
     * Properties of entity Contacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only ContactId has the primary-key flag set; NickName and Phone are plain nullable
         * columns.
         */
        public final static Property ContactId = new Property(0, String.class, "contactId", true, "CONTACT_ID");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
    }


    public ContactsDao(DaoConfig config) {
        super(config);
    }
    
    public ContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // contactId is declared TEXT PRIMARY KEY NOT NULL, so two contacts with the same id cannot
        // both be stored as separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS\" (" +
                "\"CONTACT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: contactId
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"PHONE\" TEXT);"); // 2: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contacts entity) {
        // Resets all three parameters to NULL first, so any null field skipped below is written as
        // NULL.
        stmt.clearBindings();
 
        String contactId = entity.getContactId();
        // A null contactId stays unbound and hits the NOT NULL constraint on write.
        if (contactId != null) {
            stmt.bindString(1, contactId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            // Phone goes to parameter 3, one higher than its Property ordinal 2, because statement
            // parameters count from 1 and properties from 0.
            stmt.bindString(3, phone);
        }
    }

    /**
     * Identical binding for the Android SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Contacts entity) {
        stmt.clearBindings();
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(1, contactId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Contacts readEntity(Cursor cursor, int offset) {
        // Builds a new Contacts from three consecutive columns. With offset 4, for example, the
        // values come from columns 4, 5 and 6, and any SQL NULL becomes a Java null.
        Contacts entity = new Contacts(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // contactId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // phone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Contacts entity, int offset) {
        // Fills an existing object instead of creating one, overwriting all three fields including
        // the key.
        entity.setContactId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Contacts entity, long rowId) {
        // Returns the string key unchanged; rowId is unused because a TEXT primary key is not the
        // SQLite rowid.
        return entity.getContactId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Contacts entity) {
        if(entity != null) {
            return entity.getContactId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Contacts entity) {
        return entity.getContactId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
