/*
 * Maps SearchHistroy entities to rows of the SEARCH_HISTROY table for greenDAO's AbstractDao,
 * which calls every method here. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity into a prepared insert or update statement, and readKey and readEntity
 * turn a cursor row back into a key or an entity. All of them share the column order fixed in
 * Properties: ordinal n is read at cursor offset+n and bound at statement index n+1.
 */
package com.valleno.domain.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valleno.domain.dto.quation.SearchHistroy;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HISTROY".
 * Stock search history, newest by descending id.
*/
public class SearchHistroyDao extends AbstractDao<SearchHistroy, Long> {

    /**
     * Same name as the quoted literal in createTable and dropTable, so all three must change
     * together.
     */
    public static final String TABLENAME = "SEARCH_HISTROY";

    /**
     * Properties of entity SearchHistroy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column and held as a nullable Long so
         * that a new entity can leave it unset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An int rather than an Integer, because the column is NOT NULL and bindValues always
         * binds it.
         */
        public final static Property SetCode = new Property(1, int.class, "setCode", false, "SET_CODE");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property SetCodeName = new Property(4, String.class, "setCodeName", false, "SET_CODE_NAME");
        public final static Property Index = new Property(5, int.class, "index", false, "INDEX");
        public final static Property Strkey = new Property(6, String.class, "strkey", false, "STRKEY");
    }

    public SearchHistroyDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistroyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted so that INDEX, an SQL keyword, is accepted as a column name;
        // AUTOINCREMENT keeps ids rising and never reuses them, so a larger id means a later row.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTROY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SET_CODE\" INTEGER NOT NULL ," + // 1: setCode
                "\"CODE\" TEXT," + // 2: code
                "\"NAME\" TEXT," + // 3: name
                "\"SET_CODE_NAME\" TEXT," + // 4: setCodeName
                "\"INDEX\" INTEGER NOT NULL ," + // 5: index
                "\"STRKEY\" TEXT);"); // 6: strkey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTROY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistroy entity) {
        // Statements are reused, so old bindings are cleared first; a null field below is then not
        // bound and ends up as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the primary key NULL, so SQLite picks a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The two int columns are bound unconditionally, at indexes 2 and 6, which are ordinals 1
        // and 5.
        stmt.bindLong(2, entity.getSetCode());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String setCodeName = entity.getSetCodeName();
        if (setCodeName != null) {
            stmt.bindString(5, setCodeName);
        }
        stmt.bindLong(6, entity.getIndex());
 
        String strkey = entity.getStrkey();
        if (strkey != null) {
            stmt.bindString(7, strkey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistroy entity) {
        // Makes the same bindings as the DatabaseStatement overload, for Android's own statement
        // type; both must bind the same indexes in the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSetCode());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String setCodeName = entity.getSetCodeName();
        if (setCodeName != null) {
            stmt.bindString(5, setCodeName);
        }
        stmt.bindLong(6, entity.getIndex());
 
        String strkey = entity.getStrkey();
        if (strkey != null) {
            stmt.bindString(7, strkey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns start in the cursor,
        // for example 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchHistroy readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals, so code is read at offset+2; the key and
        // string columns turn SQL NULL into null, while the two NOT NULL int columns are read
        // directly.
        SearchHistroy entity = new SearchHistroy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // setCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // setCodeName
            cursor.getInt(offset + 5), // index
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // strkey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistroy entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSetCode(cursor.getInt(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSetCodeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIndex(cursor.getInt(offset + 5));
        entity.setStrkey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchHistroy entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHistroy entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistroy entity) {
        // Unlike getKey, this needs a non-null entity; a null id marks an entity that is not
        // stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh stored instances in place.
        return true;
    }
    
}
