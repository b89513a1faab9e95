package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.getActionColor
import com.evtanix.component.wt.bondtransaction.rpc.tradeToMap
import stock.bond.StockBond.BondSpotQueryTradeRsp

class BondTransactionRPCQueryTradeRspBean : BondTransactionRPCMultiBaseBean<BondSpotQueryTradeRsp>() {
    init {
        columnNames = listOf(
            "user_id", "investor_id", "fund_account", "symbol", "symbol_name", "exchange_id", "action", "stock_holder", "price",
            "quantity", "order_no", "trade_no", "trade_date", "trade_time", "trade_amount", "position_string", "trade_name", "business_type",
            "bs_business_type")
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        rows = byteArr.map {
            BondSpotQueryTradeRsp.parseFrom(it)
        }
    }

    override fun resolveStringRows(): List<StringMap> {
        // String maps are rebuilt only while the color row count differs from the parsed row
        // count; once they match, the earlier maps are returned.
        if (!intRows.size.equals(rows.size))
            stringRows = rows.map { tradeToMap(it) }
        return stringRows
    }

    override fun resolveIntRows(): List<IntMap> {
        if (intRows.size != rowCount) {
            intRows = mutableListOf<IntMap>().apply {
                for (index in 0 until rowCount) {
                    // Color follows the action value. A missing row or value falls back to an
                    // empty string, and every column gets that color.
                    val action = stringRows.getOrElse(index) { mutableMapOf() }["action"] ?: ""
                    val color = getActionColor(action)
                    add(headerNames.associate { it to color })
                }
            }
        }
        return intRows
    }
}
