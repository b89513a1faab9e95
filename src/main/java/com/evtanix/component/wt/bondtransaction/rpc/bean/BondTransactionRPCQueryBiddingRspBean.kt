/*
 * Decodes bidding query responses into rows of 33 named columns and converts each message to a
 * string map through biddingToMap for getStringValue. No colors are assigned: each row's color map
 * is empty, so getIntValue yields -1 for any column. Column indices follow the list order, so
 * index 20 reads position_string.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.biddingToMap
import stock.bond.StockBond.BondSpotQueryBiddingRsp

class BondTransactionRPCQueryBiddingRspBean :
    BondTransactionRPCMultiBaseBean<BondSpotQueryBiddingRsp>() {

    init {
        // getColumnName uses this order, so inserting a name shifts every later column;
        // position_string, for example, would move from index 20 to 21.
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
                "upper_price",
                "lower_price",
                "lower_amount",
                "anonymous",

                "bid_trade_type",
                "settle_type",
                "settle_period",
                "trader_info",
                "prop_trader_info",

                "position_string",
                "bs_business_type",
                "order_no",
                "channel_no",
                "notes",

                "insert_date",
                "insert_time",
                "order_status",
                "status",
                "agency_code_from_our",

                "agency_code_from_oppo",
                "investor_type_name_from_our",
                "investor_type_name_from_oppo",
            )
        )
    }

    override fun resolveIntRows(): List<Map<String, Int>> {
        // A fresh empty map per row is made only when the cached count differs from the row count,
        // so repeated calls reuse the same list.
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
        if (getIntRows().size != getRows().size) {
            setStringRows(getRows().map {
                it.biddingToMap()
            })
        }
        return getStringRows()
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        setRows(
            byteArr.map {
                BondSpotQueryBiddingRsp.parseFrom(it)
            }
        )
    }
}
