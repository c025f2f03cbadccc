/*
 * Maps IMGroupMembers objects to rows of the IMGROUP_MEMBERS SQLite table and back, for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity into a
 * prepared statement, and readKey and the readEntity forms read a cursor row back into an entity.
 * Every method uses the nine-column order from Properties: bind slot is ordinal plus one, and
 * cursor column is offset plus ordinal. The two flags isBan and isReceiverMsg are stored as
 * INTEGER 1 or 0, and after an insert updateKeyAfterInsert puts the new row id on the entity.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.ecsdk.entity.IMGroupMembers;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMGROUP_MEMBERS".
*/
public class IMGroupMembersDao extends AbstractDao<IMGroupMembers, Long> {

    /**
     * Same name that createTable and dropTable write literally into their SQL; the three must
     * agree.
     */
    public static final String TABLENAME = "IMGROUP_MEMBERS";

    /**
     * Properties of entity IMGroupMembers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are the cursor column offsets and, plus one, the bind slots. memberRole,
         * isBan and isReceiverMsg are primitives backed by NOT NULL columns, while the rest are
         * nullable objects.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OwnerId = new Property(1, String.class, "ownerId", false, "OWNER_ID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property MemberId = new Property(3, String.class, "memberId", false, "MEMBER_ID");
        public final static Property MemberCard = new Property(4, String.class, "memberCard", false, "MEMBER_CARD");
        public final static Property MemberRole = new Property(5, int.class, "memberRole", false, "MEMBER_ROLE");
        public final static Property IsBan = new Property(6, boolean.class, "isBan", false, "IS_BAN");
        public final static Property IsReceiverMsg = new Property(7, boolean.class, "isReceiverMsg", false, "IS_RECEIVER_MSG");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
    }


    /**
     * Constructor without a DaoSession; the next one also hands the session to AbstractDao.
     */
    public IMGroupMembersDao(DaoConfig config) {
        super(config);
    }
    
    public IMGroupMembersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, false) emits "CREATE TABLE \"IMGROUP_MEMBERS\" (...)", and
        // SQLite reports an error if the table already exists. With true, the statement gains "IF
        // NOT EXISTS " and a repeat call changes nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are those whose fields are primitives. bindValues always binds
        // them, so inserts cannot leave them empty.
        db.execSQL("CREATE TABLE " + constraint + "\"IMGROUP_MEMBERS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER_ID\" TEXT," + // 1: ownerId
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"MEMBER_ID\" TEXT," + // 3: memberId
                "\"MEMBER_CARD\" TEXT," + // 4: memberCard
                "\"MEMBER_ROLE\" INTEGER NOT NULL ," + // 5: memberRole
                "\"IS_BAN\" INTEGER NOT NULL ," + // 6: isBan
                "\"IS_RECEIVER_MSG\" INTEGER NOT NULL ," + // 7: isReceiverMsg
                "\"REMARK\" TEXT);"); // 8: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op. With false, SQLite reports an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMGROUP_MEMBERS\"";
        db.execSQL(sql);
    }

    /**
     * Binds slots 1 to 9 in Properties order. Null object fields are skipped, and the role and the
     * two flags are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IMGroupMembers entity) {
        // Resets all slots to NULL, so a skipped null field is written as NULL rather than as a
        // value left from an earlier entity on this statement.
        stmt.clearBindings();
 
        // If id is null, slot 1 stays NULL and SQLite assigns the next AUTOINCREMENT id, later
        // copied back by updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(4, memberId);
        }
 
        String memberCard = entity.getMemberCard();
        if (memberCard != null) {
            stmt.bindString(5, memberCard);
        }
        // memberRole is an int and is stored as its number.
        stmt.bindLong(6, entity.getMemberRole());
        // Each flag becomes 1L for true and 0L for false. readEntity turns any nonzero value back
        // into true.
        stmt.bindLong(7, entity.getIsBan() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsReceiverMsg() ? 1L: 0L);
 
        // remark is the last column, at slot 9, and comes after the three primitive slots.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; keep the two
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMGroupMembers entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(4, memberId);
        }
 
        String memberCard = entity.getMemberCard();
        if (memberCard != null) {
            stmt.bindString(5, memberCard);
        }
        stmt.bindLong(6, entity.getMemberRole());
        stmt.bindLong(7, entity.getIsBan() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsReceiverMsg() ? 1L: 0L);
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMGroupMembers readEntity(Cursor cursor, int offset) {
        // With offset 0, for example, memberRole comes from column 5 via getInt, isBan and
        // isReceiverMsg from columns 6 and 7 as getShort != 0, and remark from column 8 with a
        // null check.
        IMGroupMembers entity = new IMGroupMembers(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ownerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // memberId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // memberCard
            cursor.getInt(offset + 5), // memberRole
            cursor.getShort(offset + 6) != 0, // isBan
            cursor.getShort(offset + 7) != 0, // isReceiverMsg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMGroupMembers entity, int offset) {
        // Updates an existing instance in place with the same column mapping as the constructing
        // form; NULL text columns set their fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemberId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMemberCard(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMemberRole(cursor.getInt(offset + 5));
        // A stored 0 reads as false, and any nonzero value reads as true.
        entity.setIsBan(cursor.getShort(offset + 6) != 0);
        entity.setIsReceiverMsg(cursor.getShort(offset + 7) != 0);
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMGroupMembers entity, long rowId) {
        // Puts SQLite's new row id on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMGroupMembers entity) {
        // Null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IMGroupMembers entity) {
        // The entity must be non-null here. The result is true only once an id is present.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so AbstractDao treats these entities as changeable in place.
        return true;
    }
    
}
