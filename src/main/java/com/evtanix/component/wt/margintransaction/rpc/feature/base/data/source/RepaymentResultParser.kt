/*
 * Decodes a StockStandard.OrderInsertRsp and returns a hard-coded repayment-success text, as
 * RepaymentOnContractResultParser does.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.standard.StockStandard

/**
 * 融资融券还款解析返回数据方法
 */
internal object RepaymentResultParser : (ByteArray) -> String {
    override fun invoke(bytes: ByteArray): String {
        val rsp = StockStandard.OrderInsertRsp.parseFrom(bytes)
        // An empty order number gives the plain success text without the number suffix.
        return if (rsp.orderNo.isNotEmpty()) {
            String.format("还款成功，订单编号为:%s", rsp.orderNo)
        } else {
            "还款成功"
        }
    }
}
