/*
 * Stores UpdateTimeModel objects in the UPDATE_TIME_MODEL table through greenDAO's AbstractDao,
 * keyed by a Long row id that SQLite can assign on insert. Apart from the key, all four fields are
 * nullable text. The bindValues overloads write them as parameters 2 to 5, and the readEntity
 * methods read them back from the cursor with nulls kept. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity, which is how getKey and hasKey later see it as stored.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.model.UpdateTimeModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UPDATE_TIME_MODEL".
*/
public class UpdateTimeModelDao extends AbstractDao<UpdateTimeModel, Long> {

    /**
     * Equals the name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "UPDATE_TIME_MODEL";

    /**
     * Properties of entity UpdateTimeModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag maps id to _id. A null Long means the row id has not
         * been assigned yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SystemCode = new Property(1, String.class, "systemCode", false, "SYSTEM_CODE");
        public final static Property DataCode = new Property(2, String.class, "dataCode", false, "DATA_CODE");
        public final static Property DataName = new Property(3, String.class, "dataName", false, "DATA_NAME");
        /**
         * updateTime is held as a String, so SQL comparisons on it are text comparisons.
         */
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "UPDATE_TIME");
    }


    public UpdateTimeModelDao(DaoConfig config) {
        super(config);
    }
    
    public UpdateTimeModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _id is NOT NULL, so an entity with all four strings null is still a
        // valid row.
        db.execSQL("CREATE TABLE " + constraint + "\"UPDATE_TIME_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SYSTEM_CODE\" TEXT," + // 1: systemCode
                "\"DATA_CODE\" TEXT," + // 2: dataCode
                "\"DATA_NAME\" TEXT," + // 3: dataName
                "\"UPDATE_TIME\" TEXT);"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPDATE_TIME_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpdateTimeModel entity) {
        // Every parameter here may be skipped when its field is null. The clear ensures a skipped
        // one is NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite generates the next AUTOINCREMENT value. A non-null id
        // is inserted as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String systemCode = entity.getSystemCode();
        if (systemCode != null) {
            stmt.bindString(2, systemCode);
        }
 
        String dataCode = entity.getDataCode();
        if (dataCode != null) {
            stmt.bindString(3, dataCode);
        }
 
        String dataName = entity.getDataName();
        if (dataName != null) {
            stmt.bindString(4, dataName);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpdateTimeModel entity) {
        // Binds the same five positions as the DatabaseStatement overload, on Android's
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String systemCode = entity.getSystemCode();
        if (systemCode != null) {
            stmt.bindString(2, systemCode);
        }
 
        String dataCode = entity.getDataCode();
        if (dataCode != null) {
            stmt.bindString(3, dataCode);
        }
 
        String dataName = entity.getDataName();
        if (dataName != null) {
            stmt.bindString(4, dataName);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Maps SQL NULL to a null Long; offset plus 0 is where this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UpdateTimeModel readEntity(Cursor cursor, int offset) {
        // All five columns are nullable, so each is read through isNull to keep null distinct from
        // 0 or an empty string.
        UpdateTimeModel entity = new UpdateTimeModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // systemCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UpdateTimeModel entity, int offset) {
        // Refills every field of an existing instance, id included, from the same layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSystemCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UpdateTimeModel entity, long rowId) {
        // rowId is the value SQLite stored in _id. If the table's highest id was 7, the next
        // insert gives 8, which is set on the entity and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UpdateTimeModel entity) {
        // Null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UpdateTimeModel entity) {
        // Throws NullPointerException for a null entity; otherwise true once an id is present.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true allows AbstractDao's update operations on these rows.
        return true;
    }
    
}
