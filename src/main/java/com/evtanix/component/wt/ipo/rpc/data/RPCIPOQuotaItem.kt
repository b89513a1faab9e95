package com.evtanix.component.wt.ipo.rpc.data

import com.google.protobuf.ByteString
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * 新股申购额度条目：one record of the IPO quota reply (a market, its shareholder account and the
 * quantities that account may still subscribe).
 */
data class RPCIPOQuotaItem(
    val exchangeId: StockEnum.MarketType,   //交易市场
    val stockHolder: String,                //股东账户
    val quantityAvailable: Long,            //可申购额度
    val starMarketQuota: Long               //科创板额度
) {
    companion object {

        fun fromRsp(rsp: StockStandard.QueryIPOQuotaRsp): RPCIPOQuotaItem {
            return RPCIPOQuotaItem(
                rsp.exchangeId,
                rsp.stockHolder,
                rsp.quantityAvailable.toLong(),
                rsp.starMarketQuota.toLong()
            )
        }

        /** Decodes one MultiReply record; malformed bytes make parseFrom throw. */
        fun parseFrom(bytes: ByteString): RPCIPOQuotaItem {
            return fromRsp(StockStandard.QueryIPOQuotaRsp.parseFrom(bytes))
        }
    }
}
