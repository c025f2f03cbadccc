/*
 * Holds one DAO per entity type for a single database connection and routes generic session calls
 * to the right DAO. The constructor runs in three ordered steps: it clones each shared DaoConfig
 * template and gives the copy its own identity scope, then builds each DAO on its copy, then
 * registers each DAO under its entity class. Because the configs are copies, each session's entity
 * caches are separate from those of other sessions built from the same map. clear empties those
 * caches without touching the database, and the getters hand out the same DAO instances for the
 * life of the session.
 */
package com.bravivo.zhanglu.greendao.gen;

import com.bravivo.zhanglu.ecsdk.entity.Contacts;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsRequestCount;
import com.bravivo.zhanglu.ecsdk.entity.IMConversationInfo;
import com.bravivo.zhanglu.ecsdk.entity.IMGroupMembers;
import com.bravivo.zhanglu.ecsdk.entity.MessageColumn;
import com.bravivo.zhanglu.ecsdk.entity.MyGroup;
import com.bravivo.zhanglu.ecsdk.entity.MyGroupNotice;
import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.entity.HighWayRoad;
import com.bravivo.zhanglu.model.ContactsRequestInfo;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.UpdateTimeModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each owns the identity scope for one entity type and is kept so
     * clear can reach it later.
     */
    private final DaoConfig contactsDaoConfig;
    private final DaoConfig messageColumnDaoConfig;
    private final DaoConfig baseDataDaoConfig;
    private final DaoConfig highWayRoadDaoConfig;
    private final DaoConfig pileInfoDaoConfig;
    private final DaoConfig updateTimeModelDaoConfig;
    private final DaoConfig myGroupDaoConfig;
    private final DaoConfig myGroupNoticeDaoConfig;
    private final DaoConfig iMContactsInfoDaoConfig;
    private final DaoConfig iMConversationInfoDaoConfig;
    private final DaoConfig contactsRequestInfoDaoConfig;
    private final DaoConfig iMContactsRequestCountDaoConfig;
    private final DaoConfig iMGroupMembersDaoConfig;

    /**
     * Created once in the constructor and never replaced, so every getter call returns the same
     * DAO bound to this session.
     */
    private final ContactsDao contactsDao;
    private final MessageColumnDao messageColumnDao;
    private final BaseDataDao baseDataDao;
    private final HighWayRoadDao highWayRoadDao;
    private final PileInfoDao pileInfoDao;
    private final UpdateTimeModelDao updateTimeModelDao;
    private final MyGroupDao myGroupDao;
    private final MyGroupNoticeDao myGroupNoticeDao;
    private final IMContactsInfoDao iMContactsInfoDao;
    private final IMConversationInfoDao iMConversationInfoDao;
    private final ContactsRequestInfoDao contactsRequestInfoDao;
    private final IMContactsRequestCountDao iMContactsRequestCountDao;
    private final IMGroupMembersDao iMGroupMembersDao;

    /**
     * daoConfigMap must contain an entry for each of the thirteen DAO classes used below; a
     * missing entry makes get return null, and the clone call then throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Passes the database to the base session, which the DAOs reach through this session.
        super(db);

        // Cloning keeps the identity scope created next private to this session instead of sharing
        // the template stored in the map.
        contactsDaoConfig = daoConfigMap.get(ContactsDao.class).clone();
        // type decides what kind of identity scope this config gets, and so whether entities
        // loaded through this DAO are cached by key.
        contactsDaoConfig.initIdentityScope(type);

        messageColumnDaoConfig = daoConfigMap.get(MessageColumnDao.class).clone();
        messageColumnDaoConfig.initIdentityScope(type);

        baseDataDaoConfig = daoConfigMap.get(BaseDataDao.class).clone();
        baseDataDaoConfig.initIdentityScope(type);

        highWayRoadDaoConfig = daoConfigMap.get(HighWayRoadDao.class).clone();
        highWayRoadDaoConfig.initIdentityScope(type);

        pileInfoDaoConfig = daoConfigMap.get(PileInfoDao.class).clone();
        pileInfoDaoConfig.initIdentityScope(type);

        updateTimeModelDaoConfig = daoConfigMap.get(UpdateTimeModelDao.class).clone();
        updateTimeModelDaoConfig.initIdentityScope(type);

        myGroupDaoConfig = daoConfigMap.get(MyGroupDao.class).clone();
        myGroupDaoConfig.initIdentityScope(type);

        myGroupNoticeDaoConfig = daoConfigMap.get(MyGroupNoticeDao.class).clone();
        myGroupNoticeDaoConfig.initIdentityScope(type);

        iMContactsInfoDaoConfig = daoConfigMap.get(IMContactsInfoDao.class).clone();
        iMContactsInfoDaoConfig.initIdentityScope(type);

        iMConversationInfoDaoConfig = daoConfigMap.get(IMConversationInfoDao.class).clone();
        iMConversationInfoDaoConfig.initIdentityScope(type);

        contactsRequestInfoDaoConfig = daoConfigMap.get(ContactsRequestInfoDao.class).clone();
        contactsRequestInfoDaoConfig.initIdentityScope(type);

        iMContactsRequestCountDaoConfig = daoConfigMap.get(IMContactsRequestCountDao.class).clone();
        iMContactsRequestCountDaoConfig.initIdentityScope(type);

        iMGroupMembersDaoConfig = daoConfigMap.get(IMGroupMembersDao.class).clone();
        iMGroupMembersDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope; each receives this
        // session so it can reach session-level state.
        contactsDao = new ContactsDao(contactsDaoConfig, this);
        messageColumnDao = new MessageColumnDao(messageColumnDaoConfig, this);
        baseDataDao = new BaseDataDao(baseDataDaoConfig, this);
        highWayRoadDao = new HighWayRoadDao(highWayRoadDaoConfig, this);
        pileInfoDao = new PileInfoDao(pileInfoDaoConfig, this);
        updateTimeModelDao = new UpdateTimeModelDao(updateTimeModelDaoConfig, this);
        myGroupDao = new MyGroupDao(myGroupDaoConfig, this);
        myGroupNoticeDao = new MyGroupNoticeDao(myGroupNoticeDaoConfig, this);
        iMContactsInfoDao = new IMContactsInfoDao(iMContactsInfoDaoConfig, this);
        iMConversationInfoDao = new IMConversationInfoDao(iMConversationInfoDaoConfig, this);
        contactsRequestInfoDao = new ContactsRequestInfoDao(contactsRequestInfoDaoConfig, this);
        iMContactsRequestCountDao = new IMContactsRequestCountDao(iMContactsRequestCountDaoConfig, this);
        iMGroupMembersDao = new IMGroupMembersDao(iMGroupMembersDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic entity methods can find the
        // DAO from an object's class; an unregistered class would have no DAO to route to.
        registerDao(Contacts.class, contactsDao);
        registerDao(MessageColumn.class, messageColumnDao);
        registerDao(BaseData.class, baseDataDao);
        registerDao(HighWayRoad.class, highWayRoadDao);
        registerDao(PileInfo.class, pileInfoDao);
        registerDao(UpdateTimeModel.class, updateTimeModelDao);
        registerDao(MyGroup.class, myGroupDao);
        registerDao(MyGroupNotice.class, myGroupNoticeDao);
        registerDao(IMContactsInfo.class, iMContactsInfoDao);
        registerDao(IMConversationInfo.class, iMConversationInfoDao);
        registerDao(ContactsRequestInfo.class, contactsRequestInfoDao);
        registerDao(IMContactsRequestCount.class, iMContactsRequestCountDao);
        registerDao(IMGroupMembers.class, iMGroupMembersDao);
    }
    
    /**
     * Empties all thirteen identity scopes, so later loads read fresh rows from the database
     * instead of returning cached objects; the stored data is unchanged.
     */
    public void clear() {
        contactsDaoConfig.clearIdentityScope();
        messageColumnDaoConfig.clearIdentityScope();
        baseDataDaoConfig.clearIdentityScope();
        highWayRoadDaoConfig.clearIdentityScope();
        pileInfoDaoConfig.clearIdentityScope();
        updateTimeModelDaoConfig.clearIdentityScope();
        myGroupDaoConfig.clearIdentityScope();
        myGroupNoticeDaoConfig.clearIdentityScope();
        iMContactsInfoDaoConfig.clearIdentityScope();
        iMConversationInfoDaoConfig.clearIdentityScope();
        contactsRequestInfoDaoConfig.clearIdentityScope();
        iMContactsRequestCountDaoConfig.clearIdentityScope();
        iMGroupMembersDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor; it shares this session's identity scope for
     * Contacts.
     */
    public ContactsDao getContactsDao() {
        return contactsDao;
    }

    public MessageColumnDao getMessageColumnDao() {
        return messageColumnDao;
    }

    public BaseDataDao getBaseDataDao() {
        return baseDataDao;
    }

    public HighWayRoadDao getHighWayRoadDao() {
        return highWayRoadDao;
    }

    public PileInfoDao getPileInfoDao() {
        return pileInfoDao;
    }

    public UpdateTimeModelDao getUpdateTimeModelDao() {
        return updateTimeModelDao;
    }

    public MyGroupDao getMyGroupDao() {
        return myGroupDao;
    }

    public MyGroupNoticeDao getMyGroupNoticeDao() {
        return myGroupNoticeDao;
    }

    public IMContactsInfoDao getIMContactsInfoDao() {
        return iMContactsInfoDao;
    }

    public IMConversationInfoDao getIMConversationInfoDao() {
        return iMConversationInfoDao;
    }

    /**
     * Gives the DAO whose key is the contact mobile number, backed by the
     * contactsRequestInfoDaoConfig copy cleared in clear.
     */
    public ContactsRequestInfoDao getContactsRequestInfoDao() {
        return contactsRequestInfoDao;
    }

    public IMContactsRequestCountDao getIMContactsRequestCountDao() {
        return iMContactsRequestCountDao;
    }

    /**
     * Like the other getters, returns a fixed instance, so callers may cache it for as long as the
     * session lives.
     */
    public IMGroupMembersDao getIMGroupMembersDao() {
        return iMGroupMembersDao;
    }

}
