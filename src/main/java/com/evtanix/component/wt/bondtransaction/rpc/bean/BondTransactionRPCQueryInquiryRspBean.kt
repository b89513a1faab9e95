/*
 * Decodes inquiry query responses into rows of 24 columns and converts them with inquiryToMap, so
 * getStringValue(row, 23) reads position_string and any index of 24 or above yields an empty
 * string. Each row's color map is empty, which makes getIntValue return -1 for all columns.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.inquiryToMap
import stock.bond.StockBond.BondSpotQueryInquiryRsp

class BondTransactionRPCQueryInquiryRspBean :
    BondTransactionRPCMultiBaseBean<BondSpotQueryInquiryRsp>() {

    init {
        // Column indices follow this order; amount and stock_holder sit at 12 and 13, between
        // quantity and settle_type.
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
                "amount",
                "stock_holder",
                "settle_type",

                "settle_period",
                "trader_info",
                "prop_trader_info",
                "conventional_number",
                "notes",

                "inquiry_id",
                "quote_id",
                "trans_status",
                "position_string",
            )
        )
    }

    override fun resolveIntRows(): List<Map<String, Int>> {
        // With three parsed rows and an empty cache, three empty maps are stored; the next call
        // sees matching sizes and reuses them.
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
        // The early return keeps the stored strings when the color cache already has one entry per
        // row.
        if (getIntRows().size == getRows().size) return getStringRows()
        setStringRows(getRows().map {
            it.inquiryToMap()
        })
        return getStringRows()
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        setRows(
            byteArr.map {
                BondSpotQueryInquiryRsp.parseFrom(it)
            }
        )
    }
}
