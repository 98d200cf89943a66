/*
 * Maps OptionStock objects to rows of the OPTION_STOCK table for greenDAO: it creates and drops
 * the table, binds entity fields into statements, and rebuilds entities and keys from cursor rows.
 * Properties, the CREATE TABLE column list, the one-based bind indexes and the zero-based cursor
 * offsets describe the same five columns in the same order, and every one of them must change
 * together.
 */
package com.valleno.domain.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valleno.domain.dto.quation.OptionStock;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OPTION_STOCK".
 * The watch-list, newest row last; rows are listed by descending id.
*/
public class OptionStockDao extends AbstractDao<OptionStock, Long> {

    public static final String TABLENAME = "OPTION_STOCK";

    /**
     * Properties of entity OptionStock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * stockCode has ordinal 2, so it is bound at parameter 3 and read from offset + 2. The
         * other properties follow the same pattern.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StcokName = new Property(1, String.class, "stcokName", false, "STCOK_NAME");
        public final static Property StockCode = new Property(2, String.class, "stockCode", false, "STOCK_CODE");
        public final static Property Flag = new Property(3, int.class, "flag", false, "FLAG");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
    }

    public OptionStockDao(DaoConfig config) {
        super(config);
    }
    
    public OptionStockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only FLAG and TYPE are NOT NULL. The name and code columns may hold NULL because their
        // Java fields are Strings.
        db.execSQL("CREATE TABLE " + constraint + "\"OPTION_STOCK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STCOK_NAME\" TEXT," + // 1: stcokName
                "\"STOCK_CODE\" TEXT," + // 2: stockCode
                "\"FLAG\" INTEGER NOT NULL ," + // 3: flag
                "\"TYPE\" INTEGER NOT NULL );"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPTION_STOCK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OptionStock entity) {
        // Clears what a previous entity left on a reused statement. That way an unbound null name
        // or code is written as NULL and not as an older value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String stcokName = entity.getStcokName();
        if (stcokName != null) {
            stmt.bindString(2, stcokName);
        }
 
        String stockCode = entity.getStockCode();
        if (stockCode != null) {
            stmt.bindString(3, stockCode);
        }
        stmt.bindLong(4, entity.getFlag());
        // flag and type are ints, so they are always bound, and their NOT NULL columns never
        // receive NULL from this method.
        stmt.bindLong(5, entity.getType());
    }

    /**
     * Carries the same mapping as the overload above, but for a raw SQLiteStatement. Both
     * overloads must stay identical in index and order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OptionStock entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String stcokName = entity.getStcokName();
        if (stcokName != null) {
            stmt.bindString(2, stcokName);
        }
 
        String stockCode = entity.getStockCode();
        if (stockCode != null) {
            stmt.bindString(3, stockCode);
        }
        stmt.bindLong(4, entity.getFlag());
        stmt.bindLong(5, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OptionStock readEntity(Cursor cursor, int offset) {
        // Text columns are null-checked before reading, and the int columns are read directly
        // because they are NOT NULL. With offset 4, the id is read from column 4 and type from
        // column 8.
        OptionStock entity = new OptionStock( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stcokName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stockCode
            cursor.getInt(offset + 3), // flag
            cursor.getInt(offset + 4) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OptionStock entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStcokName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStockCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFlag(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OptionStock entity, long rowId) {
        // Stores the rowid that SQLite assigned, so the same object can later be updated or
        // deleted by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OptionStock entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OptionStock entity) {
        // A false result means the id is left unbound on insert, so the AUTOINCREMENT column
        // supplies the next id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
