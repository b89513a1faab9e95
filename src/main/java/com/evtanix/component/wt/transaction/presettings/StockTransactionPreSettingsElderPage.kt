/*
 * A stock pre-settings page variant that switches on the elder-style title.
 */
package com.evtanix.component.wt.transaction.presettings

class StockTransactionPreSettingsElderPage : StockTransactionPreSettingsPage() {

    override fun useElderTitle(): Boolean = true

}
