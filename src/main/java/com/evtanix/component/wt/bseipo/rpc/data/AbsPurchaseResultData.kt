package com.evtanix.component.wt.bseipo.rpc.data

/**
 * One row of the purchase result (won lots) query, as display texts for the table convertor.
 */
abstract class AbsPurchaseResultData {
    abstract fun insertDate(): String
    abstract fun symbolName(): String
    abstract fun symbol(): String
    abstract fun quantity(): String
    abstract fun businessPrice(): String
    abstract fun remark(): String
    abstract fun exchangeId(): String
}
