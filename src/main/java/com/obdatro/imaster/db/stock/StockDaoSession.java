/*
 * Session over the single StockDbInfoDao. It clones that DAO's config from the master's map and
 * sets the requested identity scope on the copy. The DAO built here shares this session and its
 * scope, and clear() empties that scope.
 */
package com.obdatro.imaster.db.stock;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class StockDaoSession extends AbstractDaoSession
{

    private final StockDbInfoDao stockDbInfoDao;

    private final DaoConfig t_stock_infoDaoConfig;

    public StockDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);

        // The config is cloned so that the identity scope set up here belongs to this session
        // alone. Otherwise it would be shared with the master's map and with other sessions.
        t_stock_infoDaoConfig = daoConfigMap.get(StockDbInfoDao.class).clone();
        t_stock_infoDaoConfig.initIdentityScope(type);

        // The DAO gets the session-local config, so its cached entities live in the same scope
        // that clear() empties.
        stockDbInfoDao = new StockDbInfoDao(t_stock_infoDaoConfig, this);

        registerDao(StockDbInfo.class, stockDbInfoDao);
    }

    public void clear()
    {
        t_stock_infoDaoConfig.getIdentityScope().clear();
    }

    public StockDbInfoDao getStockDbInfoDao()
    {
        return stockDbInfoDao;
    }

}
