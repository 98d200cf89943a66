/*
 * Maps RecentConversation objects to rows of the table "RecentConversation", which has no primary
 * key, so the key type is Void. Each property's bind index is its ordinal + 1 and its cursor
 * offset is its ordinal, following the column order in createTable. With no key column, readKey,
 * getKey and updateKeyAfterInsert return null and hasKey returns false, so rows are never
 * identified by key.
 */
package com.valleno.domain.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valleno.domain.dto.chat.RecentConversation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RecentConversation".
*/
public class RecentConversationDao extends AbstractDao<RecentConversation, Void> {

    public static final String TABLENAME = "RecentConversation";

    /**
     * Properties of entity RecentConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Convsersationid comes first but is not a key: none of the five properties has the
         * primary-key flag, and the table has no unique constraint, so duplicate ids can be
         * stored.
         */
        public final static Property Convsersationid = new Property(0, long.class, "convsersationid", false, "convsersationid");
        public final static Property LastMessage = new Property(1, String.class, "lastMessage", false, "lastMessage");
        public final static Property Unread = new Property(2, String.class, "unread", false, "unread");
        public final static Property Conversation_type = new Property(3, int.class, "conversation_type", false, "conversation_type");
        public final static Property Ext = new Property(4, String.class, "ext", false, "ext");
    }

    public RecentConversationDao(DaoConfig config) {
        super(config);
    }
    
    public RecentConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only convsersationid and conversation_type, which are Java primitives, are NOT NULL.
        // unread is a nullable TEXT column held as a String, like lastMessage and ext.
        db.execSQL("CREATE TABLE " + constraint + "\"RecentConversation\" (" + //
                "\"convsersationid\" INTEGER NOT NULL ," + // 0: convsersationid
                "\"lastMessage\" TEXT," + // 1: lastMessage
                "\"unread\" TEXT," + // 2: unread
                "\"conversation_type\" INTEGER NOT NULL ," + // 3: conversation_type
                "\"ext\" TEXT);"); // 4: ext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RecentConversation\"";
        db.execSQL(sql);
    }

    /**
     * Binds the five fields at parameters 1 to 5. Clearing first lets a null lastMessage, unread
     * or ext become SQL NULL instead of keeping the previous entity's value. The SQLiteStatement
     * overload below must stay in step with this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentConversation entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getConvsersationid());
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(2, lastMessage);
        }
 
        String unread = entity.getUnread();
        if (unread != null) {
            stmt.bindString(3, unread);
        }
        stmt.bindLong(4, entity.getConversation_type());
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(5, ext);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentConversation entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getConvsersationid());
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(2, lastMessage);
        }
 
        String unread = entity.getUnread();
        if (unread != null) {
            stmt.bindString(3, unread);
        }
        stmt.bindLong(4, entity.getConversation_type());
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(5, ext);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read and the result is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RecentConversation readEntity(Cursor cursor, int offset) {
        // Reads the five columns from offset onward in ordinal order, mapping NULL text to null
        // and reading the two primitive columns directly.
        RecentConversation entity = new RecentConversation( //
            cursor.getLong(offset + 0), // convsersationid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lastMessage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unread
            cursor.getInt(offset + 3), // conversation_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // ext
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentConversation entity, int offset) {
        // Refreshes an existing instance with the same column mapping and null handling as the
        // constructor-based readEntity above.
        entity.setConvsersationid(cursor.getLong(offset + 0));
        entity.setLastMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnread(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConversation_type(cursor.getInt(offset + 3));
        entity.setExt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RecentConversation entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RecentConversation entity) {
        // Every entity reports a null key, so the base class cannot look rows up, update them or
        // delete them by key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RecentConversation entity) {
        // Because this is always false, AbstractDao's save() inserts every time: saving the same
        // object twice adds two rows.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the three-argument readEntity to fill existing instances from a
        // cursor.
        return true;
    }
    
}
