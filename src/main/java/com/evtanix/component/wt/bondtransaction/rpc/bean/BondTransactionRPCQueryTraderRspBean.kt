/*
 * Decodes bond spot trader records into the text rows and color rows of a table. parseRows stores
 * the records, resolveStringRows maps them with traderToMap, and resolveIntRows gives every cell
 * of a row one color from getActionColor.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.getActionColor
import com.evtanix.component.wt.bondtransaction.rpc.traderToMap
import stock.bond.StockBond.BondSpotQueryTraderRsp

class BondTransactionRPCQueryTraderRspBean : BondTransactionRPCMultiBaseBean<BondSpotQueryTraderRsp>() {
    init {
        setColumnNames(listOf(
            "agency_code", "agency_name", "trader_code", "trader_name", "investor_code", "investor_name",
            "investor_type","investor_type_name", "exchange_id", "default_trader", "position_string"))
    }

    /**
     * A malformed record throws out of the map and leaves the rows stored earlier in place.
     */
    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        setRows(byteArr.map {
            BondSpotQueryTraderRsp.parseFrom(it)
        })
    }

    override fun resolveStringRows(): List<Map<String, String>> {
        // Conversion runs only while there is not one color row per parsed record; otherwise the
        // stored text rows are returned.
        if (!getIntRows().size.equals(getRows().size))
            setStringRows(getRows().map {
            it.traderToMap()
        })
        return getStringRows()
    }

    override fun resolveIntRows(): List<Map<String, Int>> {
        // Color maps are cached once their count equals the row count.
        if (getIntRows().size != getRowCount()) {
            setIntRows(mutableListOf<Map<String, Int>>().apply {
                for (index in 0 until getRowCount()) {
                    // action is not one of this bean's column names; when traderToMap leaves it
                    // out, the value is "" and every row gets getActionColor of "".
                    val action = getStringRows().getOrElse(index) { mutableMapOf() }["action"] ?: ""
                    val color = action.getActionColor()
                    add(getHeaderNames().associate { it to color })
                }
            })
        }
        return getIntRows()
    }
}
