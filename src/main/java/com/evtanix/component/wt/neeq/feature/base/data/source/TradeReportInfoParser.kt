/*
 * Wraps TradeReportInfo.parseFrom as a ByteString-to-message function object that can be passed
 * wherever a parsing function is expected.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.google.protobuf.ByteString
import stock.standard.StockStandard

internal object TradeReportInfoParser : (ByteString) -> StockStandard.TradeReportInfo {
    override fun invoke(bytes: ByteString): StockStandard.TradeReportInfo = StockStandard.TradeReportInfo.parseFrom(bytes)

}
