/*
 * Lets the page's component inject dependencies into a WithdrawalPage.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
    void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
