/*
 * Declares the single call that injects dependencies into a FundSubscriptionPage.
 */
package com.evtanix.component.wt.etf.subscription;

public interface FundSubscriptionPage_GeneratedInjector {
    void injectFundSubscriptionPage(FundSubscriptionPage fundSubscriptionPage);
}
