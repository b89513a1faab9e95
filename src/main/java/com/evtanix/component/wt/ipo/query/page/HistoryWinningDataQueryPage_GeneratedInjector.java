/*
 * Declares the one call through which a HistoryWinningDataQueryPage receives its injected members.
 */
package com.evtanix.component.wt.ipo.query.page;

public interface HistoryWinningDataQueryPage_GeneratedInjector {
    void injectHistoryWinningDataQueryPage(HistoryWinningDataQueryPage historyWinningDataQueryPage);
}
