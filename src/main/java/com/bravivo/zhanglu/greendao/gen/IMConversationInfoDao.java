/*
 * Maps IMConversationInfo objects to rows of the IMCONVERSATION_INFO SQLite table and back, for
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity
 * into a prepared statement, and readKey and the readEntity forms rebuild or refresh entities from
 * a cursor. All of them follow the fourteen-column order in Properties: bind slot is ordinal plus
 * one, and cursor column is offset plus ordinal. Object-typed fields may be null and are
 * null-checked on every path, while primitive fields go to NOT NULL columns and are always written
 * and read directly. updateKeyAfterInsert stores the database-assigned id on the entity after an
 * insert.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.ecsdk.entity.IMConversationInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMCONVERSATION_INFO".
*/
public class IMConversationInfoDao extends AbstractDao<IMConversationInfo, Long> {

    /**
     * Matches the literal table name quoted in createTable and dropTable; keep all three
     * identical.
     */
    public static final String TABLENAME = "IMCONVERSATION_INFO";

    /**
     * Properties of entity IMConversationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 fix both the cursor column offset and, plus one, the bind slot. Long
         * and String properties map to nullable columns. The int, long and boolean ones map to the
         * NOT NULL INTEGER columns in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property ContactId = new Property(2, String.class, "contactId", false, "CONTACT_ID");
        public final static Property ConversationOwner = new Property(3, String.class, "conversationOwner", false, "CONVERSATION_OWNER");
        public final static Property MsgType = new Property(4, int.class, "msgType", false, "MSG_TYPE");
        public final static Property BoxType = new Property(5, int.class, "boxType", false, "BOX_TYPE");
        public final static Property MsgTime = new Property(6, long.class, "msgTime", false, "MSG_TIME");
        public final static Property SendStatus = new Property(7, int.class, "sendStatus", false, "SEND_STATUS");
        public final static Property UnreadCount = new Property(8, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property MessageCount = new Property(9, int.class, "messageCount", false, "MESSAGE_COUNT");
        public final static Property MsgText = new Property(10, String.class, "msgText", false, "MSG_TEXT");
        public final static Property Username = new Property(11, String.class, "username", false, "USERNAME");
        /**
         * isNotice is a boolean held as INTEGER 1 or 0, while isTop, despite its prefix, is an int
         * stored unchanged. Turning one into the other's type means changing bindValues, both
         * readEntity forms and this declaration together.
         */
        public final static Property IsNotice = new Property(12, boolean.class, "isNotice", false, "IS_NOTICE");
        public final static Property IsTop = new Property(13, int.class, "isTop", false, "IS_TOP");
    }


    /**
     * Constructor without a DaoSession; the next one also passes the session to AbstractDao.
     */
    public IMConversationInfoDao(DaoConfig config) {
        super(config);
    }
    
    public IMConversationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) emits "CREATE TABLE IF NOT EXISTS
        // \"IMCONVERSATION_INFO\" (...)", so a repeat call on an existing table is a no-op. With
        // false, SQLite reports an error instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL appears exactly on the columns whose fields are primitives. bindValues binds
        // those fields unconditionally, so an insert always satisfies the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"IMCONVERSATION_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SESSION_ID\" TEXT," + // 1: sessionId
                "\"CONTACT_ID\" TEXT," + // 2: contactId
                "\"CONVERSATION_OWNER\" TEXT," + // 3: conversationOwner
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 4: msgType
                "\"BOX_TYPE\" INTEGER NOT NULL ," + // 5: boxType
                "\"MSG_TIME\" INTEGER NOT NULL ," + // 6: msgTime
                "\"SEND_STATUS\" INTEGER NOT NULL ," + // 7: sendStatus
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 8: unreadCount
                "\"MESSAGE_COUNT\" INTEGER NOT NULL ," + // 9: messageCount
                "\"MSG_TEXT\" TEXT," + // 10: msgText
                "\"USERNAME\" TEXT," + // 11: username
                "\"IS_NOTICE\" INTEGER NOT NULL ," + // 12: isNotice
                "\"IS_TOP\" INTEGER NOT NULL );"); // 13: isTop
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMCONVERSATION_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds all fourteen slots in Properties order. Null object fields are skipped, and primitive
     * ones are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IMConversationInfo entity) {
        // Clears every slot to NULL, so a skipped null field cannot carry over a value bound for
        // an earlier entity on this statement.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL. SQLite then assigns the next AUTOINCREMENT id, which
        // updateKeyAfterInsert copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(3, contactId);
        }
 
        String conversationOwner = entity.getConversationOwner();
        if (conversationOwner != null) {
            stmt.bindString(4, conversationOwner);
        }
        // These six are primitives, so no null check is needed. The int values widen to long for
        // bindLong, and msgTime is already a long.
        stmt.bindLong(5, entity.getMsgType());
        stmt.bindLong(6, entity.getBoxType());
        stmt.bindLong(7, entity.getMsgTime());
        stmt.bindLong(8, entity.getSendStatus());
        stmt.bindLong(9, entity.getUnreadCount());
        stmt.bindLong(10, entity.getMessageCount());
 
        String msgText = entity.getMsgText();
        if (msgText != null) {
            stmt.bindString(11, msgText);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(12, username);
        }
        // Stores the boolean as 1L or 0L in the INTEGER column. Reading maps any nonzero value
        // back to true.
        stmt.bindLong(13, entity.getIsNotice() ? 1L: 0L);
        // isTop is an int and is written as the number itself, not as a 1/0 flag.
        stmt.bindLong(14, entity.getIsTop());
    }

    /**
     * Same slots and order as the DatabaseStatement overload, for Android's SQLiteStatement; edits
     * must be mirrored there.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMConversationInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(3, contactId);
        }
 
        String conversationOwner = entity.getConversationOwner();
        if (conversationOwner != null) {
            stmt.bindString(4, conversationOwner);
        }
        stmt.bindLong(5, entity.getMsgType());
        stmt.bindLong(6, entity.getBoxType());
        stmt.bindLong(7, entity.getMsgTime());
        stmt.bindLong(8, entity.getSendStatus());
        stmt.bindLong(9, entity.getUnreadCount());
        stmt.bindLong(10, entity.getMessageCount());
 
        String msgText = entity.getMsgText();
        if (msgText != null) {
            stmt.bindString(11, msgText);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(12, username);
        }
        stmt.bindLong(13, entity.getIsNotice() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsTop());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset is read, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMConversationInfo readEntity(Cursor cursor, int offset) {
        // Object columns are null-checked, while primitive columns are read directly with getInt
        // or getLong. With offset 0, for example, msgTime comes from column 6 as a long,
        // unreadCount from column 8, and isNotice from column 12 as getShort(12) != 0.
        IMConversationInfo entity = new IMConversationInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contactId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // conversationOwner
            cursor.getInt(offset + 4), // msgType
            cursor.getInt(offset + 5), // boxType
            cursor.getLong(offset + 6), // msgTime
            cursor.getInt(offset + 7), // sendStatus
            cursor.getInt(offset + 8), // unreadCount
            cursor.getInt(offset + 9), // messageCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // msgText
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // username
            cursor.getShort(offset + 12) != 0, // isNotice
            cursor.getInt(offset + 13) // isTop
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMConversationInfo entity, int offset) {
        // Refreshes an existing instance field by field with the same mapping as the constructing
        // form; null object columns overwrite fields with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConversationOwner(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgType(cursor.getInt(offset + 4));
        entity.setBoxType(cursor.getInt(offset + 5));
        entity.setMsgTime(cursor.getLong(offset + 6));
        entity.setSendStatus(cursor.getInt(offset + 7));
        entity.setUnreadCount(cursor.getInt(offset + 8));
        entity.setMessageCount(cursor.getInt(offset + 9));
        entity.setMsgText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUsername(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // A stored 1 gives true, a 0 gives false, and any other nonzero value also gives true.
        entity.setIsNotice(cursor.getShort(offset + 12) != 0);
        entity.setIsTop(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMConversationInfo entity, long rowId) {
        // rowId is the id SQLite assigned on insert. It is stored on the entity and also returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMConversationInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IMConversationInfo entity) {
        // Needs a non-null entity, unlike getKey. Returns false until an id is set or assigned by
        // an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling AbstractDao that these entities may be changed in place.
        return true;
    }
    
}
