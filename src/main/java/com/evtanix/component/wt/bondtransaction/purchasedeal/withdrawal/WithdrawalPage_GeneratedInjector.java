/*
 * Injection entry point that inject() casts the page component to.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
    void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
