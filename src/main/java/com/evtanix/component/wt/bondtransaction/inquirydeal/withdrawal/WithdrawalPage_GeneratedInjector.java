/*
 * Declares the one call that injects dependencies into a WithdrawalPage.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
    void injectWithdrawalPage(WithdrawalPage page);
}
