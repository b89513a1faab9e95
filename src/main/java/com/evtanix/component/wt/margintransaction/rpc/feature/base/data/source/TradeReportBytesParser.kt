/*
 * Decodes one ByteString record into a TradeReportInfo for TradeInfoReplyHandler; parseFrom throws
 * on malformed bytes.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString

import stock.standard.StockStandard

internal object TradeReportBytesParser :
    (ByteString) -> StockStandard.TradeReportInfo {
    override fun invoke(bytes: ByteString): StockStandard.TradeReportInfo {
        return StockStandard.TradeReportInfo.parseFrom(bytes)
    }
}
