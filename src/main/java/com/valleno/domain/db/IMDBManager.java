/*
 * Holds the greenDAO master and session for valleno_im.db, opened through the generated helper.
 * Callers chain getInstance().init().getSession(); init() builds both objects only on its first
 * run, and the session is null before that.
 */
package com.valleno.domain.db;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dao.gen.DaoMaster;
import com.valleno.domain.dao.gen.DaoSession;

/**
 * 管理灵蚌数据存储的管理类，用于管理数据库
 */
public class IMDBManager {

    private final String VALLENO_IM_DB_NAME = "valleno_im.db";
    /**
     * DaoMaster
     */
    private DaoMaster mDaoMaster;

    /**
     * session
     */
    private DaoSession mDaoSession;

    public IMDBManager() {

    }

    /**
     * Resolves the instance through Singlton.getInstance keyed by this class.
     */
    public static IMDBManager getInstance() {
        return Singlton.getInstance(IMDBManager.class);
    }

    /**
     * 初始化DaoMaster和DaoSession
     */

    public IMDBManager init() {
        // Setup happens only while mDaoMaster is still null; later calls return this unchanged.
        if (null == mDaoMaster) {
           DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getContext(), VALLENO_IM_DB_NAME, null);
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
