/*
 * A singleton function object that parses a protobuf ByteString into a TradeReportInfo message.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.google.protobuf.ByteString

import stock.standard.StockStandard

internal object TradeReportInfoParser : (ByteString) -> StockStandard.TradeReportInfo {
    override fun invoke(bytes: ByteString) =
        StockStandard.TradeReportInfo.parseFrom(bytes)
}
