/*
 * Function object that decodes protobuf bytes into an IPO allocation response, passed to the
 * service's reply parsing.
 */
package com.evtanix.component.wt.ipo.rpc

import com.google.protobuf.ByteString
import stock.standard.StockStandard

internal object AllocationRspParser : (ByteString) -> StockStandard.QueryIPOAllocationRsp {
    override fun invoke(it: ByteString): StockStandard.QueryIPOAllocationRsp {
        return StockStandard.QueryIPOAllocationRsp.parseFrom(it)
    }

}
