/*
 * Elder-mode version of FundSubscriptionCancelPage that only turns on the elder title.
 */
package com.evtanix.component.wt.etf.cancel

/**
 * 基金申购撤单页面-老年机模式
 */
class FundSubscriptionCancelElderPage : FundSubscriptionCancelPage() {
    override fun useElderTitle(): Boolean {
        return true
    }
}
