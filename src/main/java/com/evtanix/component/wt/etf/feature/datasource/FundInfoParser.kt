/*
 * Turns raw ETF fund query response bytes into a FundInfoRPC; malformed bytes throw from parseFrom
 * and are not caught here.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.google.protobuf.ByteString
import com.evtanix.component.wt.etf.feature.datasource.bean.FundInfoRPC
import stock.fund.StockFund

internal object FundInfoParser : (ByteString) -> FundInfoRPC {
    override fun invoke(it: ByteString): FundInfoRPC {
        val rsp = StockFund.ETFQueryFundsRsp.parseFrom(it)
        return FundInfoRPC(rsp)
    }
}
