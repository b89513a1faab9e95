/*
 * Decodes bond investor query responses into rows of seven columns, from agency_code to
 * position_string at index 6, and maps each message with bondInvestorToMap. Each row gets an empty
 * color map, so getIntValue returns -1.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.bondInvestorToMap
import stock.bond.StockBond.BondSpotQueryBondInvestorRsp

class BondTransactionRPCQueryInvestorRspBean :
    BondTransactionRPCMultiBaseBean<BondSpotQueryBondInvestorRsp>() {

    init {
        setColumnNames(
            listOf(
                "agency_code",
                "agency_name",
                "investor_code",
                "investor_name",
                "investor_type",

                "investor_type_name",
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
        // The whole string list is rebuilt, not just the new rows, whenever the color cache size
        // and the row count differ.
        if(getIntRows().size != getRows().size){
            setStringRows(getRows().map {
                it.bondInvestorToMap()
            })
        }
        return getStringRows()
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        // The row list is replaced only after every byte string has decoded.
        setRows(
            byteArr.map {
                BondSpotQueryBondInvestorRsp.parseFrom(it)
            }
        )
    }

}
