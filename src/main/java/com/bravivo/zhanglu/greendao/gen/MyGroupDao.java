/*
 * Stores MyGroup objects as rows of the MY_GROUP table through greenDAO's AbstractDao, keyed by
 * the text group id. createTable and dropTable run the schema SQL. The two bindValues overloads
 * copy an entity into statement parameters for writes, and readKey and both readEntity methods
 * turn cursor columns back into a key or an entity. Every part uses one column order: the
 * Properties ordinals, the CREATE TABLE list, the 1-based bind positions and the cursor offsets. A
 * column added or moved must change in all of them together.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.ecsdk.entity.MyGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_GROUP".
*/
public class MyGroupDao extends AbstractDao<MyGroup, String> {

    /**
     * Equals the table name written literally in createTable and dropTable, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "MY_GROUP";

    /**
     * Properties of entity MyGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by bindValues (position plus one) and
         * readEntity (offset plus position). true marks GROUP_ID as the primary key, the only
         * property that identifies a row.
         */
        public final static Property GroupId = new Property(0, String.class, "groupId", true, "GROUP_ID");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupCreator = new Property(2, String.class, "groupCreator", false, "GROUP_CREATOR");
        public final static Property GroupNotice = new Property(3, String.class, "groupNotice", false, "GROUP_NOTICE");
        /**
         * int and long properties map to INTEGER NOT NULL columns, so they are stored as their
         * Java value and never as NULL.
         */
        public final static Property GroupType = new Property(4, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property GroupPermission = new Property(5, int.class, "groupPermission", false, "GROUP_PERMISSION");
        public final static Property CreateDate = new Property(6, long.class, "createDate", false, "CREATE_DATE");
        public final static Property JoinStatus = new Property(7, int.class, "joinStatus", false, "JOIN_STATUS");
    }


    public MyGroupDao(DaoConfig config) {
        super(config);
    }
    
    public MyGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "MY_GROUP" (, so a
        // repeat call does nothing. With false, a repeat call fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MY_GROUP\" (" +
                "\"GROUP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: groupId
                "\"GROUP_NAME\" TEXT," + // 1: groupName
                "\"GROUP_CREATOR\" TEXT," + // 2: groupCreator
                "\"GROUP_NOTICE\" TEXT," + // 3: groupNotice
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 4: groupType
                "\"GROUP_PERMISSION\" INTEGER NOT NULL ," + // 5: groupPermission
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 6: createDate
                "\"JOIN_STATUS\" INTEGER NOT NULL );"); // 7: joinStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; true turns that case
        // into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyGroup entity) {
        // The clear is needed because a null string field is skipped below. Without it, that
        // parameter would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String groupId = entity.getGroupId();
        // A null groupId leaves parameter 1 unbound, which means NULL, and the NOT NULL primary
        // key rejects that, so a stored group needs a non-null id.
        if (groupId != null) {
            stmt.bindString(1, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
 
        String groupCreator = entity.getGroupCreator();
        if (groupCreator != null) {
            stmt.bindString(3, groupCreator);
        }
 
        String groupNotice = entity.getGroupNotice();
        if (groupNotice != null) {
            stmt.bindString(4, groupNotice);
        }
        // Primitive getters cannot yield null, so positions 5 to 8 are always bound, matching the
        // NOT NULL INTEGER columns.
        stmt.bindLong(5, entity.getGroupType());
        stmt.bindLong(6, entity.getGroupPermission());
        stmt.bindLong(7, entity.getCreateDate());
        stmt.bindLong(8, entity.getJoinStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyGroup entity) {
        // Binds the same positions as the DatabaseStatement overload, on Android's
        // SQLiteStatement. The two must stay identical or writes differ by statement type.
        stmt.clearBindings();
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(1, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
 
        String groupCreator = entity.getGroupCreator();
        if (groupCreator != null) {
            stmt.bindString(3, groupCreator);
        }
 
        String groupNotice = entity.getGroupNotice();
        if (groupNotice != null) {
            stmt.bindString(4, groupNotice);
        }
        stmt.bindLong(5, entity.getGroupType());
        stmt.bindLong(6, entity.getGroupPermission());
        stmt.bindLong(7, entity.getCreateDate());
        stmt.bindLong(8, entity.getJoinStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 0 the key is column
        // 0; with offset 8, after another entity's 8 columns, it is column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyGroup readEntity(Cursor cursor, int offset) {
        // String columns go through isNull so SQL NULL becomes Java null. The NOT NULL integer
        // columns are read directly with getInt or getLong.
        MyGroup entity = new MyGroup(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // groupId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupCreator
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupNotice
            cursor.getInt(offset + 4), // groupType
            cursor.getInt(offset + 5), // groupPermission
            cursor.getLong(offset + 6), // createDate
            cursor.getInt(offset + 7) // joinStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyGroup entity, int offset) {
        // Refills an existing instance from the same column layout instead of allocating a new
        // one.
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupCreator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupNotice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupType(cursor.getInt(offset + 4));
        entity.setGroupPermission(cursor.getInt(offset + 5));
        entity.setCreateDate(cursor.getLong(offset + 6));
        entity.setJoinStatus(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MyGroup entity, long rowId) {
        // The key is the caller-supplied text id, so the SQLite rowId is ignored and the entity is
        // not changed.
        return entity.getGroupId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyGroup entity) {
        if(entity != null) {
            return entity.getGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MyGroup entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        // A group counts as keyed once its id is non-null, even before it is stored.
        return entity.getGroupId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao's update operations on MY_GROUP rows.
        return true;
    }
    
}
