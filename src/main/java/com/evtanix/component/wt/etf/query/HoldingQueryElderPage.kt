/*
 * Holding list page that differs only by turning on the elder-style title.
 */
package com.evtanix.component.wt.etf.query

internal class HoldingQueryElderPage : HoldingQueryPage() {

    override fun useElderTitle(): Boolean {
        return true
    }
}
