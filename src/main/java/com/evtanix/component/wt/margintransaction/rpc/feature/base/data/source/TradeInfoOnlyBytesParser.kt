/*
 * Decodes one ByteString record into a TradeReportInfo; TradeInfoOnlyReplyHandler applies it to
 * each list entry through parseResultList.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString

import stock.standard.StockStandard

internal object TradeInfoOnlyBytesParser : (ByteString) -> StockStandard.TradeReportInfo {
    override fun invoke(bytes: ByteString): StockStandard.TradeReportInfo {
        return StockStandard.TradeReportInfo.parseFrom(bytes)
    }
}
