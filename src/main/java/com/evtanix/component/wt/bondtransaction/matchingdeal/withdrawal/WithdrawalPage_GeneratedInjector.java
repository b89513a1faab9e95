/*
 * Contract with one method that the page component implements, so Hilt_WithdrawalPage can inject a
 * WithdrawalPage.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
    void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
