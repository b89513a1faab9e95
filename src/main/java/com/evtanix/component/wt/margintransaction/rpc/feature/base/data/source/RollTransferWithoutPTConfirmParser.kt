/*
 * Decodes raw reply bytes into a GuaranteeTransferRsp protobuf message; the body matches
 * RollTransferConfirmParser, and only the callback that uses it differs.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.rzrq.StockRzrq

/**
 * @ClassName      RollTransferWithoutPTConfirmParser
 *
 * @Description    担保品划转（WithoutPT）confirm字节转对象
 *
 */
object RollTransferWithoutPTConfirmParser :  (ByteArray) -> StockRzrq.GuaranteeTransferRsp{

    override fun invoke(p1: ByteArray): StockRzrq.GuaranteeTransferRsp {
        return StockRzrq.GuaranteeTransferRsp.parseFrom(p1)
    }
}
