/*
 * Decodes one OrderInfo from a protobuf ByteString; malformed data throws to the caller.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.google.protobuf.ByteString
import stock.standard.StockStandard.OrderInfo

internal object OrderInfoParser : (ByteString) -> OrderInfo {
    override fun invoke(data: ByteString): OrderInfo = OrderInfo.parseFrom(data)
}
