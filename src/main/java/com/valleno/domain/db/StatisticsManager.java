/*
 * Manages one greenDAO master and session over valleno_statistics.db, opened by the generated
 * helper. Callers use getInstance().init() before getSession(), since the session field stays null
 * until init() builds it; later init() calls reuse what was built.
 */
package com.valleno.domain.db;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dao.gen.DaoMaster;
import com.valleno.domain.dao.gen.DaoSession;

/**
 * 管理灵蚌数据存储的管理类，用于管理数据库
 */
public class StatisticsManager {

    private final String VALLENO_STATICTICS_DB_NAME = "valleno_statistics.db";
    /**
     * DaoMaster
     */
    private DaoMaster mDaoMaster;

    /**
     * session
     */
    private DaoSession mDaoSession;

    public StatisticsManager() {

    }

    /**
     * Delegates to Singlton.getInstance with this class instead of using the constructor.
     */
    public static StatisticsManager getInstance() {
        return Singlton.getInstance(StatisticsManager.class);
    }

    /**
     * 初始化DaoMaster和DaoSession
     */

    public StatisticsManager init() {
        // The master doubles as the marker of finished setup, so the session is created only once
        // alongside it.
        if (null == mDaoMaster) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getContext(), VALLENO_STATICTICS_DB_NAME, null);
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
