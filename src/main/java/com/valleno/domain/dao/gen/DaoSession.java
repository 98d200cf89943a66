/*
 * Builds one greenDAO session over a database, holding ten DAOs for chat, quote, statistics and
 * stock dictionary entities. The constructor copies each DAO's config from a shared map and gives
 * each copy an identity scope of the requested type. It then creates the DAO bound to this session
 * and registers it by entity class, so the session's generic entity methods can find it. The
 * getters return these fixed instances, and clear() empties every identity scope at once.
 */
package com.valleno.domain.dao.gen;

import com.valleno.domain.dto.chat.ImSession;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.chat.RecentConversation;
import com.valleno.domain.dto.chat.Room;
import com.valleno.domain.dto.chat.RoomMember;
import com.valleno.domain.dto.quation.OptionStock;
import com.valleno.domain.dto.quation.SNList;
import com.valleno.domain.dto.quation.SearchHistroy;
import com.valleno.domain.dto.statistics.Statistics;
import com.valleno.domain.dto.stock.DicTabEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs; each holds this session's identity scope, which
     * clear() empties.
     */
    private final DaoConfig imSessionDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig recentConversationDaoConfig;
    private final DaoConfig roomDaoConfig;
    private final DaoConfig roomMemberDaoConfig;
    private final DaoConfig optionStockDaoConfig;
    private final DaoConfig searchHistroyDaoConfig;
    private final DaoConfig sNListDaoConfig;
    private final DaoConfig statisticsDaoConfig;
    private final DaoConfig dicTabEntityDaoConfig;

    /**
     * Created once in the constructor and returned by the getters, so every caller of a getter on
     * this session shares one DAO instance.
     */
    private final ImSessionDao imSessionDao;
    private final MessageDao messageDao;
    private final RecentConversationDao recentConversationDao;
    private final RoomDao roomDao;
    private final RoomMemberDao roomMemberDao;
    private final OptionStockDao optionStockDao;
    private final SearchHistroyDao searchHistroyDao;
    private final SNListDao sNListDao;
    private final StatisticsDao statisticsDao;
    private final DicTabEntityDao dicTabEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the ten DAO classes; a missing one makes get
        // return null and this line throw NullPointerException. Cloning leaves the shared map's
        // configs untouched, so two sessions opened on the same map do not share identity scopes.
        imSessionDaoConfig = daoConfigMap.get(ImSessionDao.class).clone();
        // The type decides caching: with IdentityScopeType.Session, a row loaded twice by key
        // yields the same object, while with None each load builds a new one.
        imSessionDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        recentConversationDaoConfig = daoConfigMap.get(RecentConversationDao.class).clone();
        recentConversationDaoConfig.initIdentityScope(type);

        roomDaoConfig = daoConfigMap.get(RoomDao.class).clone();
        roomDaoConfig.initIdentityScope(type);

        roomMemberDaoConfig = daoConfigMap.get(RoomMemberDao.class).clone();
        roomMemberDaoConfig.initIdentityScope(type);

        optionStockDaoConfig = daoConfigMap.get(OptionStockDao.class).clone();
        optionStockDaoConfig.initIdentityScope(type);

        searchHistroyDaoConfig = daoConfigMap.get(SearchHistroyDao.class).clone();
        searchHistroyDaoConfig.initIdentityScope(type);

        sNListDaoConfig = daoConfigMap.get(SNListDao.class).clone();
        sNListDaoConfig.initIdentityScope(type);

        statisticsDaoConfig = daoConfigMap.get(StatisticsDao.class).clone();
        statisticsDaoConfig.initIdentityScope(type);

        dicTabEntityDaoConfig = daoConfigMap.get(DicTabEntityDao.class).clone();
        dicTabEntityDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config is ready, and each receives this session as
        // its owner.
        imSessionDao = new ImSessionDao(imSessionDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        recentConversationDao = new RecentConversationDao(recentConversationDaoConfig, this);
        roomDao = new RoomDao(roomDaoConfig, this);
        roomMemberDao = new RoomMemberDao(roomMemberDaoConfig, this);
        optionStockDao = new OptionStockDao(optionStockDaoConfig, this);
        searchHistroyDao = new SearchHistroyDao(searchHistroyDaoConfig, this);
        sNListDao = new SNListDao(sNListDaoConfig, this);
        statisticsDao = new StatisticsDao(statisticsDaoConfig, this);
        dicTabEntityDao = new DicTabEntityDao(dicTabEntityDaoConfig, this);

        // Registration ties the session's generic calls, such as insert(entity) or load(Class,
        // key), to the matching DAO; those calls would fail for an entity class left out here.
        registerDao(ImSession.class, imSessionDao);
        registerDao(Message.class, messageDao);
        registerDao(RecentConversation.class, recentConversationDao);
        registerDao(Room.class, roomDao);
        registerDao(RoomMember.class, roomMemberDao);
        registerDao(OptionStock.class, optionStockDao);
        registerDao(SearchHistroy.class, searchHistroyDao);
        registerDao(SNList.class, sNListDao);
        registerDao(Statistics.class, statisticsDao);
        registerDao(DicTabEntity.class, dicTabEntityDao);
    }
    
    /**
     * Drops all cached entities from the ten identity scopes, so later loads read rows from the
     * database again instead of returning objects loaded earlier; the DAOs and configs themselves
     * stay in place.
     */
    public void clear() {
        imSessionDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        recentConversationDaoConfig.clearIdentityScope();
        roomDaoConfig.clearIdentityScope();
        roomMemberDaoConfig.clearIdentityScope();
        optionStockDaoConfig.clearIdentityScope();
        searchHistroyDaoConfig.clearIdentityScope();
        sNListDaoConfig.clearIdentityScope();
        statisticsDaoConfig.clearIdentityScope();
        dicTabEntityDaoConfig.clearIdentityScope();
    }

    public ImSessionDao getImSessionDao() {
        return imSessionDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public RecentConversationDao getRecentConversationDao() {
        return recentConversationDao;
    }

    public RoomDao getRoomDao() {
        return roomDao;
    }

    public RoomMemberDao getRoomMemberDao() {
        return roomMemberDao;
    }

    public OptionStockDao getOptionStockDao() {
        return optionStockDao;
    }

    public SearchHistroyDao getSearchHistroyDao() {
        return searchHistroyDao;
    }

    public SNListDao getSNListDao() {
        return sNListDao;
    }

    public StatisticsDao getStatisticsDao() {
        return statisticsDao;
    }

    public DicTabEntityDao getDicTabEntityDao() {
        return dicTabEntityDao;
    }

}
