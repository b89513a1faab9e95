/*
 * Decodes bond spot trade records into the text rows and color rows of a table. parseRows stores
 * the records, and resolveStringRows maps each one with tradeToMap. resolveIntRows gives every
 * cell of a row the color of that row's action value, read from the text rows, so those must be
 * resolved first.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.getActionColor
import com.evtanix.component.wt.bondtransaction.rpc.tradeToMap
import stock.bond.StockBond.BondSpotQueryTradeRsp

class BondTransactionRPCQueryTradeRspBean : BondTransactionRPCMultiBaseBean<BondSpotQueryTradeRsp>() {
    init {
        setColumnNames(listOf(
            "user_id", "investor_id", "fund_account", "symbol", "symbol_name", "exchange_id", "action", "stock_holder", "price",
            "quantity", "order_no", "trade_no", "trade_date", "trade_time", "trade_amount", "position_string", "trade_name", "business_type",
            "bs_business_type"))
    }

    /**
     * Any malformed record throws before setRows, so the earlier rows are kept.
     */
    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        setRows(byteArr.map {
            BondSpotQueryTradeRsp.parseFrom(it)
        })
    }

    override fun resolveStringRows(): List<Map<String, String>> {
        // Text rows are rebuilt only while the number of color rows differs from the number of
        // parsed rows; once there is a color row for every record, the stored text rows are
        // returned unchanged.
        if (!getIntRows().size.equals(getRows().size))
            setStringRows(getRows().map { it.tradeToMap() })
        return getStringRows()
    }

    override fun resolveIntRows(): List<Map<String, Int>> {
        // Rebuilds the colors for all rows unless one color map per row is already cached.
        if (getIntRows().size != getRowCount()) {
            setIntRows(mutableListOf<Map<String, Int>>().apply {
                for (index in 0 until getRowCount()) {
                    // A missing text map or a missing action key gives "", and that is what
                    // getActionColor receives.
                    val action = getStringRows().getOrElse(index) { mutableMapOf() }["action"] ?: ""
                    val color = action.getActionColor()
                    add(getHeaderNames().associate { it to color })
                }
            })
        }
        return getIntRows()
    }
}
