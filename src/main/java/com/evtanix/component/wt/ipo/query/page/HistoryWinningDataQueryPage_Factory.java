/*
 * Dagger factory for HistoryWinningDataQueryPage. The get and newInstance methods build a fresh
 * page on each call through the page's no-argument constructor, while create hands out one shared
 * factory held in SingletonHolder.
 */
package com.evtanix.component.wt.ipo.query.page;

import dagger.internal.Factory;

public final class HistoryWinningDataQueryPage_Factory implements Factory<HistoryWinningDataQueryPage> {
    @Override
    @SuppressWarnings(value={"unchecked","rawtypes"})
    public HistoryWinningDataQueryPage get() {
        HistoryWinningDataQueryPage instance = newInstance();
        return instance;
    }

    public static HistoryWinningDataQueryPage_Factory create() {
        return HistoryWinningDataQueryPage_Factory.SingletonHolder.INSTANCE;
    }

    public static HistoryWinningDataQueryPage newInstance() {
        return new HistoryWinningDataQueryPage();
    }

    /**
     * The JVM initializes this holder on its first use, so INSTANCE is built lazily.
     */
    public static final class SingletonHolder {
        public static final HistoryWinningDataQueryPage_Factory INSTANCE = new HistoryWinningDataQueryPage_Factory();
    }
}
