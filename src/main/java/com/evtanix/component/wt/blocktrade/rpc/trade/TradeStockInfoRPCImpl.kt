package com.evtanix.component.wt.blocktrade.rpc.trade

import com.evtanix.component.wt.blocktrade.view.data.TradeStockInfo

/**
 * These are plain mutable strings. No value is parsed or checked on construction.
 */
class TradeStockInfoRPCImpl(
    override var stockCode: String,
    override var stockName: String,
    override var stockPrice: String,
    override var marketId: String,
    override var unit: String,
    override var canbuyAmount: String,
    override var zhangtingPrice: String,
    override var dietingPrice: String,
    override var marketStratification: String,
    override var priceDeciaml: String
) : TradeStockInfo {
    /**
     * This type never supplies extra info, a remark or a tag.
     */
    override fun extraInfo(): String? {
        return null
    }

    override fun remark(): String? {
        return null
    }

    override fun tag(): String? {
        return null
    }
}
