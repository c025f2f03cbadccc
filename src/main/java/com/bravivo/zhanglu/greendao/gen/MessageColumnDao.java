/*
 * Maps MessageColumn objects to rows of the MESSAGE_COLUMN SQLite table and back, for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity into a
 * prepared statement, and readKey and the two readEntity forms rebuild or refresh entities from a
 * cursor. The sixteen columns keep one fixed order, recorded in Properties: bind slot is ordinal
 * plus one, and cursor column is offset plus ordinal. Text fields may be null and are checked on
 * every path. The int and long fields go to NOT NULL INTEGER columns and are written and read
 * without checks. updateKeyAfterInsert stores the assigned id on the entity once a row is
 * inserted.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.ecsdk.entity.MessageColumn;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_COLUMN".
*/
public class MessageColumnDao extends AbstractDao<MessageColumn, Long> {

    /**
     * Equal to the literal table name in createTable and dropTable; keep the three the same.
     */
    public static final String TABLENAME = "MESSAGE_COLUMN";

    /**
     * Properties of entity MessageColumn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 15 give both the cursor column offset and, plus one, the bind slot. Id and
         * the String properties may be null. msgType, sendState, isRead, boxType and duration are
         * ints, and serverTime and localTime are longs, all in NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgOwner = new Property(1, String.class, "msgOwner", false, "MSG_OWNER");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property MsgId = new Property(3, String.class, "msgId", false, "MSG_ID");
        public final static Property Sender = new Property(4, String.class, "sender", false, "SENDER");
        public final static Property MsgType = new Property(5, int.class, "msgType", false, "MSG_TYPE");
        public final static Property SendState = new Property(6, int.class, "sendState", false, "SEND_STATE");
        /**
         * isRead is declared as an int, not a boolean, so it is bound and read as a plain number
         * with no 1/0 conversion.
         */
        public final static Property IsRead = new Property(7, int.class, "isRead", false, "IS_READ");
        public final static Property BoxType = new Property(8, int.class, "boxType", false, "BOX_TYPE");
        public final static Property Text = new Property(9, String.class, "text", false, "TEXT");
        public final static Property UserData = new Property(10, String.class, "userData", false, "USER_DATA");
        public final static Property FileUrl = new Property(11, String.class, "fileUrl", false, "FILE_URL");
        public final static Property LocalPath = new Property(12, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Duration = new Property(13, int.class, "duration", false, "DURATION");
        public final static Property ServerTime = new Property(14, long.class, "serverTime", false, "SERVER_TIME");
        public final static Property LocalTime = new Property(15, long.class, "localTime", false, "LOCAL_TIME");
    }


    /**
     * Constructor without a DaoSession; the next one also passes the session to AbstractDao.
     */
    public MessageColumnDao(DaoConfig config) {
        super(config);
    }
    
