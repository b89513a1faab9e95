/*
 * Parses each record of an MQHK reply into a StockRzrq.CompactInfo; protobuf throws on malformed
 * bytes.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.rzrq.StockRzrq

internal object QueryCompactMqhkParser : (ByteString) -> StockRzrq.CompactInfo {
    override fun invoke(input: ByteString): StockRzrq.CompactInfo {
        return StockRzrq.CompactInfo.parseFrom(input)
    }
}
