/*
 * Maps IMContactsInfo objects to rows of the IMCONTACTS_INFO SQLite table and back, for greenDAO's
 * AbstractDao, which runs the inserts, updates and queries through the overrides below.
 * createTable and dropTable manage the schema, bindValues copies an entity's fields into a
 * prepared statement, and readKey and the two readEntity forms copy a cursor row back out. All of
 * them share one column order, from id first to basCreateDate seventh, as recorded in Properties.
 * Bind slots are that ordinal plus one, and cursor columns are offset plus that ordinal. After an
 * insert, updateKeyAfterInsert writes the new row id into the entity, so later getKey and hasKey
 * calls see it.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMCONTACTS_INFO".
*/
public class IMContactsInfoDao extends AbstractDao<IMContactsInfo, Long> {

    /**
     * Same name as the one written literally into the SQL of createTable and dropTable; renaming
     * one place without the others makes them refer to different tables.
     */
    public static final String TABLENAME = "IMCONTACTS_INFO";

    /**
     * Properties of entity IMContactsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal, 0 to 6, is both the cursor column read at offset plus ordinal and, plus
         * one, the slot bound in bindValues. The true flag marks id as the primary key, stored in
         * "_id". Every property here is an object type (Long or String), so every column may hold
         * NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MobileNo = new Property(1, String.class, "mobileNo", false, "MOBILE_NO");
        public final static Property ContactMobileNo = new Property(2, String.class, "contactMobileNo", false, "CONTACT_MOBILE_NO");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property PhotoUrl = new Property(5, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property BasCreateDate = new Property(6, String.class, "basCreateDate", false, "BAS_CREATE_DATE");
    }


    /**
     * Builds the DAO without a DaoSession; the second constructor also hands the session to
     * AbstractDao.
     */
    public IMContactsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public IMContactsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) runs "CREATE TABLE IF NOT EXISTS \"IMCONTACTS_INFO\"
        // (...)", which does nothing if the table already exists. With false, SQLite reports an
        // error when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint. The six TEXT columns have none, matching the null checks in
        // bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"IMCONTACTS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOBILE_NO\" TEXT," + // 1: mobileNo
                "\"CONTACT_MOBILE_NO\" TEXT," + // 2: contactMobileNo
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"REMARK\" TEXT," + // 4: remark
                "\"PHOTO_URL\" TEXT," + // 5: photoUrl
                "\"BAS_CREATE_DATE\" TEXT);"); // 6: basCreateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMCONTACTS_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills slots 1 to 7 in Properties order; any field that is null is skipped and so stays NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IMContactsInfo entity) {
        // Resets every slot to NULL first. Without this, a skipped null field would keep whatever
        // value the same statement held for an earlier entity.
        stmt.clearBindings();
 
        // When id is null, slot 1 stays NULL. SQLite then assigns the next id for the INTEGER
        // PRIMARY KEY AUTOINCREMENT column, and that value reaches the entity through
        // updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobileNo = entity.getMobileNo();
        if (mobileNo != null) {
            stmt.bindString(2, mobileNo);
        }
 
        String contactMobileNo = entity.getContactMobileNo();
        if (contactMobileNo != null) {
            stmt.bindString(3, contactMobileNo);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(6, photoUrl);
        }
 
        String basCreateDate = entity.getBasCreateDate();
        if (basCreateDate != null) {
            stmt.bindString(7, basCreateDate);
        }
    }

    /**
     * Same slot numbering as the DatabaseStatement overload, but for Android's SQLiteStatement; a
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMContactsInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobileNo = entity.getMobileNo();
        if (mobileNo != null) {
            stmt.bindString(2, mobileNo);
        }
 
        String contactMobileNo = entity.getContactMobileNo();
        if (contactMobileNo != null) {
            stmt.bindString(3, contactMobileNo);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(6, photoUrl);
        }
 
        String basCreateDate = entity.getBasCreateDate();
        if (basCreateDate != null) {
            stmt.bindString(7, basCreateDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when that cursor value is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMContactsInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. With offset 2, for
        // example, id comes from column 2, mobileNo from 3 and basCreateDate from 8.
        IMContactsInfo entity = new IMContactsInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobileNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contactMobileNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photoUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // basCreateDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMContactsInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same column
        // mapping as the constructor form above, including setting fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobileNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactMobileNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhotoUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBasCreateDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMContactsInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it makes hasKey true from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMContactsInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IMContactsInfo entity) {
        // Unlike getKey, this needs a non-null entity. The result is false until an id is set by
        // the caller or assigned on insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so AbstractDao treats these entities as changeable, which the setter-based
        // readEntity and updateKeyAfterInsert rely on.
        return true;
    }
    
}
