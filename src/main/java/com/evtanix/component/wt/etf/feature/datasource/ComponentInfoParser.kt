/*
 * Turns raw ETF component query response bytes into a ComponentInfoRPC; malformed bytes make
 * parseFrom throw, and nothing here catches it.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.google.protobuf.ByteString
import com.evtanix.component.wt.etf.feature.datasource.bean.ComponentInfoRPC
import stock.fund.StockFund

internal object ComponentInfoParser : (ByteString) -> ComponentInfoRPC {
    override fun invoke(it: ByteString): ComponentInfoRPC {
        val rsp = StockFund.ETFQueryComponentsRsp.parseFrom(it)
        return ComponentInfoRPC(rsp)
    }
}
