/*
 * A bond presettings page variant whose useElderTitle returns true.
 */
package com.evtanix.component.wt.transaction.presettings

class BondTransactionPreSettingsElderPage: BondTransactionPreSettingsPage()  {

    override fun useElderTitle(): Boolean {
        return true
    }

}
