/*
 * Decodes a QueryInsertOrderAmountRsp from reply bytes and wraps it in RPCAvailableOrderAmount, so
 * callers see only the AbsAvailableOrderAmount type.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean.RPCAvailableOrderAmount
import stock.standard.StockStandard

internal object QueryInsertOrderAmountParser : (ByteArray) -> AbsAvailableOrderAmount {
    override fun invoke(bytes: ByteArray): AbsAvailableOrderAmount {
        return run {
            // A malformed payload makes parseFrom throw instead of returning a default message.
            val rsp = StockStandard.QueryInsertOrderAmountRsp.parseFrom(bytes)
            RPCAvailableOrderAmount(rsp)
        }
    }
}
