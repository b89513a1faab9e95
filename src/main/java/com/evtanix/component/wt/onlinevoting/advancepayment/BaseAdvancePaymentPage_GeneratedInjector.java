/*
 * Contract through which the page component fills a BaseAdvancePaymentPage's members.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

public interface BaseAdvancePaymentPage_GeneratedInjector {
    void injectBaseAdvancePaymentPage(BaseAdvancePaymentPage hXPage);
}
