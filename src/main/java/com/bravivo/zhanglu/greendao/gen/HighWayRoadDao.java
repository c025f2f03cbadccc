/*
 * Stores HighWayRoad objects in the HIGH_WAY_ROAD table for greenDAO as three columns: a text
 * primary key ROAD_UID, an integer ROAD_TYPE and a text ROAD_JSON. Property ordinals, createTable
 * column order, bind indices (ordinal plus one) and cursor offsets all follow that same order, so
 * any change to the columns must be made in all of them. The entity's own roadUID is the key, so
 * inserts never take the SQLite row id.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.greendao.entity.HighWayRoad;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HIGH_WAY_ROAD".
*/
public class HighWayRoadDao extends AbstractDao<HighWayRoad, String> {

    public static final String TABLENAME = "HIGH_WAY_ROAD";

    /**
     * Properties of entity HighWayRoad.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary-key flag set to true, making roadUID the key for readKey, getKey and hasKey.
         */
        public final static Property RoadUID = new Property(0, String.class, "roadUID", true, "ROAD_UID");
        /**
         * A Java byte stored in an INTEGER NOT NULL column, so it is always bound and read without
         * a null check.
         */
        public final static Property RoadType = new Property(1, byte.class, "roadType", false, "ROAD_TYPE");
        public final static Property RoadJson = new Property(2, String.class, "roadJson", false, "ROAD_JSON");
    }


    public HighWayRoadDao(DaoConfig config) {
        super(config);
    }
    
    public HighWayRoadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HIGH_WAY_ROAD\" (" +
                "\"ROAD_UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: roadUID
                "\"ROAD_TYPE\" INTEGER NOT NULL ," + // 1: roadType
                "\"ROAD_JSON\" TEXT);"); // 2: roadJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIGH_WAY_ROAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HighWayRoad entity) {
        // Clears bindings left from a previous entity so that a null roadUID or roadJson is stored
        // as NULL instead of an old value.
        stmt.clearBindings();
 
        String roadUID = entity.getRoadUID();
        if (roadUID != null) {
            stmt.bindString(1, roadUID);
        }
        // The byte is widened to long for binding, so a negative type such as -1 is stored as -1.
        stmt.bindLong(2, entity.getRoadType());
 
        String roadJson = entity.getRoadJson();
        if (roadJson != null) {
            stmt.bindString(3, roadJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HighWayRoad entity) {
        stmt.clearBindings();
 
        String roadUID = entity.getRoadUID();
        if (roadUID != null) {
            stmt.bindString(1, roadUID);
        }
        // Mirrors the DatabaseStatement overload; keep the two in step.
        stmt.bindLong(2, entity.getRoadType());
 
        String roadJson = entity.getRoadJson();
        if (roadJson != null) {
            stmt.bindString(3, roadJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // roadUID is the first column, hence offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HighWayRoad readEntity(Cursor cursor, int offset) {
        // roadType is read as a short and narrowed to byte; a column value outside -128 to 127
        // wraps, for example 300 becomes 44.
        HighWayRoad entity = new HighWayRoad(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // roadUID
            (byte) cursor.getShort(offset + 1), // roadType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // roadJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HighWayRoad entity, int offset) {
        entity.setRoadUID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Same narrowing as in the constructor-based read, applied to an existing instance.
        entity.setRoadType((byte) cursor.getShort(offset + 1));
        entity.setRoadJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HighWayRoad entity, long rowId) {
        // The key comes from the entity, so rowId is not used.
        return entity.getRoadUID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HighWayRoad entity) {
        if(entity != null) {
            return entity.getRoadUID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HighWayRoad entity) {
        // entity must be non-null here; any non-null roadUID counts as a key.
        return entity.getRoadUID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates and refreshes on this table.
        return true;
    }
    
}
