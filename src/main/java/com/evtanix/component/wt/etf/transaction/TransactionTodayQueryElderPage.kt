/*
 * Today-query page variant returning true from useElderTitle for elder title.
 */
package com.evtanix.component.wt.etf.transaction

class TransactionTodayQueryElderPage : TransactionTodayQueryPage() {
    override fun useElderTitle(): Boolean {
        return true
    }
}
