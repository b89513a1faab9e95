/*
 * Decodes agency-info messages into rows with three columns, agency_code, agency_name and
 * position_string, and turns each message into a string map with agencyInfoToMap. Its color maps
 * are empty, so getIntValue returns -1 for every cell.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.bondtransaction.rpc.agencyInfoToMap
import stock.bond.StockBond.BondSpotAgencyInfo

class BondTransactionRPCQueryAgencyInfoBean :
    BondTransactionRPCMultiBaseBean<BondSpotAgencyInfo>() {

    init {
        setColumnNames(
            listOf(
                "agency_code",
                "agency_name",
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
        // The string maps are rebuilt from the parsed rows whenever the cached color list's size
        // differs from the row count; otherwise the stored list is returned as it is.
        if(getIntRows().size != getRows().size){
            setStringRows(getRows().map {
                it.agencyInfoToMap()
            })
        }
        return getStringRows()
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun parseRows(byteArr: List<ByteString>) {
        setRows(
            byteArr.map {
                BondSpotAgencyInfo.parseFrom(it)
            }
        )
    }

}
