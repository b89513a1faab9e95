/*
 * Decodes one record's bytes as a QueryIPOWinLotRsp and wraps it in HistoryWinningData.
 * HistoryWinningReplyHandler uses it as the per-row decoder, and malformed bytes make parseFrom
 * throw.
 */
package com.evtanix.component.wt.ipo.rpc

import com.google.protobuf.ByteString
import com.evtanix.component.wt.ipo.rpc.data.AbsHistoryWinningData
import com.evtanix.component.wt.ipo.rpc.data.HistoryWinningData
import stock.standard.StockStandard

object HistoryWinningResultParser : (ByteString) -> AbsHistoryWinningData{
    override fun invoke(bytes: ByteString): AbsHistoryWinningData {
        return HistoryWinningData(StockStandard.QueryIPOWinLotRsp.parseFrom(bytes))
    }
}
