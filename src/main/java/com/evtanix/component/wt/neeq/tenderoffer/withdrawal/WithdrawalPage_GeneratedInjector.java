/*
 * Contract through which the page component fills a WithdrawalPage's members.
 */
package com.evtanix.component.wt.neeq.tenderoffer.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
    void injectWithdrawalPage(WithdrawalPage hXPage);
}
