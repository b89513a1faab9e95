/*
 * Wraps one purchase result response as a row whose getters supply the values that
 * AbsPurchaseResultDataTableConvertorFactory.convertRow assigns to cell ids 0 to 7. Each field is
 * read once at construction; quantity and price are formatted, and the exchange becomes a display
 * name.
 */
package com.evtanix.component.wt.bseipo.rpc.data

import com.evtanix.component.wt.bseipo.util.RPCUtils
import com.evtanix.component.wt.bseipo.util.Utils
import stock.bse.StockBse

class PurchaseResultData(val response: StockBse.QueryIssuePurchaseResultRsp) : AbsPurchaseResultData() {

    private val insertDate: String = response.insertDate
    private val symbolName: String = response.symbolName
    private val symbol: String = response.symbol
    private val quantity = Utils.formatNumberCompact(response.quantity)
    private val businessPrice = Utils.formatPrice(response.businessPrice)
    private val remark: String = response.remark
    /**
     * Stores the looked-up market name, which the factory places under cell id 7.
     */
    private val exchangeId = RPCUtils.getExchangeName(response.exchangeIdValue)

    override fun insertDate(): String {
        return insertDate
    }

    override fun quantity(): String {
        return quantity
    }

    override fun remark(): String {
        return remark
    }

    override fun symbol(): String {
        return symbol
    }

    override fun symbolName(): String {
        return symbolName
    }

    override fun exchangeId(): String {
        return exchangeId
    }

    override fun businessPrice(): String {
        return businessPrice
    }
}
