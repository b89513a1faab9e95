/*
 * Decodes each protobuf record as an IPO allocation response and wraps it in
 * HistoryWinningNumberData, giving convertRecords rows typed as the abstract winning-number data.
 */
package com.evtanix.component.wt.ipo.rpc

import com.google.protobuf.ByteString
import com.evtanix.component.wt.ipo.rpc.data.AbsHistoryWinningNumberData
import com.evtanix.component.wt.ipo.rpc.data.HistoryWinningNumberData
import stock.standard.StockStandard

internal object WinningNumberDataParser : (ByteString) -> AbsHistoryWinningNumberData {
    override fun invoke(it: ByteString): AbsHistoryWinningNumberData {
        return HistoryWinningNumberData(
            StockStandard.QueryIPOAllocationRsp.parseFrom(it)
        )
    }

}
