/*
 * Stores Statistics rows in the STATISTICS table through greenDAO's AbstractDao, which calls these
 * methods. createTable and dropTable handle the schema, bindValues writes an entity's five fields
 * into a prepared statement, and readKey and readEntity rebuild the key or the entity from a
 * cursor row. They all share the column order of Properties, so ordinal n sits at cursor offset+n
 * and at statement index n+1. Every column except the key is nullable text.
 */
package com.valleno.domain.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valleno.domain.dto.statistics.Statistics;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STATISTICS".
 * Tracked events waiting for upload.
*/
public class StatisticsDao extends AbstractDao<Statistics, Long> {

    /**
     * Must match the table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "STATISTICS";

    /**
     * Properties of entity Statistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in _id; it is a Long so that an unsaved event can have no
         * id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventDate = new Property(2, String.class, "eventDate", false, "EVENT_DATE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property Parameter = new Property(4, String.class, "parameter", false, "PARAMETER");
    }

    public StatisticsDao(DaoConfig config) {
        super(config);
    }
    
    public StatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT gives each new event a larger id than any before and never reuses the ids
        // of deleted rows; the four data columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT_ID\" TEXT," + // 1: eventId
                "\"EVENT_DATE\" TEXT," + // 2: eventDate
                "\"USER_ID\" TEXT," + // 3: userId
                "\"PARAMETER\" TEXT);"); // 4: parameter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTICS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Statistics entity) {
        // Clearing first makes every field skipped below bind as NULL, instead of keeping the
        // value from the statement's last use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id the key stays NULL, and SQLite assigns the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string field binds at its ordinal plus one; for example eventId, ordinal 1, binds
        // at index 2.
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
 
        String eventDate = entity.getEventDate();
        if (eventDate != null) {
            stmt.bindString(3, eventDate);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(5, parameter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Statistics entity) {
        // Mirrors the DatabaseStatement overload for Android's own statement type; the two
        // overloads must bind identical indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
 
        String eventDate = entity.getEventDate();
        if (eventDate != null) {
            stmt.bindString(3, eventDate);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(5, parameter);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at the cursor offset; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Statistics readEntity(Cursor cursor, int offset) {
        // Constructor arguments are in Properties order, and each column is checked for NULL so
        // that absent values stay null rather than becoming empty.
        Statistics entity = new Statistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // parameter
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Statistics entity, int offset) {
        // Refills an existing instance, overwriting all five fields from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParameter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Statistics entity, long rowId) {
        // Stores the assigned row id on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Statistics entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Statistics entity) {
        // Needs a non-null entity, unlike getKey, which returns null for a null one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update and refresh instances in place.
        return true;
    }
    
}
