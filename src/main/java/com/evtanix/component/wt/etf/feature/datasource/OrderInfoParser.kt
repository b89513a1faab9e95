/*
 * Decodes the same ETFOrderInfo message as DelegateInfoParser but wraps it in an OrderInfoRPC;
 * malformed bytes throw from parseFrom.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.google.protobuf.ByteString
import com.evtanix.component.wt.etf.feature.datasource.bean.OrderInfoRPC
import stock.fund.StockFund

internal object OrderInfoParser : (ByteString) -> OrderInfoRPC {
    override fun invoke(it: ByteString): OrderInfoRPC {
        val info = StockFund.ETFOrderInfo.parseFrom(it)
        return OrderInfoRPC(info)
    }
}
