package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.rzrq.StockRzrq

/**
 * Parses one list item from its ByteString, the form parseResultList passes to each parser here.
 * Malformed bytes make protobuf parseFrom throw.
 */
internal object CompactInfoParser : (ByteString) -> StockRzrq.CompactInfo {

    override fun invoke(bytes: ByteString): StockRzrq.CompactInfo =
        StockRzrq.CompactInfo.parseFrom(bytes)
}
