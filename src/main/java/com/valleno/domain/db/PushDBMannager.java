/*
 * Opens valleno_push_session.db through the generated greenDAO helper and keeps its master and
 * session. init() builds both only when mDaoMaster is null and returns this for chaining;
 * getSession() hands back that session, or null if init() has not run.
 */
package com.valleno.domain.db;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dao.gen.DaoMaster;
import com.valleno.domain.dao.gen.DaoSession;

/**
 * 管理灵蚌数据存储的管理类，用于管理数据库
 */
public class PushDBMannager {
    private final String VALLENO_PUSH_SESSION_DB_NAME = "valleno_push_session.db";
    /**
     * DaoMaster
     */
    private DaoMaster mDaoMaster;

    /**
     * session
     */
    private DaoSession mDaoSession;

    public PushDBMannager() {
    }

    /**
     * Obtains the instance from Singlton.getInstance, passing this class.
     */
    public static PushDBMannager getInstance() {
        return Singlton.getInstance(PushDBMannager.class);
    }

    /**
     * 初始化DaoMaster和DaoSession
     */

    public PushDBMannager init() {
        // With mDaoMaster already set, init() does nothing more than return this.
        if (null == mDaoMaster) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getContext(), VALLENO_PUSH_SESSION_DB_NAME, null);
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
