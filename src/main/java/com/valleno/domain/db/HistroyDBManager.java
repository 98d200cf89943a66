/*
 * Opens HisStock.db through the generated greenDAO helper and keeps one master and one session for
 * it. init() does the setup only while mDaoMaster is null and returns this for chaining, and
 * getSession() returns null until init() has run.
 */
package com.valleno.domain.db;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dao.gen.DaoMaster;
import com.valleno.domain.dao.gen.DaoSession;

public class HistroyDBManager {
    private final String VALLENO_HIS_STOCK_DB_NAME = "HisStock.db";
    /**
     * DaoMaster
     */
    private DaoMaster mDaoMaster;

    /**
     * session
     */
    private DaoSession mDaoSession;

    public HistroyDBManager() {

    }

    /**
     * Goes through Singlton.getInstance with this class rather than calling the public
     * constructor.
     */
    public static HistroyDBManager getInstance() {
        return Singlton.getInstance(HistroyDBManager.class);
    }

    /**
     * 初始化DaoMaster和DaoSession
     */

    public HistroyDBManager init() {
        // The null check stops repeated calls from opening a second helper.
        if (null == mDaoMaster) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getContext(), VALLENO_HIS_STOCK_DB_NAME, null);
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());

            mDaoSession = mDaoMaster.newSession();
        }
        return this;
    }

    /**
     * 得到数据库操作对象
     *
     * @return DaoSession
     */
    public DaoSession getSession() {
        return mDaoSession;
    }

}
