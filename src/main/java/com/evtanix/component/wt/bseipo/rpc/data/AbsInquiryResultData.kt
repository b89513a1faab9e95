package com.evtanix.component.wt.bseipo.rpc.data

/**
 * One row of the inquiry result query, as display texts for the table convertor.
 */
abstract class AbsInquiryResultData {
    abstract fun tradeDate(): String
    abstract fun symbolName(): String
    abstract fun symbol(): String
    abstract fun insertDate(): String
    abstract fun quantity(): String
    abstract fun tradeAmount(): String
    abstract fun tradePrice(): String
    abstract fun notes(): String
    abstract fun tradeTime(): String
    abstract fun tradeNo(): String
    abstract fun seqNo(): String
    abstract fun withdrawCause(): String
    abstract fun exchangeId(): String
}
