/*
 * Hilt_WithdrawalPage casts its component to this type in order to call injectWithdrawalPage.
 */
package com.evtanix.component.wt.afterhours.page;

public interface WithdrawalPage_GeneratedInjector {
    void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
