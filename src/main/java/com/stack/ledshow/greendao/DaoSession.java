/*
 * Builds and registers the DAO for DiyModel from the shared config map, so generic session calls
 * on DiyModel go through it.
 */
package com.stack.ledshow.greendao;

import com.stack.ledshow.bean.DiyModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig diyModelDaoConfig;

    private final DiyModelDao diyModelDao;

    public DaoSession(
            Database db,
            IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up next to this session alone.
        diyModelDaoConfig = daoConfigMap.get(DiyModelDao.class).clone();
        diyModelDaoConfig.initIdentityScope(type);

        diyModelDao =new DiyModelDao(diyModelDaoConfig,this);

        registerDao(DiyModel.class,diyModelDao);
    }

    public void clear() {
        // Empties the identity scope's cached DiyModel objects; database rows are untouched.
        diyModelDaoConfig.clearIdentityScope();
    }

    public DiyModelDao getDiyModelDao(){
        return diyModelDao;
    }
}
