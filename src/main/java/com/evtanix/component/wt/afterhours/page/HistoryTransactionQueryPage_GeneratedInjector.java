/*
 * Hilt_HistoryTransactionQueryPage casts its component to this type and calls
 * injectHistoryTransactionQueryPage.
 */
package com.evtanix.component.wt.afterhours.page;

public interface HistoryTransactionQueryPage_GeneratedInjector {
    void injectHistoryTransactionQueryPage(HistoryTransactionQueryPage historyTransactionQueryPage);
}
