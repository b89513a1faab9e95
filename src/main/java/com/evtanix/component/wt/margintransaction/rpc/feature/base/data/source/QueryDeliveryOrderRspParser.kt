/*
 * Decodes delivery order list rows from a ByteString into StockStandard.QueryDeliveryOrderRsp, a
 * type from the standard stock protocol rather than StockRzrq.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.standard.StockStandard

internal object QueryDeliveryOrderRspParser : (ByteString) -> StockStandard.QueryDeliveryOrderRsp {

    override fun invoke(bytes: ByteString): StockStandard.QueryDeliveryOrderRsp =
        StockStandard.QueryDeliveryOrderRsp.parseFrom(bytes)
}
