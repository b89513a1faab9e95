/*
 * Callable that decodes a ByteString as a TradeReportInfo and wraps it in TransactionInfoRPC, and
 * malformed bytes make parseFrom throw to the caller because nothing is caught here.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.google.protobuf.ByteString
import com.evtanix.component.wt.etf.feature.datasource.bean.TransactionInfoRPC
import stock.standard.StockStandard

@JvmInline
internal value class DataSourceRemoteTransactionInfoParser(
    private val parser: (byteString: ByteString) -> TransactionInfoRPC =
        { byteString ->
            val parseFrom = StockStandard.TradeReportInfo.parseFrom(byteString)
            TransactionInfoRPC(parseFrom)
        }
) : (ByteString) -> TransactionInfoRPC by parser
