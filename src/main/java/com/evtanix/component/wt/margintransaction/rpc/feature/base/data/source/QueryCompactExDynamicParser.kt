/*
 * Decodes one record payload from a gateway reply into a StockRzrq.CompactInfo protobuf message
 * for parseResultList.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.rzrq.StockRzrq

internal object QueryCompactExDynamicParser: (ByteString) -> StockRzrq.CompactInfo {
    override fun invoke(input: ByteString): StockRzrq.CompactInfo {
        return StockRzrq.CompactInfo.parseFrom(input)
    }
}
