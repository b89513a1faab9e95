/*
 * Elder-friendly variant of the fund redemption page, turning on the elder title.
 */
package com.evtanix.component.wt.etf.redemption

/**
 * 基金赎回(适老)页面
 */
internal class FundRedemptionElderPage : FundRedemptionPage() {
    override fun useElderTitle(): Boolean {
        return true
    }
}
