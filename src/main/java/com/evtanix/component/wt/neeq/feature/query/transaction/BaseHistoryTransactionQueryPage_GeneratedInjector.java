/*
 * Declares the single method a component uses to inject the members of a
 * BaseHistoryTransactionQueryPage.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction;

public interface BaseHistoryTransactionQueryPage_GeneratedInjector {
    void injectBaseHistoryTransactionQueryPage(BaseHistoryTransactionQueryPage page);
}
