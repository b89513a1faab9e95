/*
 * Dagger factory for WinningNumberQueryPage. Every get or newInstance call builds a new page with
 * its no-argument constructor, and create returns the single factory kept in SingletonHolder.
 */
package com.evtanix.component.wt.ipo.query.page;

import dagger.internal.Factory;

public final class WinningNumberQueryPage_Factory implements Factory<WinningNumberQueryPage> {
    @Override
    @SuppressWarnings(value={"unchecked","rawtypes"})
    public WinningNumberQueryPage get() {
        WinningNumberQueryPage instance = newInstance();
        return instance;
    }

    public static WinningNumberQueryPage_Factory create() {
        return WinningNumberQueryPage_Factory.SingletonHolder.INSTANCE;
    }

    public static WinningNumberQueryPage newInstance() {
        return new WinningNumberQueryPage();
    }

    /**
     * Loaded by the JVM only on first access, which makes INSTANCE lazy.
     */
    public static final class SingletonHolder {
        public static final WinningNumberQueryPage_Factory INSTANCE = new WinningNumberQueryPage_Factory();
    }
}
