/*
 * Decodes one ByteString into a StockStandard.QueryPositionRsp protobuf message, in the same
 * function form as the other parser objects.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.standard.StockStandard

internal object PTPositionParser : (ByteString) -> StockStandard.QueryPositionRsp {

    override fun invoke(it: ByteString): StockStandard.QueryPositionRsp {
        return StockStandard.QueryPositionRsp.parseFrom(it)
    }

}
