package com.evtanix.component.wt.ipo.rpc.data

import com.google.protobuf.ByteString
import stock.standard.StockStandard

/**
 * 配号条目：one record of the IPO allocation (winning number) reply.
 */
data class RPCWinningNumberItem(
    val stockName: String,          //证券名称
    val stockCode: String,          //证券代码
    val stockHolder: String,        //股东账户
    val allocationDate: String,     //配号日期
    val quantity: Long,             //配号数量
    val beginNumber: Int,           //起始配号
    val endNumber: Int,             //终止配号
    val market: Int                 //交易市场
) {
    companion object {

        fun fromRsp(rsp: StockStandard.QueryIPOAllocationRsp): RPCWinningNumberItem {
            return RPCWinningNumberItem(
                rsp.symbolName,
                rsp.symbol,
                rsp.stockHolder,
                rsp.allocationDate,
                rsp.allocationQuantity.toLong(),
                rsp.beginNumber,
                rsp.endNumber,
                rsp.exchangeId.number
            )
        }

        /** Decodes one MultiReply record; malformed bytes make parseFrom throw. */
        fun parseFrom(bytes: ByteString): RPCWinningNumberItem {
            return fromRsp(StockStandard.QueryIPOAllocationRsp.parseFrom(bytes))
        }
    }
}
