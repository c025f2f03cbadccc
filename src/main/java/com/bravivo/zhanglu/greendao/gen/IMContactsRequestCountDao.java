/*
 * Stores IMContactsRequestCount objects in the IMCONTACTS_REQUEST_COUNT table for greenDAO as two
 * columns: the text primary key CONTACT_ID and an IS_READ flag. The flag is a Java boolean kept in
 * an INTEGER NOT NULL column; it is written as 1 or 0 and read back as true for any nonzero value.
 * The key is the entity's contactId, so the SQLite row id is not used as the key.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.ecsdk.entity.IMContactsRequestCount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMCONTACTS_REQUEST_COUNT".
*/
public class IMContactsRequestCountDao extends AbstractDao<IMContactsRequestCount, String> {

    public static final String TABLENAME = "IMCONTACTS_REQUEST_COUNT";

    /**
     * Properties of entity IMContactsRequestCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set to true; readKey therefore reads offset + 0.
         */
        public final static Property ContactId = new Property(0, String.class, "contactId", true, "CONTACT_ID");
        /**
         * A primitive boolean, so it is never null and the column is declared NOT NULL.
         */
        public final static Property IsRead = new Property(1, boolean.class, "isRead", false, "IS_READ");
    }


    public IMContactsRequestCountDao(DaoConfig config) {
        super(config);
    }
    
    public IMContactsRequestCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMCONTACTS_REQUEST_COUNT\" (" +
                "\"CONTACT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: contactId
                "\"IS_READ\" INTEGER NOT NULL );"); // 1: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMCONTACTS_REQUEST_COUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMContactsRequestCount entity) {
        // Clears previous bindings so that a null contactId leaves the key column NULL rather than
        // reusing the last entity's value; the NOT NULL key then rejects the insert.
        stmt.clearBindings();
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(1, contactId);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(2, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMContactsRequestCount entity) {
        stmt.clearBindings();
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(1, contactId);
        }
        // Same encoding as the DatabaseStatement overload; keep the two in step.
        stmt.bindLong(2, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMContactsRequestCount readEntity(Cursor cursor, int offset) {
        // Any nonzero IS_READ value reads as true, so a stored 2 becomes true and only 0 becomes
        // false.
        IMContactsRequestCount entity = new IMContactsRequestCount(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // contactId
            cursor.getShort(offset + 1) != 0 // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMContactsRequestCount entity, int offset) {
        entity.setContactId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Applies the same nonzero-is-true rule when refreshing an existing instance.
        entity.setIsRead(cursor.getShort(offset + 1) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(IMContactsRequestCount entity, long rowId) {
        // Returns the entity's own contactId and ignores rowId, because the key is text supplied
        // before insert.
        return entity.getContactId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(IMContactsRequestCount entity) {
        if(entity != null) {
            return entity.getContactId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IMContactsRequestCount entity) {
        // entity must be non-null; a non-null contactId, even an empty one, counts as having a
        // key.
        return entity.getContactId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates and refreshes of rows in this table.
        return true;
    }
    
}
