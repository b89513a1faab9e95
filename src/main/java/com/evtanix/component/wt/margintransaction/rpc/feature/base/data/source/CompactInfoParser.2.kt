package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.rzrq.StockRzrq

/**
 * Shared parser for CompactInfo payloads. Malformed bytes make parseFrom throw
 * InvalidProtocolBufferException.
 */
private object CompactInfoParser : (ByteString) -> StockRzrq.CompactInfo {

    override fun invoke(bytes: ByteString): StockRzrq.CompactInfo = StockRzrq.CompactInfo.parseFrom(bytes)
}
