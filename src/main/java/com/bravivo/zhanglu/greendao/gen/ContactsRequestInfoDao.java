/*
 * Maps ContactsRequestInfo objects to and from rows of the CONTACTS_REQUEST_INFO table for
 * greenDAO, with the text column CONTACT_MOBILE_NO as the primary key. Every method relies on one
 * fixed column order: the Properties ordinals 0 to 7, the column list in createTable, the 1-based
 * bind indices in bindValues (ordinal plus one) and the 0-based cursor offsets in readKey and
 * readEntity. String fields that are null are left unbound, so they are stored as SQL NULL, and
 * they come back as null when read. Changing or inserting a column means changing all of these
 * places together.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.model.ContactsRequestInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACTS_REQUEST_INFO".
*/
public class ContactsRequestInfoDao extends AbstractDao<ContactsRequestInfo, String> {

    /**
     * Must match the table name quoted in createTable and dropTable, because those methods spell
     * it out rather than use this constant.
     */
    public static final String TABLENAME = "CONTACTS_REQUEST_INFO";

    /**
     * Properties of entity ContactsRequestInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RequestUID = new Property(0, String.class, "requestUID", false, "REQUEST_UID");
        public final static Property MobileNo = new Property(1, String.class, "mobileNo", false, "MOBILE_NO");
        /**
         * The only property with the primary-key flag set to true, so contactMobileNo is the
         * entity key used by readKey, getKey, hasKey and updateKeyAfterInsert.
         */
        public final static Property ContactMobileNo = new Property(2, String.class, "contactMobileNo", true, "CONTACT_MOBILE_NO");
        /**
         * A primitive int cannot be null, which is why the table declares STATE as INTEGER NOT
         * NULL and every read and bind of it skips the null check.
         */
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property CreateDate = new Property(5, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ContactUserName = new Property(6, String.class, "contactUserName", false, "CONTACT_USER_NAME");
        public final static Property ContactPhotoUrl = new Property(7, String.class, "contactPhotoUrl", false, "CONTACT_PHOTO_URL");
    }


    public ContactsRequestInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ContactsRequestInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " lets it sit directly before the quoted table
        // name; with false the statement is a plain CREATE TABLE, which fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS_REQUEST_INFO\" (" +
                "\"REQUEST_UID\" TEXT," + // 0: requestUID
                "\"MOBILE_NO\" TEXT," + // 1: mobileNo
                "\"CONTACT_MOBILE_NO\" TEXT PRIMARY KEY NOT NULL ," + // 2: contactMobileNo
                "\"STATE\" INTEGER NOT NULL ," + // 3: state
                "\"CONTENT\" TEXT," + // 4: content
                "\"CREATE_DATE\" TEXT," + // 5: createDate
                "\"CONTACT_USER_NAME\" TEXT," + // 6: contactUserName
                "\"CONTACT_PHOTO_URL\" TEXT);"); // 7: contactPhotoUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS_REQUEST_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactsRequestInfo entity) {
        // The statement may be reused across entities, so old bindings are cleared first; without
        // this, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String requestUID = entity.getRequestUID();
        if (requestUID != null) {
            // Bind index is the property ordinal plus one: requestUID has ordinal 0 and binds at
            // 1, contactMobileNo has ordinal 2 and binds at 3.
            stmt.bindString(1, requestUID);
        }
 
        String mobileNo = entity.getMobileNo();
        if (mobileNo != null) {
            stmt.bindString(2, mobileNo);
        }
 
        String contactMobileNo = entity.getContactMobileNo();
        // A null contactMobileNo leaves the key column unbound, which the PRIMARY KEY NOT NULL
        // constraint rejects on insert, so callers must set it before saving.
        if (contactMobileNo != null) {
            stmt.bindString(3, contactMobileNo);
        }
        // Always bound, with the int widened to long; a state of 0 is stored as 0, not NULL.
        stmt.bindLong(4, entity.getState());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(6, createDate);
        }
 
        String contactUserName = entity.getContactUserName();
        if (contactUserName != null) {
            stmt.bindString(7, contactUserName);
        }
 
        String contactPhotoUrl = entity.getContactPhotoUrl();
        if (contactPhotoUrl != null) {
            stmt.bindString(8, contactPhotoUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactsRequestInfo entity) {
        // Same binding as the DatabaseStatement overload above, for the raw SQLiteStatement path;
        // both overloads must stay in step when columns change.
        stmt.clearBindings();
 
        String requestUID = entity.getRequestUID();
        if (requestUID != null) {
            stmt.bindString(1, requestUID);
        }
 
        String mobileNo = entity.getMobileNo();
        if (mobileNo != null) {
            stmt.bindString(2, mobileNo);
        }
 
        String contactMobileNo = entity.getContactMobileNo();
        if (contactMobileNo != null) {
            stmt.bindString(3, contactMobileNo);
        }
        stmt.bindLong(4, entity.getState());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(6, createDate);
        }
 
        String contactUserName = entity.getContactUserName();
        if (contactUserName != null) {
            stmt.bindString(7, contactUserName);
        }
 
        String contactPhotoUrl = entity.getContactPhotoUrl();
        if (contactPhotoUrl != null) {
            stmt.bindString(8, contactPhotoUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the third column, so it is read at offset + 2; offset is where this entity's
        // columns begin in the cursor row.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public ContactsRequestInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eight consecutive columns starting at offset; for example, with
        // offset 3 the state is read from cursor column 6.
        ContactsRequestInfo entity = new ContactsRequestInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // requestUID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobileNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contactMobileNo
            cursor.getInt(offset + 3), // state
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contactUserName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // contactPhotoUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactsRequestInfo entity, int offset) {
        // Overwrites every field of an existing instance in place from the row, so a refreshed
        // object keeps its identity rather than being replaced.
        entity.setRequestUID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMobileNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactMobileNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContactUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactPhotoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ContactsRequestInfo entity, long rowId) {
        // The key is the text column supplied by the entity itself, so the SQLite rowId is ignored
        // and the existing contactMobileNo is returned unchanged.
        return entity.getContactMobileNo();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ContactsRequestInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getContactMobileNo();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ContactsRequestInfo entity) {
        // Unlike getKey, this dereferences entity directly, so it must be non-null; a key counts
        // as present whenever contactMobileNo is non-null, even if it is empty.
        return entity.getContactMobileNo() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh rows of this table instead of treating
        // them as read-only.
        return true;
    }
    
}
