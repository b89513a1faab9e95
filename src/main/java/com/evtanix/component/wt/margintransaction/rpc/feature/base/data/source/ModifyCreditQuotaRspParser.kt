/*
 * Decodes raw reply bytes into a ModifyCreditQuotaRsp protobuf message; ModifyCreditQuotaCallback
 * hands it to parseResult as the parser.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.rzrq.StockRzrq

/**
 * @ClassName      ModifyCreditQuotaRspParser
 *
 * @Description    修改授信额度字节转对象
 *
 */
object ModifyCreditQuotaRspParser :  (ByteArray) -> StockRzrq.ModifyCreditQuotaRsp {

    override fun invoke(p1: ByteArray): StockRzrq.ModifyCreditQuotaRsp {
        return StockRzrq.ModifyCreditQuotaRsp.parseFrom(p1)
    }
}
