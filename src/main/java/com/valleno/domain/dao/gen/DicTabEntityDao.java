/*
 * Maps DicTabEntity objects to rows of the dicTab SQLite table for greenDAO. Properties gives each
 * column an ordinal that is used three ways: the bind index is ordinal plus one, the cursor column
 * is offset plus ordinal, and the CREATE TABLE column order follows it, so all three must stay in
 * step. The _id column is the row key, which SQLite fills in on insert when the entity has none.
 * The seven text columns may be null, while the three numeric columns are NOT NULL and come from
 * primitive fields.
 */
package com.valleno.domain.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valleno.domain.dto.stock.DicTabEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "dicTab".
*/
public class DicTabEntityDao extends AbstractDao<DicTabEntity, Long> {

    /**
     * The table name, which the CREATE and DROP statements below also spell out literally.
     */
    public static final String TABLENAME = "dicTab";

    /**
     * Properties of entity DicTabEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal and true marks _id as primary key. The last argument
         * is the column name in SQL, which for the two flags is the lowercase form rather than the
         * property name.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Stid = new Property(1, String.class, "stid", false, "stid");
        public final static Property Marketid = new Property(2, String.class, "marketid", false, "marketid");
        public final static Property Stcode = new Property(3, String.class, "stcode", false, "stcode");
        public final static Property Stpy = new Property(4, String.class, "stpy", false, "stpy");
        public final static Property Sttype = new Property(5, String.class, "sttype", false, "sttype");
        public final static Property Stname = new Property(6, String.class, "stname", false, "stname");
        public final static Property IsDiagnosisStock = new Property(7, int.class, "isDiagnosisStock", false, "isdiagnosisstock");
        public final static Property IsZiXuan = new Property(8, int.class, "isZiXuan", false, "iszixuan");
        public final static Property UpdateTime = new Property(9, double.class, "updateTime", false, "updateTime");
    };


    public DicTabEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DicTabEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "dicTab" (...),
        // which does nothing on an existing table; with false, an existing table makes execSQL
        // fail. Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"dicTab\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"stid\" TEXT," + // 1: Stid
                "\"marketid\" TEXT," + // 2: Marketid
                "\"stcode\" TEXT," + // 3: Stcode
                "\"stpy\" TEXT," + // 4: Stpy
                "\"sttype\" TEXT," + // 5: Sttype
                "\"stname\" TEXT," + // 6: Stname
                "\"isdiagnosisstock\" INTEGER NOT NULL ," + // 7: IsDiagnosisStock
                "\"iszixuan\" INTEGER NOT NULL ," + // 8: IsZiXuan
                "\"updateTime\" REAL NOT NULL );"); // 9: UpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"dicTab\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DicTabEntity entity) {
        // Clearing comes first because the statement is reused: any null field below is simply not
        // bound and must read as SQL NULL rather than the previous entity's value. For example, an
        // entity with stid "600000" and a null stname binds index 2 and leaves index 7 empty.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id stays unbound so SQLite assigns the key on insert; updateKeyAfterInsert
            // then copies it back.
            stmt.bindLong(1, _id);
        }
 
        String stid = entity.getStid();
        if (stid != null) {
            stmt.bindString(2, stid);
        }
 
        String marketid = entity.getMarketid();
        if (marketid != null) {
            stmt.bindString(3, marketid);
        }
 
        String stcode = entity.getStcode();
        if (stcode != null) {
            stmt.bindString(4, stcode);
        }
 
        String stpy = entity.getStpy();
        if (stpy != null) {
            stmt.bindString(5, stpy);
        }
 
        String sttype = entity.getSttype();
        if (sttype != null) {
            stmt.bindString(6, sttype);
        }
 
        String stname = entity.getStname();
        if (stname != null) {
            stmt.bindString(7, stname);
        }
        // The primitive columns are always bound, matching their NOT NULL constraints.
        stmt.bindLong(8, entity.getIsDiagnosisStock());
        stmt.bindLong(9, entity.getIsZiXuan());
        stmt.bindDouble(10, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DicTabEntity entity) {
        // These are the same bindings as the DatabaseStatement overload, for a raw Android
        // SQLiteStatement; any column change must be made in both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String stid = entity.getStid();
        if (stid != null) {
            stmt.bindString(2, stid);
        }
 
        String marketid = entity.getMarketid();
        if (marketid != null) {
            stmt.bindString(3, marketid);
        }
 
        String stcode = entity.getStcode();
        if (stcode != null) {
            stmt.bindString(4, stcode);
        }
 
        String stpy = entity.getStpy();
        if (stpy != null) {
            stmt.bindString(5, stpy);
        }
 
        String sttype = entity.getSttype();
        if (sttype != null) {
            stmt.bindString(6, sttype);
        }
 
        String stname = entity.getStname();
        if (stname != null) {
            stmt.bindString(7, stname);
        }
        stmt.bindLong(8, entity.getIsDiagnosisStock());
        stmt.bindLong(9, entity.getIsZiXuan());
        stmt.bindDouble(10, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the first column of the row slice starting at offset; a NULL there
        // gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DicTabEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 3, Stid is
        // read from column 4. The nullable columns check isNull first, because getLong would turn
        // NULL into 0. The NOT NULL columns are read directly.
        DicTabEntity entity = new DicTabEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Stid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Marketid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Stcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Stpy
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Sttype
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Stname
            cursor.getInt(offset + 7), // IsDiagnosisStock
            cursor.getInt(offset + 8), // IsZiXuan
            cursor.getDouble(offset + 9) // UpdateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DicTabEntity entity, int offset) {
        // Refills an existing entity in place, with the same column order and null handling as the
        // constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMarketid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStpy(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSttype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsDiagnosisStock(cursor.getInt(offset + 7));
        entity.setIsZiXuan(cursor.getInt(offset + 8));
        entity.setUpdateTime(cursor.getDouble(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DicTabEntity entity, long rowId) {
        // Stores the SQLite rowid as the entity's key so that later updates and deletes address
        // that row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DicTabEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DicTabEntity entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
