/*
 * Stores one integer key for each share holder account attribute and turns each key into its
 * string through getData, inherited from BaseKeyData. The class itself holds only these keys,
 * never the resolved strings.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

import com.evtanix.component.wt.neeq.base.data.BaseKeyData

/**
 * ShareHolderAccount and ShareHolderAccountHead both extend this open class, each passing its own
 * eight keys.
 */
open class ShareHolderAccountBase(
    val clientNameId: Int,
    val fundAccountId: Int,
    val stockHolderId: Int,
    val isMainAccountId: Int,
    val exchangeNameId: Int,
    val seatNoId: Int,
    val holderTypeId: Int,
    val holderStatusId: Int,
) : BaseKeyData() {

    /**
     * Every getter calls getData with its key on each call and returns the result.
     */
    fun getClientName(): String {
        return getData(clientNameId)
    }

    fun getExchangeName(): String {
        return getData(exchangeNameId)
    }

    fun getFundAccount(): String {
        return getData(fundAccountId)
    }

    fun getHolderStatus(): String {
        return getData(holderStatusId)
    }

    fun getHolderType(): String {
        return getData(holderTypeId)
    }

    fun getSeatNo(): String {
        return getData(seatNoId)
    }

    fun getStockHolder(): String {
        return getData(stockHolderId)
    }

    fun getIsMainAccount(): String {
        return getData(isMainAccountId)
    }
}
