/*
 * Decodes reply bytes as a bare QueryIPOWinLotRsp, which HistoryWinningReplyHandler passes to
 * parseReplyList to get the reply's status.
 */
package com.evtanix.component.wt.ipo.rpc

import com.google.protobuf.ByteString
import stock.standard.StockStandard

object HistoryWinningRspParser : (ByteString) -> StockStandard.QueryIPOWinLotRsp {
    override fun invoke(bytes: ByteString): StockStandard.QueryIPOWinLotRsp {
        return StockStandard.QueryIPOWinLotRsp.parseFrom(bytes)
    }
}
