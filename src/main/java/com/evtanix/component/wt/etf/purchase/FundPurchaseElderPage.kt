/*
 * Subscription page variant that differs only by requesting the elder-style title.
 */
package com.evtanix.component.wt.etf.purchase

class FundPurchaseElderPage: FundPurchasePage() {

    override fun useElderTitle(): Boolean {
        return true
    }
}
