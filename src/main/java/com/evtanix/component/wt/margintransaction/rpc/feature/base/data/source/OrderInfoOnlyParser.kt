/*
 * Decodes one ByteString into a StockStandard.OrderInfo protobuf message;
 * OrderInfoOnlyQueryCallback hands it to parseResultList as the decoder.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.standard.StockStandard

internal object OrderInfoOnlyParser : (ByteString) -> StockStandard.OrderInfo {
    override fun invoke(it: ByteString): StockStandard.OrderInfo {
        return StockStandard.OrderInfo.parseFrom(it)
    }
}
