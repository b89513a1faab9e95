package com.evtanix.component.wt.transaction.base

import com.evtanix.component.wt.transaction.common.market.TransactionMarket

/**
 * 本地股票信息
 */
class LocalStockInfo {

    /**
     * 证券代码
     */
    var stockCode: String? = null

    /**
     * 市场
     */
    var market: TransactionMarket = TransactionMarket.Undefine

    /**
     * 超级盘面id
     */
    var superHQMarketId: String? = null

    /**
     * 详细盘面id
     */
    var detailedHqMarketId: String? = null

    /**
     * 股东账户
     */
    var stockHolder: String? = null

}
