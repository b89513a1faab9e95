/*
 * A FundQueryPage variant that only turns on the elder-style title.
 */
package com.evtanix.component.wt.etf.query

class FundQueryElderPage : FundQueryPage() {

    override fun useElderTitle() = true

}
