/*
 * Subscription page variant that returns true from useElderTitle, enabling elder title.
 */
package com.evtanix.component.wt.etf.subscription

class FundSubscriptionElderPage : FundSubscriptionPage() {
    override fun useElderTitle(): Boolean {
        return true
    }
}
