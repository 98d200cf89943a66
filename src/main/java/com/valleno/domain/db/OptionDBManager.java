/*
 * Keeps one greenDAO master and session over Stock_db.db, opened by the generated helper. init()
 * must run before getSession(), which otherwise returns null; init() creates the helper, master
 * and session only on its first call and returns this so calls can chain.
 */
package com.valleno.domain.db;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dao.gen.DaoMaster;
import com.valleno.domain.dao.gen.DaoSession;

/**
 * 管理灵蚌数据存储的管理类，用于管理数据库
 */
public class OptionDBManager {

    private final String VALLENO_OPTION_DB_NAME = "Stock_db.db";
    /**
     * DaoMaster
     */
    private DaoMaster mDaoMaster;

    /**
     * session
     */
    private DaoSession mDaoSession;

    public OptionDBManager() {

    }

    /**
     * The instance comes from Singlton.getInstance keyed by this class.
     */
    public static OptionDBManager getInstance() {
        return Singlton.getInstance(OptionDBManager.class);
    }

    /**
     * 初始化DaoMaster和DaoSession
     */

    public OptionDBManager init() {
        // Repeated init() calls fall through here and reuse the existing master and session.
        if (null == mDaoMaster) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getContext(), VALLENO_OPTION_DB_NAME, null);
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
