/*
 * Function object that decodes protobuf bytes into an IPO info response for today's winning data
 * query.
 */
package com.evtanix.component.wt.ipo.rpc

import com.google.protobuf.ByteString
import stock.standard.StockStandard

internal object TodayWinningDataParser : (ByteString) -> StockStandard.QueryIPOInfoRsp {
    override fun invoke(it: ByteString): StockStandard.QueryIPOInfoRsp {
        return StockStandard.QueryIPOInfoRsp.parseFrom(it)
    }

}
