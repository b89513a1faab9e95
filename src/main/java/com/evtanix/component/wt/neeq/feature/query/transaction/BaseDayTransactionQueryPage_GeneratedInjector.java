/*
 * Declares the single method a component uses to inject the members of a
 * BaseDayTransactionQueryPage.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction;

public interface BaseDayTransactionQueryPage_GeneratedInjector {
    void injectBaseDayTransactionQueryPage(BaseDayTransactionQueryPage page);
}
