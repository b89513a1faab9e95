package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.getActionColor
import com.evtanix.component.wt.bondtransaction.rpc.traderToMap
import stock.bond.StockBond.BondSpotQueryTraderRsp

class BondTransactionRPCQueryTraderRspBean : BondTransactionRPCMultiBaseBean<BondSpotQueryTraderRsp>() {
    init {
        columnNames = listOf(
            "agency_code", "agency_name", "trader_code", "trader_name", "investor_code", "investor_name",
            "investor_type","investor_type_name", "exchange_id", "default_trader", "position_string")
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        rows = byteArr.map {
            BondSpotQueryTraderRsp.parseFrom(it)
        }
    }

    override fun resolveStringRows(): List<StringMap> {
        // Rebuilt only while the color row count and parsed row count differ; otherwise the
        // earlier maps are returned.
        if (!intRows.size.equals(rows.size))
            stringRows = rows.map {
            traderToMap(it)
        }
        return stringRows
    }

    override fun resolveIntRows(): List<IntMap> {
        // Skipped when the color row count already matches rowCount.
        if (intRows.size != rowCount) {
            intRows = mutableListOf<IntMap>().apply {
                for (index in 0 until rowCount) {
                    // A missing row or value falls back to an empty string, and all columns of a
                    // row share one color.
                    val action = stringRows.getOrElse(index) { mutableMapOf() }["action"] ?: ""
                    val color = getActionColor(action)
                    add(headerNames.associate { it to color })
                }
            }
        }
        return intRows
    }
}
