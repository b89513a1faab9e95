package com.evtanix.component.wt.bseipo.rpc.data

/**
 * One row of the purchase order query, as display texts for the table convertor.
 */
abstract class AbsPurchaseOrderData {
    abstract fun symbolName(): String
    abstract fun symbol(): String
    abstract fun insertDate(): String
    abstract fun insertTime(): String
    abstract fun price(): String
    abstract fun quantity(): String
    abstract fun orderStatus(): String
}
