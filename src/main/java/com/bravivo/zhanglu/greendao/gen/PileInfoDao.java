/*
 * Stores PileInfo objects in the PILE_INFO table through greenDAO's AbstractDao, keyed by the text
 * PileUID. Each entity has five coordinate-like float fields, kept in REAL columns, along with
 * text fields and one int. The two bindValues overloads write an entity as fifteen statement
 * parameters. The readEntity pair and readKey rebuild objects from cursor columns at a given
 * offset. Text and numeric columns are interleaved, so the Properties ordinals, the CREATE TABLE
 * order, the bind positions (ordinal plus one) and the cursor offsets (offset plus ordinal) must
 * be edited together.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.model.PileInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PILE_INFO".
*/
public class PileInfoDao extends AbstractDao<PileInfo, String> {

    /**
     * Equals the name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "PILE_INFO";

    /**
     * Properties of entity PileInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. Its text value is supplied by the entity
         * rather than generated.
         */
        public final static Property PileUID = new Property(0, String.class, "PileUID", true, "PILE_UID");
        public final static Property SystemUID = new Property(1, String.class, "SystemUID", false, "SYSTEM_UID");
        public final static Property RoadUID = new Property(2, String.class, "RoadUID", false, "ROAD_UID");
        public final static Property RoadCode = new Property(3, String.class, "RoadCode", false, "ROAD_CODE");
        public final static Property PileNo = new Property(4, String.class, "PileNo", false, "PILE_NO");
        /**
         * float fields map to REAL NOT NULL columns. They are widened to double when bound and
         * narrowed back to float when read, so a stored value such as 113.25f reads back as
         * 113.25f.
         */
        public final static Property Longitude = new Property(5, float.class, "Longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(6, float.class, "Latitude", false, "LATITUDE");
        public final static Property SystemCode = new Property(7, String.class, "SystemCode", false, "SYSTEM_CODE");
        public final static Property RoadName = new Property(8, String.class, "RoadName", false, "ROAD_NAME");
        public final static Property RoadType = new Property(9, int.class, "RoadType", false, "ROAD_TYPE");
        /**
         * UpdateTime is a String in a TEXT column, so ordering or comparing it in SQL uses text
         * comparison, not numeric or date comparison.
         */
        public final static Property UpdateTime = new Property(10, String.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property LeftLongitude = new Property(11, float.class, "LeftLongitude", false, "LEFT_LONGITUDE");
        public final static Property LeftLatitude = new Property(12, float.class, "LeftLatitude", false, "LEFT_LATITUDE");
        public final static Property RightLongitude = new Property(13, float.class, "RightLongitude", false, "RIGHT_LONGITUDE");
        public final static Property RightLatitude = new Property(14, float.class, "RightLatitude", false, "RIGHT_LATITUDE");
    }


    public PileInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, an existing PILE_INFO table is left untouched and its columns are
        // not checked against this list.
        db.execSQL("CREATE TABLE " + constraint + "\"PILE_INFO\" (" +
                "\"PILE_UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: PileUID
                "\"SYSTEM_UID\" TEXT," + // 1: SystemUID
                "\"ROAD_UID\" TEXT," + // 2: RoadUID
                "\"ROAD_CODE\" TEXT," + // 3: RoadCode
                "\"PILE_NO\" TEXT," + // 4: PileNo
                "\"LONGITUDE\" REAL NOT NULL ," + // 5: Longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 6: Latitude
                "\"SYSTEM_CODE\" TEXT," + // 7: SystemCode
                "\"ROAD_NAME\" TEXT," + // 8: RoadName
                "\"ROAD_TYPE\" INTEGER NOT NULL ," + // 9: RoadType
                "\"UPDATE_TIME\" TEXT," + // 10: UpdateTime
                "\"LEFT_LONGITUDE\" REAL NOT NULL ," + // 11: LeftLongitude
                "\"LEFT_LATITUDE\" REAL NOT NULL ," + // 12: LeftLatitude
                "\"RIGHT_LONGITUDE\" REAL NOT NULL ," + // 13: RightLongitude
                "\"RIGHT_LATITUDE\" REAL NOT NULL );"); // 14: RightLatitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PILE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PileInfo entity) {
        // Each null string below is skipped. Clearing first makes that parameter NULL instead of
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        String PileUID = entity.getPileUID();
        // A null PileUID leaves parameter 1 as NULL, which the NOT NULL primary key rejects, so
        // every stored pile needs a UID.
        if (PileUID != null) {
            stmt.bindString(1, PileUID);
        }
 
        String SystemUID = entity.getSystemUID();
        if (SystemUID != null) {
            stmt.bindString(2, SystemUID);
        }
 
        String RoadUID = entity.getRoadUID();
        if (RoadUID != null) {
            stmt.bindString(3, RoadUID);
        }
 
        String RoadCode = entity.getRoadCode();
        if (RoadCode != null) {
            stmt.bindString(4, RoadCode);
        }
 
        String PileNo = entity.getPileNo();
        if (PileNo != null) {
            stmt.bindString(5, PileNo);
        }
        // Longitude has ordinal 5 but is bound at position 6, because bind positions are 1-based.
        // The float is passed to bindDouble, which widens it.
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindDouble(7, entity.getLatitude());
 
        String SystemCode = entity.getSystemCode();
        if (SystemCode != null) {
            stmt.bindString(8, SystemCode);
        }
 
        String RoadName = entity.getRoadName();
        if (RoadName != null) {
            stmt.bindString(9, RoadName);
        }
        // RoadType, the one int column, is bound at position 10 with bindLong, and readEntity
        // reads it from offset plus 9.
        stmt.bindLong(10, entity.getRoadType());
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(11, UpdateTime);
        }
        // The four side coordinates fill the last positions, 12 to 15. Being primitives, they are
        // always bound.
        stmt.bindDouble(12, entity.getLeftLongitude());
        stmt.bindDouble(13, entity.getLeftLatitude());
        stmt.bindDouble(14, entity.getRightLongitude());
        stmt.bindDouble(15, entity.getRightLatitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PileInfo entity) {
        // Binds the same positions in the same order as the DatabaseStatement overload, on
        // Android's SQLiteStatement. A change to one must be copied to the other.
        stmt.clearBindings();
 
        String PileUID = entity.getPileUID();
        if (PileUID != null) {
            stmt.bindString(1, PileUID);
        }
 
        String SystemUID = entity.getSystemUID();
        if (SystemUID != null) {
            stmt.bindString(2, SystemUID);
        }
 
        String RoadUID = entity.getRoadUID();
        if (RoadUID != null) {
            stmt.bindString(3, RoadUID);
        }
 
        String RoadCode = entity.getRoadCode();
        if (RoadCode != null) {
            stmt.bindString(4, RoadCode);
        }
 
        String PileNo = entity.getPileNo();
        if (PileNo != null) {
            stmt.bindString(5, PileNo);
        }
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindDouble(7, entity.getLatitude());
 
        String SystemCode = entity.getSystemCode();
        if (SystemCode != null) {
            stmt.bindString(8, SystemCode);
        }
 
        String RoadName = entity.getRoadName();
        if (RoadName != null) {
            stmt.bindString(9, RoadName);
        }
        stmt.bindLong(10, entity.getRoadType());
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(11, UpdateTime);
        }
        stmt.bindDouble(12, entity.getLeftLongitude());
        stmt.bindDouble(13, entity.getLeftLatitude());
        stmt.bindDouble(14, entity.getRightLongitude());
        stmt.bindDouble(15, entity.getRightLatitude());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Maps SQL NULL to null; otherwise returns the text key at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PileInfo readEntity(Cursor cursor, int offset) {
        // Reads the fifteen columns in constructor order. String columns are null-checked, while
        // the float and int columns, all NOT NULL, are read directly with getFloat and getInt.
        PileInfo entity = new PileInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PileUID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SystemUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RoadUID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // RoadCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PileNo
            cursor.getFloat(offset + 5), // Longitude
            cursor.getFloat(offset + 6), // Latitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // SystemCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RoadName
            cursor.getInt(offset + 9), // RoadType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UpdateTime
            cursor.getFloat(offset + 11), // LeftLongitude
            cursor.getFloat(offset + 12), // LeftLatitude
            cursor.getFloat(offset + 13), // RightLongitude
            cursor.getFloat(offset + 14) // RightLatitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PileInfo entity, int offset) {
        // Overwrites all fields of an existing instance from the same column layout.
        entity.setPileUID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSystemUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoadUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoadCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPileNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLongitude(cursor.getFloat(offset + 5));
        entity.setLatitude(cursor.getFloat(offset + 6));
        entity.setSystemCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoadName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRoadType(cursor.getInt(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLeftLongitude(cursor.getFloat(offset + 11));
        entity.setLeftLatitude(cursor.getFloat(offset + 12));
        entity.setRightLongitude(cursor.getFloat(offset + 13));
        entity.setRightLatitude(cursor.getFloat(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PileInfo entity, long rowId) {
        // The key is the entity's own PileUID, so the SQLite rowId is not used and the entity is
        // left unchanged.
        return entity.getPileUID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PileInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getPileUID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PileInfo entity) {
        // Throws NullPointerException for a null entity. Any non-null PileUID counts as a key,
        // even if no row has it yet.
        return entity.getPileUID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true allows AbstractDao's update operations on PILE_INFO rows.
        return true;
    }
    
}
