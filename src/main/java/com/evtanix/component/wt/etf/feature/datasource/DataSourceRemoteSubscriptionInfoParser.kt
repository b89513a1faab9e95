/*
 * Callable that decodes a ByteString as an ETFOrderInfo and wraps it in DelegateInfoRPC, and a
 * malformed payload makes parseFrom throw to the caller.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.google.protobuf.ByteString
import com.evtanix.component.wt.etf.feature.datasource.bean.DelegateInfoRPC
import stock.fund.StockFund

@JvmInline
internal value class DataSourceRemoteSubscriptionInfoParser(
    private val parser: (byteString: ByteString) -> DelegateInfoRPC =
        { byteString ->
            val parseFrom = StockFund.ETFOrderInfo.parseFrom(byteString)
            DelegateInfoRPC(parseFrom)
        }
) : (ByteString) -> DelegateInfoRPC by parser
