/*
 * Turns a ByteString payload into a StockRzrq.CompactInfo protobuf message, offered as a plain
 * function object.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.rzrq.StockRzrq

internal object CompactInfoParser : (ByteString) -> StockRzrq.CompactInfo {
    override fun invoke(bytes: ByteString): StockRzrq.CompactInfo = StockRzrq.CompactInfo.parseFrom(bytes)
}
