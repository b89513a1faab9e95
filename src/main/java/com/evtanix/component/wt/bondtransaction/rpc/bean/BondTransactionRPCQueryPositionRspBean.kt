/*
 * Turns protobuf position records into the text rows and color rows of a table. parseRows stores
 * the decoded records, and resolveStringRows converts every record to a field map. resolveIntRows
 * then colors each whole row by its float_profit text, so the text rows must be resolved before
 * the colors.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.getPriceColor
import com.evtanix.component.wt.bondtransaction.rpc.positionToMap
import stock.standard.StockStandard.QueryPositionRsp

class BondTransactionRPCQueryPositionRspBean : BondTransactionRPCMultiBaseBean<QueryPositionRsp>() {
    init {
        setColumnNames(listOf(
            "fund_account", "stock_holder", "user_id", "symbol", "symbol_name", "exchange_id",
            "quantity_buy_today", "quantity_buy_frozen_today", "quantity_sell_today", "quantity_sell_frozen_today",
            "quantity_available", "quantity_current", "last_price", "cost_price", "float_profit", "quantity_frozen",
            "market_capitalisation", "ratio_profit", "position_string", "bid_price"))

    }

    /**
     * A malformed record makes parseFrom throw inside the map, before setRows runs, so rows stored
     * by an earlier call stay as they were.
     */
    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        setRows(byteArr.map {
            QueryPositionRsp.parseFrom(it)
        })
    }

    /**
     * Always rebuilds the text rows from the parsed records, unlike the color rows, which are
     * cached.
     */
    override fun resolveStringRows(): List<Map<String, String>> {
        setStringRows(getRows().map { it.positionToMap() })
        return getStringRows()
    }

    override fun resolveIntRows(): List<Map<String, Int>> {
        // Color rows are reused while their count matches the row count; any other count, e.g. 3
        // cached for 5 rows, rebuilds all of them.
        if (getIntRows().size != getRowCount()) {
            setIntRows(mutableListOf<Map<String, Int>>().apply {
                for (index in 0 until getRowCount()) {
                    // A row with no text map, or a map without float_profit, yields an empty
                    // string, so its color is getPriceColor of "".
                    val floatProfit = getStringRows().getOrElse(index) { mutableMapOf() }["float_profit"] ?: ""
                    val color = floatProfit.getPriceColor()
                    // Every header of the row gets the same single color.
                    add(getHeaderNames().associate { it to color })
                }
            })
        }
        return getIntRows()
    }
}
