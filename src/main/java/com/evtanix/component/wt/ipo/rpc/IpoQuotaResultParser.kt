/*
 * Decodes bytes as a QueryIPOQuotaRsp, the decoder that IpoQuotaResponseHandler passes to
 * parseReplyList.
 */
package com.evtanix.component.wt.ipo.rpc

import com.google.protobuf.ByteString
import stock.standard.StockStandard

object IpoQuotaResultParser : (ByteString) -> StockStandard.QueryIPOQuotaRsp {
    override fun invoke(bytes: ByteString): StockStandard.QueryIPOQuotaRsp {
        return StockStandard.QueryIPOQuotaRsp.parseFrom(bytes)
    }
}
