/*
 * The same query page as EtfCxPage, but with the elder-style title.
 */
package com.evtanix.component.wt.etf.query

class EtfCxElderPage : EtfCxPage() {
    override fun useElderTitle() = true
}
