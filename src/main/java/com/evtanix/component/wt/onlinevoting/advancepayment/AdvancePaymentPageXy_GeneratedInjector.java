/*
 * Contract through which the page component fills an AdvancePaymentPageXy's members.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

public interface AdvancePaymentPageXy_GeneratedInjector {
    void injectAdvancePaymentPageXy(AdvancePaymentPageXy hXPage);
}
