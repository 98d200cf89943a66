/*
 * Maps Room objects to rows of the table "Room", which has no primary key, so the key type is
 * Void. The Properties ordinals, the createTable column order, the bind indexes (ordinal + 1) and
 * the cursor offsets (ordinal) line up across 11 columns. Two booleans are stored as INTEGER 0 or
 * 1 and read back with non-zero meaning true; the other fields are longs, ints or nullable
 * strings. The key methods report no key, so rows are never tracked or looked up by roomid.
 */
package com.valleno.domain.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valleno.domain.dto.chat.Room;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Room".
*/
public class RoomDao extends AbstractDao<Room, Void> {

    public static final String TABLENAME = "Room";

    /**
     * Properties of entity Room.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Roomid is not flagged as a primary key and the table puts no unique constraint on it, so
         * several rows may share one roomid.
         */
        public final static Property Roomid = new Property(0, long.class, "roomid", false, "roomid");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Room_type = new Property(2, int.class, "room_type", false, "room_type");
        public final static Property Subject = new Property(3, String.class, "subject", false, "subject");
        public final static Property Owner = new Property(4, String.class, "owner", false, "owner");
        public final static Property Member_count = new Property(5, int.class, "member_count", false, "member_count");
        /**
         * create_time and update_time are Strings stored as TEXT, and this class performs no date
         * conversion on them.
         */
        public final static Property Create_time = new Property(6, String.class, "create_time", false, "create_time");
        public final static Property Update_time = new Property(7, String.class, "update_time", false, "update_time");
        /**
         * Message_switch and Is_top are boolean in Java but INTEGER NOT NULL in the table;
         * bindValues and readEntity convert between the two as 1/0.
         */
        public final static Property Message_switch = new Property(8, boolean.class, "message_switch", false, "message_switch");
        public final static Property Is_top = new Property(9, boolean.class, "is_top", false, "is_top");
        public final static Property Ext = new Property(10, String.class, "ext", false, "ext");
    }

    public RoomDao(DaoConfig config) {
        super(config);
    }
    
    public RoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on an existing table is a no-op rather than a
        // SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Java primitives (long, int, boolean) get NOT NULL columns, while String fields get
        // nullable TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"Room\" (" + //
                "\"roomid\" INTEGER NOT NULL ," + // 0: roomid
                "\"name\" TEXT," + // 1: name
                "\"room_type\" INTEGER NOT NULL ," + // 2: room_type
                "\"subject\" TEXT," + // 3: subject
                "\"owner\" TEXT," + // 4: owner
                "\"member_count\" INTEGER NOT NULL ," + // 5: member_count
                "\"create_time\" TEXT," + // 6: create_time
                "\"update_time\" TEXT," + // 7: update_time
                "\"message_switch\" INTEGER NOT NULL ," + // 8: message_switch
                "\"is_top\" INTEGER NOT NULL ," + // 9: is_top
                "\"ext\" TEXT);"); // 10: ext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Room\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 11 parameters of a reused insert statement. Clearing first makes skipped null
     * Strings become SQL NULL rather than the previous entity's values. The SQLiteStatement
     * overload below must match this mapping exactly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Room entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRoomid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRoom_type());
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(5, owner);
        }
        stmt.bindLong(6, entity.getMember_count());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(7, create_time);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(8, update_time);
        }
        // SQLite has no boolean type, so true is bound as 1 and false as 0 at parameters 9 and 10.
        stmt.bindLong(9, entity.getMessage_switch() ? 1L: 0L);
        stmt.bindLong(10, entity.getIs_top() ? 1L: 0L);
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(11, ext);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw
     * android.database.sqlite.SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Room entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRoomid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRoom_type());
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(5, owner);
        }
        stmt.bindLong(6, entity.getMember_count());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(7, create_time);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(8, update_time);
        }
        stmt.bindLong(9, entity.getMessage_switch() ? 1L: 0L);
        stmt.bindLong(10, entity.getIs_top() ? 1L: 0L);
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(11, ext);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so the result is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Room readEntity(Cursor cursor, int offset) {
        // Constructs a Room from 11 columns in ordinal order. Booleans come back as getShort != 0,
        // so a stored 1 gives true, 0 gives false, and any other non-zero value also reads as
        // true.
        Room entity = new Room( //
            cursor.getLong(offset + 0), // roomid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // room_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subject
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // owner
            cursor.getInt(offset + 5), // member_count
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // create_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // update_time
            cursor.getShort(offset + 8) != 0, // message_switch
            cursor.getShort(offset + 9) != 0, // is_top
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // ext
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Room entity, int offset) {
        // Overwrites each field of an existing Room in place, using the same offsets, null
        // handling and boolean test as the constructor-based readEntity.
        entity.setRoomid(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoom_type(cursor.getInt(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOwner(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMember_count(cursor.getInt(offset + 5));
        entity.setCreate_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessage_switch(cursor.getShort(offset + 8) != 0);
        entity.setIs_top(cursor.getShort(offset + 9) != 0);
        entity.setExt(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Room entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Room entity) {
        // A null key for every entity means the base class cannot update, delete or look up a Room
        // by key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Room entity) {
        // Because this is always false, AbstractDao's save() always inserts, so saving one Room
        // twice stores two rows with the same roomid.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the three-argument readEntity to refresh existing Room instances.
        return true;
    }
    
}
