package com.evtanix.component.wt.ipo.rpc.data

/**
 * One row of the winning (allocation) number query, as display texts for the table convertor.
 */
abstract class AbsHistoryWinningNumberData {
    abstract fun getAllocationDate(): String
    abstract fun getSymbolName(): String
    abstract fun getSymbol(): String
    abstract fun getStockHolder(): String
    abstract fun getAllocationQuantity(): String
    abstract fun getBeginNumber(): String
    abstract fun getEndNumber(): String
    abstract fun getExchangeId(): String
}
