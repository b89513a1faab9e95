/*
 * Contract through which the page component fills an AdvancePaymentPage's members.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

public interface AdvancePaymentPage_GeneratedInjector {
    void injectAdvancePaymentPage(AdvancePaymentPage hXPage);
}
