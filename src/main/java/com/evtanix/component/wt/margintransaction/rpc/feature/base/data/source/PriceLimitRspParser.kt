/*
 * Decodes a security query reply into an AbsTradeStockPrice that carries the direction given at
 * construction.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean.RPCTradeStockPrice
import quote.Quote.QueryWtSecurityRsp

internal class PriceLimitRspParser(private val direction: TransactionDirection) : (ByteArray) -> AbsTradeStockPrice {
    override fun invoke(data: ByteArray): AbsTradeStockPrice {
        val queryWtSecurityRsp = QueryWtSecurityRsp.parseFrom(data)
        // Only the first data entry is read, so with three entries the other two are dropped. Zero
        // entries give AbsTradeStockPrice.DEFAULT instead of failing.
        return if (queryWtSecurityRsp.dataCount > 0) {
            RPCTradeStockPrice(queryWtSecurityRsp.getData(0), direction)
        } else {
            AbsTradeStockPrice.DEFAULT
        }
    }
}
