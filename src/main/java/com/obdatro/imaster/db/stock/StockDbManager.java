/*
 * Lazily builds one process-wide StockDaoMaster and one StockDaoSession, using double-checked
 * locking on a shared lock. The volatile fields make a fully built object visible to other
 * threads. The session uses IdentityScopeType.None, so each query builds fresh entity objects
 * instead of reusing cached ones.
 */
package com.obdatro.imaster.db.stock;

import android.content.Context;

import de.greenrobot.dao.identityscope.IdentityScopeType;

public class StockDbManager
{

    private static volatile StockDaoSession mStockDaoSession;
    private static volatile StockDaoMaster mStockDaoMaster;

    private static final Object lock = new Object();

    public static StockDaoMaster getDaoMaster(Context ctx)
    {
        if (mStockDaoMaster == null)
        {
            synchronized (lock)
            {
                if (mStockDaoMaster == null)
                {
                    // The name is null, but the overridden getWritableDatabase ignores it and
                    // opens the copied file under the files directory.
                    StockDaoMaster.OpenHelper helper = new StockDaoMaster.OpenHelper(ctx, null, null);
                    mStockDaoMaster = new StockDaoMaster(helper.getWritableDatabase());
                }
            }
        }

        return mStockDaoMaster;
    }

    public static StockDaoSession getDaoSession(Context ctx)
    {
        if (mStockDaoSession == null)
        {
            synchronized (lock)
            {
                if (mStockDaoSession == null)
                {
                    // This thread already holds lock, and Java monitors are reentrant, so
                    // getDaoMaster can take the same lock again without blocking.
                    if (mStockDaoMaster == null)
                        mStockDaoMaster = getDaoMaster(ctx);
                    mStockDaoSession = mStockDaoMaster.newSession(IdentityScopeType.None);
                }
            }
        }

        return mStockDaoSession;
    }

}