    public MessageColumnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) emits "CREATE TABLE IF NOT EXISTS \"MESSAGE_COLUMN\"
        // (...)", which leaves an existing table untouched. With false, SQLite reports an error if
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are the int and long fields. Their bindValues calls are
        // unconditional, so inserts always supply them.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_COLUMN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_OWNER\" TEXT," + // 1: msgOwner
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"MSG_ID\" TEXT," + // 3: msgId
                "\"SENDER\" TEXT," + // 4: sender
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 5: msgType
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 6: sendState
                "\"IS_READ\" INTEGER NOT NULL ," + // 7: isRead
                "\"BOX_TYPE\" INTEGER NOT NULL ," + // 8: boxType
                "\"TEXT\" TEXT," + // 9: text
                "\"USER_DATA\" TEXT," + // 10: userData
                "\"FILE_URL\" TEXT," + // 11: fileUrl
                "\"LOCAL_PATH\" TEXT," + // 12: localPath
                "\"DURATION\" INTEGER NOT NULL ," + // 13: duration
                "\"SERVER_TIME\" INTEGER NOT NULL ," + // 14: serverTime
                "\"LOCAL_TIME\" INTEGER NOT NULL );"); // 15: localTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_COLUMN\"";
        db.execSQL(sql);
    }

    /**
     * Binds slots 1 to 16 in Properties order. The text fields are skipped when null, and the
     * numeric fields are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageColumn entity) {
        // Every slot starts as NULL, so a skipped null text field is not left holding a value
        // bound earlier on this statement.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL. SQLite then assigns the next AUTOINCREMENT id, which
        // updateKeyAfterInsert writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgOwner = entity.getMsgOwner();
        if (msgOwner != null) {
            stmt.bindString(2, msgOwner);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(4, msgId);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }
        // Slots 6 to 9 are ints with no null check, widened to long for bindLong; isRead is stored
        // as its number.
        stmt.bindLong(6, entity.getMsgType());
        stmt.bindLong(7, entity.getSendState());
        stmt.bindLong(8, entity.getIsRead());
        stmt.bindLong(9, entity.getBoxType());
 
        // Slots 10 to 13 are four nullable text fields in a row. A change to their order must also
        // change the offsets in both readEntity forms.
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(10, text);
        }
 
        String userData = entity.getUserData();
        if (userData != null) {
            stmt.bindString(11, userData);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(12, fileUrl);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(13, localPath);
        }
        // duration is an int, while serverTime and localTime are already longs, so all three fit
        // bindLong without loss.
        stmt.bindLong(14, entity.getDuration());
        stmt.bindLong(15, entity.getServerTime());
        stmt.bindLong(16, entity.getLocalTime());
    }

    /**
     * Same slots and order as the DatabaseStatement overload, for Android's SQLiteStatement;
     * change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageColumn entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgOwner = entity.getMsgOwner();
        if (msgOwner != null) {
            stmt.bindString(2, msgOwner);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(4, msgId);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }
        stmt.bindLong(6, entity.getMsgType());
        stmt.bindLong(7, entity.getSendState());
        stmt.bindLong(8, entity.getIsRead());
        stmt.bindLong(9, entity.getBoxType());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(10, text);
        }
 
        String userData = entity.getUserData();
        if (userData != null) {
            stmt.bindString(11, userData);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(12, fileUrl);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(13, localPath);
        }
        stmt.bindLong(14, entity.getDuration());
        stmt.bindLong(15, entity.getServerTime());
        stmt.bindLong(16, entity.getLocalTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageColumn readEntity(Cursor cursor, int offset) {
        // With offset 0, for example, sender comes from column 4 with a null check, isRead from
        // column 7 via getInt, text from column 9, and serverTime and localTime from columns 14
        // and 15 via getLong. Only the object-typed columns are null-checked.
        MessageColumn entity = new MessageColumn(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgOwner
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sender
            cursor.getInt(offset + 5), // msgType
            cursor.getInt(offset + 6), // sendState
            cursor.getInt(offset + 7), // isRead
            cursor.getInt(offset + 8), // boxType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // text
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userData
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fileUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // localPath
            cursor.getInt(offset + 13), // duration
            cursor.getLong(offset + 14), // serverTime
            cursor.getLong(offset + 15) // localTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageColumn entity, int offset) {
        // Refreshes an existing instance with the same column mapping as the constructing form;
        // NULL text columns set their fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgOwner(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgType(cursor.getInt(offset + 5));
        entity.setSendState(cursor.getInt(offset + 6));
        entity.setIsRead(cursor.getInt(offset + 7));
        entity.setBoxType(cursor.getInt(offset + 8));
        entity.setText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserData(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFileUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocalPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDuration(cursor.getInt(offset + 13));
        // Both times are read with getLong. getInt would cut a long value to 32 bits.
        entity.setServerTime(cursor.getLong(offset + 14));
        entity.setLocalTime(cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MessageColumn entity, long rowId) {
        // Assigns SQLite's id for the inserted row to the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MessageColumn entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MessageColumn entity) {
        // The entity must not be null here, unlike in getKey. Returns true only once an id is set
        // or assigned by an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling AbstractDao that these entities may be changed in place.
        return true;
    }
    
}
