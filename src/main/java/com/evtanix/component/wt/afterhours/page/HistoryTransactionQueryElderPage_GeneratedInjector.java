/*
 * Declares one method that injects members into a given HistoryTransactionQueryElderPage.
 */
package com.evtanix.component.wt.afterhours.page;

public interface HistoryTransactionQueryElderPage_GeneratedInjector {
    void injectHistoryTransactionQueryElderPage(
            HistoryTransactionQueryElderPage historyTransactionQueryElderPage);
}
