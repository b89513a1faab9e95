/*
 * Decodes one TradeReportInfo from a protobuf ByteString; malformed data throws
 * InvalidProtocolBufferException to the caller.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.google.protobuf.ByteString
import stock.standard.StockStandard.TradeReportInfo

internal object TradeReportInfoParser : (ByteString) -> TradeReportInfo {
    override fun invoke(data: ByteString): TradeReportInfo = TradeReportInfo.parseFrom(data)
}
