package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType

/**
 * Every field is nullable and writable, so readers must handle unset values.
 */
abstract class AbstractInformation {
    abstract var stockCode: String?
    abstract var stockName: String?
    abstract var exchangeCode: String?
    abstract var marketType: TradeMarketType?

    /**
     * accountId 账户id
     */
    abstract var accountId: String?
}
