package com.valleno.domain.dbhelp;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.ImSessionDao;
import com.valleno.domain.dto.chat.ImSession;

import java.util.List;

/**
 * Reads and writes the push/notice session counters of valleno_push_session.db, one row per
 * user and session type (98 news, 99 notices, 100 system).
 */
public class PushDBHelper {

    public static PushDBHelper getInstance() {
        return Singlton.getInstance(PushDBHelper.class);
    }

    /**
     * The stored session of this user and type, or a new empty one when none is stored yet.
     */
    public ImSession getImSession(String userId, int type) {
        ImSession session = find(userId, type);
        if (session == null) {
            session = new ImSession();
            session.setUserId(userId);
            session.setType(type);
        }
        return session;
    }

    /**
     * Stores the session as the one of this user and type, replacing the row stored before.
     */
    public void upDataImSession(String userId, int type, ImSession session) {
        ImSession old = find(userId, type);
        session.setUserId(userId);
        session.setType(type);
        session.setId(old == null ? null : old.getId());
        VallenoDaoFactory.getImSessionDao().insertOrReplace(session);
    }

    private ImSession find(String userId, int type) {
        List<ImSession> list = VallenoDaoFactory.getImSessionDao().queryBuilder()
                .where(ImSessionDao.Properties.UserId.eq(userId), ImSessionDao.Properties.Type.eq(type))
                .list();
        return list.isEmpty() ? null : list.get(0);
    }
}
