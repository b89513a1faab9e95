package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType

/**
 * Common base of the margin list beans (contracts, short securities, positions): the stock and
 * market fields that list pages and the transaction page read from any of them. Each subclass
 * overrides the ones it carries; the others keep their empty defaults.
 */
abstract class AbstractInformation {
    open var exchangeId: TradeMarketType = TradeMarketType.UNDEFINE
    open var stockCode: String = ""
    open var stockName: String = ""
    open var exchangeCode: String = ""
    open var marketType: TradeMarketType = TradeMarketType.UNDEFINE

    /**
     * accountId 账户id
     */
    open var accountId: String = ""
    open var account: String = ""
    open var symbolName: String = ""
    open var symbol: String = ""
    open var bigMarketId: String = ""
    open var smallMarketId: String = ""
}
