/*
 * Decodes raw bytes into an LOF fund info response and returns the protobuf message without
 * wrapping it.
 */
package com.evtanix.component.wt.etf.feature.datasource

import stock.fund.StockFund

internal object LofFundInfoParser : (ByteArray) -> StockFund.LOFQueryFundInfoRsp {

    override fun invoke(bytes: ByteArray): StockFund.LOFQueryFundInfoRsp {
        return StockFund.LOFQueryFundInfoRsp.parseFrom(bytes)
    }
}
