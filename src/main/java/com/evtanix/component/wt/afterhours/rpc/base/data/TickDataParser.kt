/*
 * Decodes a raw payload into a protobuf TickData message for tick-by-tick quotes.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import quote.Quote

/**
 * 逐笔数据解析
 */
internal object TickDataParser : (ByteArray) -> Quote.TickData {
    override fun invoke(bytes: ByteArray): Quote.TickData {
        return Quote.TickData.parseFrom(bytes)
    }

}
