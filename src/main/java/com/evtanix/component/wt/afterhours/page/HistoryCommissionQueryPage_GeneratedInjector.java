/*
 * Declares the single injection entry point for a HistoryCommissionQueryPage.
 */
package com.evtanix.component.wt.afterhours.page;

public interface HistoryCommissionQueryPage_GeneratedInjector {
    void injectHistoryCommissionQueryPage(HistoryCommissionQueryPage historyCommissionQueryPage);
}
