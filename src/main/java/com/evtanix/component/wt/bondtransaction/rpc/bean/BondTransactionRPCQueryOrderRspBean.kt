/*
 * Decodes order query responses into rows of 33 columns, converts them to strings with orderToMap,
 * and colors each row by passing its action value to getActionColor. The color step reads the
 * stored string rows rather than resolving them, so resolveStringRows must run first for the
 * colors to reflect the actions. A row with no stored string map is treated as having an empty
 * action.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.getActionColor
import com.evtanix.component.wt.bondtransaction.rpc.orderToMap
import stock.bond.StockBond.BondSpotQueryOrderRsp

class BondTransactionRPCQueryOrderRspBean :
    BondTransactionRPCMultiBaseBean<BondSpotQueryOrderRsp>() {

    init {
        setColumnNames(
            listOf(
                "user_id",
                "investor_id",
                "fund_account",
                "symbol",
                "symbol_name",

                "exchange_id",
                "action",
                "bidid",
                "bid_date",
                "price",

                "quantity",
                "order_no",
                "order_status",
                "upper_price",
                "lower_price",

                "lower_amount",
                "quantity_traded",
                "quantity_left",
                "stock_holder",
                "insert_date",

                "insert_time",
                "trade_amount",
                "status",
                "trade_name",
                "avg_price",

                "anonymous",
                "bid_trade_type",
                "settle_type",
                "settle_period",
                "trader_info",

                "position_string",
                "business_type",
                "bs_business_type",
            )
        )
    }

    // Every cell of a row is colored by that row's action.
    override fun resolveIntRows(): List<Map<String, Int>> {
        // Once the cache holds one map per row it is reused, so colors are not recomputed if the
        // string rows change afterwards.
        if (getIntRows().size == getRowCount()) return getIntRows()
        val intRows = (0 until getRowCount())
            .map {
                // An index past the stored string rows falls back to an empty map, which gives an
                // empty action.
                val stringRow = getStringRows().getOrElse(it) { linkedMapOf() }
                val action = stringRow["action"].orEmpty()
                val color = action.getActionColor()
                // Only the 33 listed columns get a color; getIntValue on column 33 or higher looks
                // up an empty name and returns -1.
                getColumnNames().associateWith { color }
            }
        setIntRows(intRows)
        return getIntRows()
    }

    override fun resolveStringRows(): List<Map<String, String>> {
        if(getIntRows().size != getRows().size){
            setStringRows(getRows().map {
                it.orderToMap()
            })
        }
        return getStringRows()
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        // A failed decode throws before setRows, leaving the previous rows and caches in place.
        setRows(
            byteArr.map {
                BondSpotQueryOrderRsp.parseFrom(it)
            }
        )
    }

}
