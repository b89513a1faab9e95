/*
 * Transaction query page variant returning true from useElderTitle for elder title.
 */
package com.evtanix.component.wt.etf.transaction

class TransactionQueryElderPage : TransactionQueryPage() {
    override fun useElderTitle(): Boolean {
        return true
    }
}
