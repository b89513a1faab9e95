/*
 * Extends the transaction record with a filter label and index.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

abstract class AbsTransactionFilterBean : AbsTransactionBean() {
    abstract val filterLabel: String
    abstract val filterIndex: Int
}
