/*
 * Decodes a protobuf ByteString into a QueryModifyCreditQuotaRsp; QueryModifyCreditQuotaCallback
 * passes it to parseResultList, so it takes ByteString rather than ByteArray.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.rzrq.StockRzrq

/**
 * @ClassName      QueryModifyCreditQuotaRspParser
 *
 * @Description    查询修改授信额度字节转对象
 *
 */
object QueryModifyCreditQuotaRspParser: (ByteString) -> StockRzrq.QueryModifyCreditQuotaRsp {

    override fun invoke(p1: ByteString): StockRzrq.QueryModifyCreditQuotaRsp {
        return StockRzrq.QueryModifyCreditQuotaRsp.parseFrom(p1)
    }
}
