/*
 * Opens one greenDAO session over stock.db, first seeding it from the bundled asset of the same
 * name. init() copies the asset when no database file exists, opens the file through the generated
 * helper, tries to create the option-stock and search-history tables, then builds the session;
 * getSession() returns null before init() has run.
 */
package com.valleno.domain.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dao.gen.DaoMaster;
import com.valleno.domain.dao.gen.DaoSession;
import com.valleno.domain.dao.gen.OptionStockDao;
import com.valleno.domain.dao.gen.SearchHistroyDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 管理股票自选的管理类，用于管理数据库
 */
public class StockDBManager {

    /**
     * Used both as the database file name and as the name of the asset the seed is read from.
     */
    private final String VALLENO_STOCK_DB_NAME = "stock.db";
    /**
     * DaoMaster
     */
    private DaoMaster mDaoMaster;

    /**
     * session
     */
    private DaoSession mDaoSession;

    public StockDBManager() {

    }

    public static StockDBManager getInstance() {
        return Singlton.getInstance(StockDBManager.class);
    }

    /**
     * 初始化DaoMaster和DaoSession
     */

    public StockDBManager init() {
        if (null == mDaoMaster) {

           // Seeds the file before the helper opens it so the helper finds the copied database;
           // the temporary handle is closed right away.
           openDatabase(Utils.getContext().getPackageName()).close();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getContext(), VALLENO_STOCK_DB_NAME, null);
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());
            // Table creation may fail without stopping init, since the SQLException is caught and
            // dropped.
            try {
                OptionStockDao.createTable(mDaoMaster.getDatabase(), false);
                SearchHistroyDao.createTable(mDaoMaster.getDatabase(),false);
            }catch (SQLException e){

            }
            mDaoSession = mDaoMaster.newSession();
        }

        return this;
    }

    /**
     * 首次使用时从assets复制预置数据库
     */
    private SQLiteDatabase  openDatabase(
            String packtName) {

        File dbFile = Utils.getContext().getDatabasePath(VALLENO_STOCK_DB_NAME);
        // Creates the database directory so the output stream can create the file on first run.
        dbFile.getParentFile().mkdirs();
        String S_DB_PATH = dbFile.getPath();
        // An existing file is never overwritten; the copy happens only on first use.
        if (!new File(S_DB_PATH).exists()) {
            try (FileOutputStream fos = new FileOutputStream(S_DB_PATH);
                 InputStream inputStream = Utils.getContext().getAssets().open(VALLENO_STOCK_DB_NAME)) {
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                inputStream.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                new File(S_DB_PATH).delete();
            }
        }
        return SQLiteDatabase.openOrCreateDatabase(S_DB_PATH, null);
    }

    /**
     * 得到灵蚌数据库操作对象
     *
     * @return DaoSession
     */
    public DaoSession getSession() {
        return mDaoSession;
    }
}
