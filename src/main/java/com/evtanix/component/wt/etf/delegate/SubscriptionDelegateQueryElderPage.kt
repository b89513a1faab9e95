/*
 * Elder-mode variant of the subscription delegate query page with the elder title.
 */
package com.evtanix.component.wt.etf.delegate

internal class SubscriptionDelegateQueryElderPage : SubscriptionDelegateQueryPage() {

    override fun useElderTitle(): Boolean {
        return true
    }

}
