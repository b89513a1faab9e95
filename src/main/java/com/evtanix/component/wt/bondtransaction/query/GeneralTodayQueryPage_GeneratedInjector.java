/*
 * Injection entry point that inject() casts the page component to.
 */
package com.evtanix.component.wt.bondtransaction.query;

public interface GeneralTodayQueryPage_GeneratedInjector {
    void injectGeneralTodayQueryPage(GeneralTodayQueryPage generalTodayQueryPage);
}
