/*
 * Function object that decodes raw bytes into the order quantity reply used by
 * AvailableAmountResponse; parseFrom throws on malformed bytes.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import stock.standard.StockStandard

internal object InsertOrderAmountRspParser :
    (ByteArray) -> StockStandard.QueryInsertOrderAmountRsp {
    override fun invoke(bytes: ByteArray): StockStandard.QueryInsertOrderAmountRsp {
        return StockStandard.QueryInsertOrderAmountRsp.parseFrom(bytes)
    }
}
