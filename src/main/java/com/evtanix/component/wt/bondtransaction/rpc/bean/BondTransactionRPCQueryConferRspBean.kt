/*
 * Decodes confer query responses into rows of 17 columns, ending with trans_status and
 * position_string at indices 15 and 16, and maps each message to strings with conferToMap. Each
 * row gets an empty color map, so getIntValue falls back to -1.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.conferToMap
import stock.bond.StockBond.BondSpotQueryConferRsp

class BondTransactionRPCQueryConferRspBean : BondTransactionRPCMultiBaseBean<BondSpotQueryConferRsp>() {
    init {
        setColumnNames(
            listOf(
                "user_id",
                "investor_id",
                "fund_account",
                "insert_date",
                "insert_time",

                "symbol",
                "symbol_name",
                "exchange_id",
                "action",
                "order_no",

                "price",
                "quantity",
                "trader_info",
                "prop_trader_info",
                "conventional_number",

                "trans_status",
                "position_string",
            )
        )
    }

    override fun resolveIntRows(): List<Map<String, Int>> {
        return if (getIntRows().size != getRowCount()) {
            val intRows = (0 until getRowCount()).map {
                linkedMapOf<String, Int>()
            }
            setIntRows(intRows)
            getIntRows()
        } else {
            getIntRows()
        }
    }

    override fun resolveStringRows(): List<Map<String, String>> {
        // Returns the stored string rows as soon as the cached color list matches the row count;
        // only otherwise are all rows converted again.
        if (getIntRows().size == getRows().size) return getStringRows()
        setStringRows(getRows().map {
            it.conferToMap()
        })
        return getStringRows()
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        // Decoding stops at the first invalid byte string, and the exception reaches the caller
        // with the earlier rows untouched.
        setRows(
            byteArr.map {
                BondSpotQueryConferRsp.parseFrom(it)
            }
        )
    }
}
