/*
 * Decodes click-quote query responses into rows of 19 columns, with position_string at index 17,
 * and builds each row's string map with clickToMap. The color maps hold no keys, so every
 * getIntValue call on an existing row returns -1.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.clickToMap
import stock.bond.StockBond.BondSpotQueryClickRsp

class BondTransactionRPCQueryClickQuoteRspBean : BondTransactionRPCMultiBaseBean<BondSpotQueryClickRsp>() {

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
                "order_no",
                "seat_no",
                "price",

                "quantity",
                "insert_date",
                "insert_time",
                "settle_type",
                "settle_period",

                "quote_id",
                "trader_info",
                "position_string",
                "notes",
            )
        )
    }

    override fun resolveIntRows(): List<Map<String, Int>> {
        // Two rows with an empty cache give two empty maps; later calls find matching sizes and
        // return them unchanged.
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
        // Only a mismatch between the cached color list's size and the row count triggers a
        // rebuild; while the sizes are equal, the previous string rows are returned, even after
        // setRows.
        if(getIntRows().size != getRows().size){
            setStringRows(getRows().map {
                it.clickToMap()
            })
        }
        return getStringRows()
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        // An empty byte list yields zero rows.
        setRows(
            byteArr.map {
                BondSpotQueryClickRsp.parseFrom(it)
            }
        )
    }
}
