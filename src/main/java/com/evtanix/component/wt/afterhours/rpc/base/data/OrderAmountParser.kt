/*
 * Decodes an order-amount query payload into the orderable amount and the quantity unit, with the
 * unit rendered as a plain decimal string.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.evtanix.component.wt.afterhours.base.component.BaseTransactionViewModel
import stock.standard.StockStandard

/**
 * 可下单数量解析
 */
internal object OrderAmountParser : (ByteArray) -> BaseTransactionViewModel.OrderAvailableAmount {
    override fun invoke(bytes: ByteArray): BaseTransactionViewModel.OrderAvailableAmount {
        val rsp = StockStandard.QueryInsertOrderAmountRsp.parseFrom(bytes)
        return BaseTransactionViewModel.OrderAvailableAmount(
            rsp.availableAmount, java.math.BigDecimal.valueOf(rsp.quantityUnit).stripTrailingZeros().toPlainString()
        )
    }

}
