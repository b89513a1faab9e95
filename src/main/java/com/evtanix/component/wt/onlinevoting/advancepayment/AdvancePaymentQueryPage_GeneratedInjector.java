/*
 * Contract through which the page component fills an AdvancePaymentQueryPage's members.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

public interface AdvancePaymentQueryPage_GeneratedInjector {
    void injectAdvancePaymentQueryPage(AdvancePaymentQueryPage hXPage);
}
