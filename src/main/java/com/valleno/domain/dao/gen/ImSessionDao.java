/*
 * Maps ImSession objects to rows of the IM_SESSION table for greenDAO. createTable and dropTable
 * manage the table, and bindValues writes an entity's fields into an insert or update statement.
 * readKey and readEntity rebuild keys and entities from a cursor. The column order in createTable,
 * the ordinals in Properties, the bind indexes and the cursor offsets must all agree, so a change
 * in one place needs the same change in every other place.
 */
package com.valleno.domain.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valleno.domain.dto.chat.ImSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IM_SESSION".
 * Push and notice session counters, one row per user and type.
*/
public class ImSessionDao extends AbstractDao<ImSession, Long> {

    public static final String TABLENAME = "IM_SESSION";

    /**
     * Properties of entity ImSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the row. bindValues uses that position
         * plus one, because SQL parameters start at 1, and readEntity adds it to the cursor
         * offset. For example, unread has ordinal 5, is bound at index 6 and is read from offset +
         * 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Last_message = new Property(3, String.class, "last_message", false, "LAST_MESSAGE");
        public final static Property Last_doing_time = new Property(4, long.class, "last_doing_time", false, "LAST_DOING_TIME");
        public final static Property Unread = new Property(5, int.class, "unread", false, "UNREAD");
    }

    public ImSessionDao(DaoConfig config) {
        super(config);
    }
    
    public ImSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the newest row
        // is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"LAST_MESSAGE\" TEXT," + // 3: last_message
                "\"LAST_DOING_TIME\" INTEGER NOT NULL ," + // 4: last_doing_time
                "\"UNREAD\" INTEGER NOT NULL );"); // 5: unread
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_SESSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImSession entity) {
        // Clears any values left from a previous entity on a reused statement. A null field is
        // then simply left unbound, which SQLite stores as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // type, last_doing_time and unread are primitives, so they are bound every time, which
        // matches their NOT NULL columns.
        stmt.bindLong(3, entity.getType());
 
        String last_message = entity.getLast_message();
        if (last_message != null) {
            stmt.bindString(4, last_message);
        }
        stmt.bindLong(5, entity.getLast_doing_time());
        stmt.bindLong(6, entity.getUnread());
    }

    /**
     * Holds the same mapping as the DatabaseStatement overload, but for a raw Android statement.
     * The two overloads must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImSession entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getType());
 
        String last_message = entity.getLast_message();
        if (last_message != null) {
            stmt.bindString(4, last_message);
        }
        stmt.bindLong(5, entity.getLast_doing_time());
        stmt.bindLong(6, entity.getUnread());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImSession readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that a NULL id or text comes back as null, while
        // NOT NULL columns are read directly. With offset 2, userId comes from column 3 and unread
        // from column 7.
        ImSession entity = new ImSession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // last_message
            cursor.getLong(offset + 4), // last_doing_time
            cursor.getInt(offset + 5) // unread
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImSession entity, int offset) {
        // Refills an existing object in place, using the same offsets as the readEntity that
        // builds a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setLast_message(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLast_doing_time(cursor.getLong(offset + 4));
        entity.setUnread(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ImSession entity, long rowId) {
        // Writes the rowid that SQLite assigned back into the entity, so a later update or delete
        // of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImSession entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImSession entity) {
        // Unlike getKey, this needs a non-null entity. When the id is null, bindValues leaves it
        // unbound and SQLite picks the id on insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
