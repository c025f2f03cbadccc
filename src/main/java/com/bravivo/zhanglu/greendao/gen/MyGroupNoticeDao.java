/*
 * Stores MyGroupNotice objects in the MY_GROUP_NOTICE table through greenDAO's AbstractDao, keyed
 * by a Long that SQLite assigns. On insert, an entity whose id is null leaves the _id parameter
 * unbound, SQLite picks the next row id, and updateKeyAfterInsert writes that id back into the
 * entity. After that, getKey and hasKey report it as stored. The nine columns keep one order
 * across Properties, the CREATE TABLE text, the 1-based bind positions and the cursor offsets, and
 * all four must change together.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.ecsdk.entity.MyGroupNotice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_GROUP_NOTICE".
*/
public class MyGroupNoticeDao extends AbstractDao<MyGroupNotice, Long> {

    /**
     * Equals the name used literally in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_GROUP_NOTICE";

    /**
     * Properties of entity MyGroupNotice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set maps id to the _id column. Its Long type allows
         * null, meaning not yet inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoticeId = new Property(1, String.class, "noticeId", false, "NOTICE_ID");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property GroupName = new Property(3, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Sender = new Property(4, String.class, "sender", false, "SENDER");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        /**
         * The int and long fields map to INTEGER NOT NULL columns and are always written with
         * their Java value.
         */
        public final static Property AuditType = new Property(6, int.class, "auditType", false, "AUDIT_TYPE");
        public final static Property Confirm = new Property(7, int.class, "confirm", false, "CONFIRM");
        public final static Property DateCreate = new Property(8, long.class, "dateCreate", false, "DATE_CREATE");
    }


    public MyGroupNoticeDao(DaoConfig config) {
        super(config);
    }
    
    public MyGroupNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses a deleted id. For
        // example, if rows 1 to 3 existed and row 3 was deleted, the next insert still gets 4.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_GROUP_NOTICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTICE_ID\" TEXT," + // 1: noticeId
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"GROUP_NAME\" TEXT," + // 3: groupName
                "\"SENDER\" TEXT," + // 4: sender
                "\"CONTENT\" TEXT," + // 5: content
                "\"AUDIT_TYPE\" INTEGER NOT NULL ," + // 6: auditType
                "\"CONFIRM\" INTEGER NOT NULL ," + // 7: confirm
                "\"DATE_CREATE\" INTEGER NOT NULL );"); // 8: dateCreate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_GROUP_NOTICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyGroupNotice entity) {
        // The clear is needed because null fields are skipped below. Otherwise they would keep
        // values bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQL inserts NULL into _id and SQLite generates a key. A
        // non-null id is written as given and must not collide with an existing row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(2, noticeId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(4, groupName);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        // auditType, confirm and dateCreate are primitives, so positions 7 to 9 are always bound.
        stmt.bindLong(7, entity.getAuditType());
        stmt.bindLong(8, entity.getConfirm());
        stmt.bindLong(9, entity.getDateCreate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyGroupNotice entity) {
        // Binds the same positions as the DatabaseStatement overload, on Android's
        // SQLiteStatement. The two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(2, noticeId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(4, groupName);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getAuditType());
        stmt.bindLong(8, entity.getConfirm());
        stmt.bindLong(9, entity.getDateCreate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset plus 0 and maps SQL NULL to a null Long rather than 0L. For example,
        // offset 5 reads column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyGroupNotice readEntity(Cursor cursor, int offset) {
        // Passes the nine values in constructor order. Nullable columns go through isNull; the NOT
        // NULL ones are read directly.
        MyGroupNotice entity = new MyGroupNotice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noticeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.getInt(offset + 6), // auditType
            cursor.getInt(offset + 7), // confirm
            cursor.getLong(offset + 8) // dateCreate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyGroupNotice entity, int offset) {
        // Overwrites every field of the given instance from the same layout, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoticeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuditType(cursor.getInt(offset + 6));
        entity.setConfirm(cursor.getInt(offset + 7));
        entity.setDateCreate(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyGroupNotice entity, long rowId) {
        // rowId is the value SQLite assigned to _id, because an INTEGER PRIMARY KEY column is the
        // row id. Inserting into an empty table gives rowId 1, so the entity's id becomes 1 and 1
        // is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyGroupNotice entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MyGroupNotice entity) {
        // Dereferences entity, so null throws NullPointerException. It is false until an id is set
        // by hand or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true allows AbstractDao's update operations on these rows.
        return true;
    }
    
}
