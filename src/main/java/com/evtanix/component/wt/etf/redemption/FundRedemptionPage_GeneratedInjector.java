/*
 * Injection contract that Hilt_FundRedemptionPage casts its generated component to.
 */
package com.evtanix.component.wt.etf.redemption;

public interface FundRedemptionPage_GeneratedInjector {
    void injectFundRedemptionPage(FundRedemptionPage fundRedemptionPage);
}
