package com.evtanix.component.wt.ipo.rpc.data

/**
 * One row of the history winning (won lots) query, as display texts for the table convertor.
 */
abstract class AbsHistoryWinningData {
    abstract fun getTradeDate(): String
    abstract fun getSymbolName(): String
    abstract fun getSymbol(): String
    abstract fun getStockHolder(): String
    abstract fun getOrderNo(): String
    abstract fun getQuantity(): String
    abstract fun getPrice(): String
    abstract fun getTradeAmount(): String
    abstract fun getExchangeId(): String
}
