/*
 * Decodes raw reply bytes into a GuaranteeTransferRsp protobuf message for
 * RollTransferConfirmCallback; malformed bytes make parseFrom throw
 * InvalidProtocolBufferException.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.rzrq.StockRzrq

/**
 * @ClassName      RollTransferConfirmParser
 *
 * @Description    担保品划转confirm字节转对象
 *
 */
object RollTransferConfirmParser :  (ByteArray) -> StockRzrq.GuaranteeTransferRsp{

    override fun invoke(p1: ByteArray): StockRzrq.GuaranteeTransferRsp {
        return StockRzrq.GuaranteeTransferRsp.parseFrom(p1)
    }
}
