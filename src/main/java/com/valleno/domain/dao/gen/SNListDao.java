/*
 * Maps SNList objects, one per stock, to rows of the SNLIST table for greenDAO. createTable and
 * dropTable manage the table, and the two bindValues overloads copy all seventeen fields into an
 * insert or update statement. readKey and both readEntity methods rebuild the key and the object
 * from a cursor row. Properties, the column list, the one-based bind indexes and the zero-based
 * cursor offsets all describe the same seventeen columns in one order, so adding or moving a field
 * means changing each of them together.
 */
package com.valleno.domain.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valleno.domain.dto.quation.SNList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SNLIST".
 * The stock dictionary; callers set the id to nSID.
*/
public class SNListDao extends AbstractDao<SNList, Long> {

    public static final String TABLENAME = "SNLIST";

    /**
     * Properties of entity SNList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's place in the row. For example, szISIN has ordinal 7, so
         * bindValues binds it at parameter 8 and readEntity reads it from offset + 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NSID = new Property(1, int.class, "nSID", false, "N_SID");
        public final static Property NMarket = new Property(2, int.class, "nMarket", false, "N_MARKET");
        public final static Property SzSType = new Property(3, String.class, "szSType", false, "SZ_STYPE");
        public final static Property SzStatus = new Property(4, String.class, "szStatus", false, "SZ_STATUS");
        public final static Property SzSCode = new Property(5, String.class, "szSCode", false, "SZ_SCODE");
        public final static Property SzSymbol = new Property(6, String.class, "szSymbol", false, "SZ_SYMBOL");
        public final static Property SzISIN = new Property(7, String.class, "szISIN", false, "SZ_ISIN");
        public final static Property SzSName = new Property(8, String.class, "szSName", false, "SZ_SNAME");
        public final static Property SzSCName = new Property(9, String.class, "szSCName", false, "SZ_SCNAME");
        public final static Property SzDESC = new Property(10, String.class, "szDESC", false, "SZ_DESC");
        public final static Property SzPhonetic = new Property(11, String.class, "szPhonetic", false, "SZ_PHONETIC");
        public final static Property SzCUR = new Property(12, String.class, "szCUR", false, "SZ_CUR");
        public final static Property SzIndusCode = new Property(13, String.class, "szIndusCode", false, "SZ_INDUS_CODE");
        public final static Property IsDiagnosisStock = new Property(14, int.class, "isDiagnosisStock", false, "IS_DIAGNOSIS_STOCK");
        public final static Property IsZiXuan = new Property(15, int.class, "isZiXuan", false, "IS_ZI_XUAN");
        /**
         * A double property maps to a REAL column and is bound with bindDouble and read with
         * getDouble, not with the long methods the int fields use.
         */
        public final static Property UpdateTime = new Property(16, double.class, "updateTime", false, "UPDATE_TIME");
    }

    public SNListDao(DaoConfig config) {
        super(config);
    }
    
    public SNListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the other tables, _id here is INTEGER PRIMARY KEY without AUTOINCREMENT. A bound
        // id is stored exactly as given, while an unbound id becomes the largest current rowid
        // plus one, so the id of a deleted last row can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SNLIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"N_SID\" INTEGER NOT NULL ," + // 1: nSID
                "\"N_MARKET\" INTEGER NOT NULL ," + // 2: nMarket
                "\"SZ_STYPE\" TEXT," + // 3: szSType
                "\"SZ_STATUS\" TEXT," + // 4: szStatus
                "\"SZ_SCODE\" TEXT," + // 5: szSCode
                "\"SZ_SYMBOL\" TEXT," + // 6: szSymbol
                "\"SZ_ISIN\" TEXT," + // 7: szISIN
                "\"SZ_SNAME\" TEXT," + // 8: szSName
                "\"SZ_SCNAME\" TEXT," + // 9: szSCName
                "\"SZ_DESC\" TEXT," + // 10: szDESC
                "\"SZ_PHONETIC\" TEXT," + // 11: szPhonetic
                "\"SZ_CUR\" TEXT," + // 12: szCUR
                "\"SZ_INDUS_CODE\" TEXT," + // 13: szIndusCode
                "\"IS_DIAGNOSIS_STOCK\" INTEGER NOT NULL ," + // 14: isDiagnosisStock
                "\"IS_ZI_XUAN\" INTEGER NOT NULL ," + // 15: isZiXuan
                "\"UPDATE_TIME\" REAL NOT NULL );"); // 16: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SNLIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SNList entity) {
        // Clears values left on a reused statement from an earlier SNList. Each of the eleven text
        // fields that is null is then left unbound and stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the id is set, the row gets exactly that key, and an insert with a key already in
        // the table fails on the primary key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // nSID and nMarket are ints, so they are always bound, matching their NOT NULL columns,
        // and a field never set on the object is written as 0.
        stmt.bindLong(2, entity.getNSID());
        stmt.bindLong(3, entity.getNMarket());
 
        String szSType = entity.getSzSType();
        if (szSType != null) {
            stmt.bindString(4, szSType);
        }
 
        String szStatus = entity.getSzStatus();
        if (szStatus != null) {
            stmt.bindString(5, szStatus);
        }
 
        String szSCode = entity.getSzSCode();
        if (szSCode != null) {
            stmt.bindString(6, szSCode);
        }
 
        String szSymbol = entity.getSzSymbol();
        if (szSymbol != null) {
            stmt.bindString(7, szSymbol);
        }
 
        // szISIN has ordinal 7 and therefore goes to parameter 8. Every text field here sits one
        // index above its ordinal.
        String szISIN = entity.getSzISIN();
        if (szISIN != null) {
            stmt.bindString(8, szISIN);
        }
 
        String szSName = entity.getSzSName();
        if (szSName != null) {
            stmt.bindString(9, szSName);
        }
 
        String szSCName = entity.getSzSCName();
        if (szSCName != null) {
            stmt.bindString(10, szSCName);
        }
 
        String szDESC = entity.getSzDESC();
        if (szDESC != null) {
            stmt.bindString(11, szDESC);
        }
 
        String szPhonetic = entity.getSzPhonetic();
        if (szPhonetic != null) {
            stmt.bindString(12, szPhonetic);
        }
 
        String szCUR = entity.getSzCUR();
        if (szCUR != null) {
            stmt.bindString(13, szCUR);
        }
 
        String szIndusCode = entity.getSzIndusCode();
        if (szIndusCode != null) {
            stmt.bindString(14, szIndusCode);
        }
        // The last three fields are primitives bound without a null check, and updateTime goes in
        // as a REAL through bindDouble.
        stmt.bindLong(15, entity.getIsDiagnosisStock());
        stmt.bindLong(16, entity.getIsZiXuan());
        stmt.bindDouble(17, entity.getUpdateTime());
    }

    /**
     * Holds the same bindings as the DatabaseStatement overload, for a raw SQLiteStatement. Any
     * index change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SNList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNSID());
        stmt.bindLong(3, entity.getNMarket());
 
        String szSType = entity.getSzSType();
        if (szSType != null) {
            stmt.bindString(4, szSType);
        }
 
        String szStatus = entity.getSzStatus();
        if (szStatus != null) {
            stmt.bindString(5, szStatus);
        }
 
        String szSCode = entity.getSzSCode();
        if (szSCode != null) {
            stmt.bindString(6, szSCode);
        }
 
        String szSymbol = entity.getSzSymbol();
        if (szSymbol != null) {
            stmt.bindString(7, szSymbol);
        }
 
        String szISIN = entity.getSzISIN();
        if (szISIN != null) {
            stmt.bindString(8, szISIN);
        }
 
        String szSName = entity.getSzSName();
        if (szSName != null) {
            stmt.bindString(9, szSName);
        }
 
        String szSCName = entity.getSzSCName();
        if (szSCName != null) {
            stmt.bindString(10, szSCName);
        }
 
        String szDESC = entity.getSzDESC();
        if (szDESC != null) {
            stmt.bindString(11, szDESC);
        }
 
        String szPhonetic = entity.getSzPhonetic();
        if (szPhonetic != null) {
            stmt.bindString(12, szPhonetic);
        }
 
        String szCUR = entity.getSzCUR();
        if (szCUR != null) {
            stmt.bindString(13, szCUR);
        }
 
        String szIndusCode = entity.getSzIndusCode();
        if (szIndusCode != null) {
            stmt.bindString(14, szIndusCode);
        }
        stmt.bindLong(15, entity.getIsDiagnosisStock());
        stmt.bindLong(16, entity.getIsZiXuan());
        stmt.bindDouble(17, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index where this entity's columns begin in the cursor, and the id is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SNList readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, with each text column null-checked and the NOT NULL
        // int and REAL columns read directly. With offset 0, nSID is read from column 1 and
        // updateTime from column 16, while with offset 10 the same fields come from columns 11 and
        // 26.
        SNList entity = new SNList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // nSID
            cursor.getInt(offset + 2), // nMarket
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // szSType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // szStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // szSCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // szSymbol
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // szISIN
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // szSName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // szSCName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // szDESC
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // szPhonetic
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // szCUR
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // szIndusCode
            cursor.getInt(offset + 14), // isDiagnosisStock
            cursor.getInt(offset + 15), // isZiXuan
            cursor.getDouble(offset + 16) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SNList entity, int offset) {
        // Refills an existing object in place, using the same offsets and null handling as the
        // readEntity that builds a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNSID(cursor.getInt(offset + 1));
        entity.setNMarket(cursor.getInt(offset + 2));
        entity.setSzSType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSzStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSzSCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSzSymbol(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSzISIN(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSzSName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSzSCName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSzDESC(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSzPhonetic(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSzCUR(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSzIndusCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsDiagnosisStock(cursor.getInt(offset + 14));
        entity.setIsZiXuan(cursor.getInt(offset + 15));
        entity.setUpdateTime(cursor.getDouble(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SNList entity, long rowId) {
        // Writes the rowid back into the entity. When the id was bound beforehand, this is the
        // same value, because an INTEGER PRIMARY KEY column is the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SNList entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SNList entity) {
        // Requires a non-null entity. A false result means the insert leaves _id unbound and lets
        // SQLite choose it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the assigned key back into the object through
        // updateKeyAfterInsert.
        return true;
    }
    
}
