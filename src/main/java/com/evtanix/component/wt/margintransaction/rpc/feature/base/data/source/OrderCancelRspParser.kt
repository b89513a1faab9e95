/*
 * Decodes raw reply bytes into a StockStandard.OrderCancelRsp protobuf message; malformed bytes
 * make parseFrom throw InvalidProtocolBufferException.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.standard.StockStandard

/**
 * @ClassName      OrderCancelRspParser
 *
 * @Description    撤单应答字节转对象
 *
 */
object OrderCancelRspParser :  (ByteArray) -> StockStandard.OrderCancelRsp {

    override fun invoke(p1: ByteArray ): StockStandard.OrderCancelRsp {
        return StockStandard.OrderCancelRsp.parseFrom(p1)
    }
}
