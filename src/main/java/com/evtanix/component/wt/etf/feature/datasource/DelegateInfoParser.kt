/*
 * Decodes a single ETFOrderInfo message from raw bytes and wraps it in a DelegateInfoRPC;
 * malformed input throws from parseFrom uncaught.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.google.protobuf.ByteString
import com.evtanix.component.wt.etf.feature.datasource.bean.DelegateInfoRPC
import stock.fund.StockFund

internal object DelegateInfoParser : (ByteString) -> DelegateInfoRPC {
    override fun invoke(it: ByteString): DelegateInfoRPC {
        val etfOrderInfo = StockFund.ETFOrderInfo.parseFrom(it)
        return DelegateInfoRPC(etfOrderInfo)
    }
}
