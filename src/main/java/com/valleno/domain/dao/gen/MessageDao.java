/*
 * Maps Message objects to and from rows of the SQLite table "Message" for greenDAO's AbstractDao,
 * keyed by the text column msg_id. The Properties constants, the column list in createTable, the
 * bind indexes in both bindValues overloads and the cursor offsets in both readEntity methods all
 * follow one column order. Property ordinal n is bound at parameter n + 1 and read at offset + n.
 * Writes go through bindValues on a prepared insert or update statement, and reads go through
 * readKey and readEntity on a cursor row. getKey, hasKey and updateKeyAfterInsert let the base
 * class track entities by msg_id.
 */
package com.valleno.domain.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valleno.domain.dto.chat.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Message".
*/
public class MessageDao extends AbstractDao<Message, String> {

    /**
     * Must match the literal table name in createTable and dropTable, which spell "Message" out
     * rather than reading this constant.
     */
    public static final String TABLENAME = "Message";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Msg_id has the primary-key flag set, matching the PRIMARY KEY constraint on msg_id.
         * The first constructor argument is the ordinal that fixes each column's bind index
         * (ordinal + 1) and cursor offset (ordinal). Inserting a property in the middle therefore
         * means renumbering every later property and every index in the methods below.
         */
        public final static Property Msg_id = new Property(0, String.class, "msg_id", true, "msg_id");
        public final static Property Msg_server_id = new Property(1, String.class, "msg_server_id", false, "msg_server_id");
        public final static Property Msg_type = new Property(2, int.class, "msg_type", false, "msg_type");
        public final static Property Address = new Property(3, String.class, "address", false, "address");
        public final static Property Conversation_id = new Property(4, String.class, "conversation_id", false, "conversation_id");
        public final static Property Text = new Property(5, String.class, "text", false, "text");
        public final static Property Ext = new Property(6, String.class, "ext", false, "ext");
        public final static Property Timestamp = new Property(7, long.class, "timestamp", false, "timestamp");
        public final static Property Status = new Property(8, int.class, "status", false, "status");
        public final static Property Height = new Property(9, long.class, "height", false, "height");
        public final static Property Width = new Property(10, long.class, "width", false, "width");
        public final static Property Image_path = new Property(11, String.class, "image_path", false, "image_path");
        public final static Property Audio_path = new Property(12, String.class, "audio_path", false, "audio_path");
        public final static Property Video_path = new Property(13, String.class, "video_path", false, "video_path");
        public final static Property Duration = new Property(14, long.class, "duration", false, "duration");
        public final static Property AttachmentId = new Property(15, String.class, "attachmentId", false, "attachmentId");
        public final static Property Send_status = new Property(16, int.class, "send_status", false, "send_status");
        public final static Property Local_time = new Property(17, long.class, "local_time", false, "local_time");
        /**
         * Row_Id is an ordinary long column named row_Id, separate from SQLite's own rowid, and it
         * is the only column with a secondary index (IDX_Message_row_Id in createTable).
         */
        public final static Property Row_Id = new Property(18, long.class, "row_Id", false, "row_Id");
        public final static Property User_name = new Property(19, String.class, "user_name", false, "user_name");
        public final static Property User_avatar_url = new Property(20, String.class, "user_avatar_url", false, "user_avatar_url");
        public final static Property Advisor_type = new Property(21, int.class, "advisor_type", false, "advisor_type");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index. With ifNotExists true,
        // calling createTable again on an existing schema is a no-op instead of a SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns holding Java primitives are declared NOT NULL, while String columns are
        // nullable. Because msg_id is TEXT PRIMARY KEY NOT NULL, a Message whose msg_id is null
        // cannot be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"Message\" (" + //
                "\"msg_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: msg_id
                "\"msg_server_id\" TEXT," + // 1: msg_server_id
                "\"msg_type\" INTEGER NOT NULL ," + // 2: msg_type
                "\"address\" TEXT," + // 3: address
                "\"conversation_id\" TEXT," + // 4: conversation_id
                "\"text\" TEXT," + // 5: text
                "\"ext\" TEXT," + // 6: ext
                "\"timestamp\" INTEGER NOT NULL ," + // 7: timestamp
                "\"status\" INTEGER NOT NULL ," + // 8: status
                "\"height\" INTEGER NOT NULL ," + // 9: height
                "\"width\" INTEGER NOT NULL ," + // 10: width
                "\"image_path\" TEXT," + // 11: image_path
                "\"audio_path\" TEXT," + // 12: audio_path
                "\"video_path\" TEXT," + // 13: video_path
                "\"duration\" INTEGER NOT NULL ," + // 14: duration
                "\"attachmentId\" TEXT," + // 15: attachmentId
                "\"send_status\" INTEGER NOT NULL ," + // 16: send_status
                "\"local_time\" INTEGER NOT NULL ," + // 17: local_time
                "\"row_Id\" INTEGER NOT NULL ," + // 18: row_Id
                "\"user_name\" TEXT," + // 19: user_name
                "\"user_avatar_url\" TEXT," + // 20: user_avatar_url
                "\"advisor_type\" INTEGER NOT NULL );"); // 21: advisor_type
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_Message_row_Id ON Message" +
                " (\"row_Id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail. SQLite removes the
        // row_Id index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Message\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from one Message through greenDAO's
     * DatabaseStatement wrapper; parameter n receives the property with ordinal n - 1. The
     * SQLiteStatement overload below does the same for the raw Android statement, and the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Statements are reused across entities, so clearing first is what turns a skipped null
        // String into SQL NULL. Without it, a null field would keep the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(1, msg_id);
        }
 
        String msg_server_id = entity.getMsg_server_id();
        if (msg_server_id != null) {
            stmt.bindString(2, msg_server_id);
        }
        // Primitive fields are bound without a null check. For example, msg_type has ordinal 2, so
        // it goes to parameter 3.
        stmt.bindLong(3, entity.getMsg_type());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String conversation_id = entity.getConversation_id();
        if (conversation_id != null) {
            stmt.bindString(5, conversation_id);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(7, ext);
        }
        stmt.bindLong(8, entity.getTimestamp());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getWidth());
 
        String image_path = entity.getImage_path();
        if (image_path != null) {
            stmt.bindString(12, image_path);
        }
 
        String audio_path = entity.getAudio_path();
        if (audio_path != null) {
            stmt.bindString(13, audio_path);
        }
 
        String video_path = entity.getVideo_path();
        if (video_path != null) {
            stmt.bindString(14, video_path);
        }
        stmt.bindLong(15, entity.getDuration());
 
        String attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindString(16, attachmentId);
        }
        stmt.bindLong(17, entity.getSend_status());
        stmt.bindLong(18, entity.getLocal_time());
        stmt.bindLong(19, entity.getRow_Id());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(20, user_name);
        }
 
        String user_avatar_url = entity.getUser_avatar_url();
        if (user_avatar_url != null) {
            stmt.bindString(21, user_avatar_url);
        }
        // advisor_type is the 22nd and last parameter, matching the 22 columns of the table.
        stmt.bindLong(22, entity.getAdvisor_type());
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a plain
     * android.database.sqlite.SQLiteStatement, so any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(1, msg_id);
        }
 
        String msg_server_id = entity.getMsg_server_id();
        if (msg_server_id != null) {
            stmt.bindString(2, msg_server_id);
        }
        stmt.bindLong(3, entity.getMsg_type());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String conversation_id = entity.getConversation_id();
        if (conversation_id != null) {
            stmt.bindString(5, conversation_id);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(7, ext);
        }
        stmt.bindLong(8, entity.getTimestamp());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getWidth());
 
        String image_path = entity.getImage_path();
        if (image_path != null) {
            stmt.bindString(12, image_path);
        }
 
        String audio_path = entity.getAudio_path();
        if (audio_path != null) {
            stmt.bindString(13, audio_path);
        }
 
        String video_path = entity.getVideo_path();
        if (video_path != null) {
            stmt.bindString(14, video_path);
        }
        stmt.bindLong(15, entity.getDuration());
 
        String attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindString(16, attachmentId);
        }
        stmt.bindLong(17, entity.getSend_status());
        stmt.bindLong(18, entity.getLocal_time());
        stmt.bindLong(19, entity.getRow_Id());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(20, user_name);
        }
 
        String user_avatar_url = entity.getUser_avatar_url();
        if (user_avatar_url != null) {
            stmt.bindString(21, user_avatar_url);
        }
        stmt.bindLong(22, entity.getAdvisor_type());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, and offset shifts every
        // read when that slice does not start at column 0. For example, with offset 5, msg_id is
        // read from column 5, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Builds a new Message through its 22-argument constructor in ordinal order, with String
        // columns mapping NULL to null. msg_type, status, send_status and advisor_type are read
        // with getInt and the other primitive columns with getLong, matching the Property types.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msg_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msg_server_id
            cursor.getInt(offset + 2), // msg_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // conversation_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // text
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ext
            cursor.getLong(offset + 7), // timestamp
            cursor.getInt(offset + 8), // status
            cursor.getLong(offset + 9), // height
            cursor.getLong(offset + 10), // width
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // image_path
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // audio_path
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // video_path
            cursor.getLong(offset + 14), // duration
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // attachmentId
            cursor.getInt(offset + 16), // send_status
            cursor.getLong(offset + 17), // local_time
            cursor.getLong(offset + 18), // row_Id
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // user_name
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // user_avatar_url
            cursor.getInt(offset + 21) // advisor_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites every field of an existing Message from the row, using the same order and
        // null handling as the constructor-based readEntity. This lets an already loaded instance
        // be refreshed in place.
        entity.setMsg_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMsg_server_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsg_type(cursor.getInt(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConversation_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimestamp(cursor.getLong(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setHeight(cursor.getLong(offset + 9));
        entity.setWidth(cursor.getLong(offset + 10));
        entity.setImage_path(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAudio_path(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVideo_path(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDuration(cursor.getLong(offset + 14));
        entity.setAttachmentId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSend_status(cursor.getInt(offset + 16));
        entity.setLocal_time(cursor.getLong(offset + 17));
        entity.setRow_Id(cursor.getLong(offset + 18));
        entity.setUser_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUser_avatar_url(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAdvisor_type(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Message entity, long rowId) {
        // Returns the msg_id the caller set and ignores rowId, because the key is the text column
        // rather than SQLite's numeric row id; the entity is left unchanged.
        return entity.getMsg_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Message entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getMsg_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Message entity) {
        // Expects a non-null entity. A Message counts as keyed once msg_id is set, which
        // AbstractDao's save() uses to choose update over insert.
        return entity.getMsg_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write cursor values into existing Message instances
        // through the three-argument readEntity.
        return true;
    }
    
}
