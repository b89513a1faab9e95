/*
 * Stores shareholder-account fields as strings keyed by integer ids in one SparseArray, and the
 * constructor fixes which id each named property reads. Callers fill values through setValue. Each
 * named getter then looks up its id through getValue, so a property reads as empty until its key
 * is set.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

import android.util.SparseArray

open class ShareHolderAccountBase(
    val clientNameId: Int,
    val fundAccountId: Int,
    val stockHolderId: Int,
    val isMainAccountId: Int,
    val exchangeNameId: Int,
    val seatNoId: Int,
    val holderTypeId: Int,
    val holderStatusId: Int
) {
    private val sparseArray = SparseArray<String>()

    /**
     * Returns the empty string, never null, for any key that was never set.
     */
    fun getValue(key: Int): String {
        return sparseArray.get(key, "")
    }

    /**
     * Overwrites any earlier value for the key; if two constructor ids are equal, both properties
     * share one slot.
     */
    fun setValue(key: Int, value: String) {
        sparseArray.put(key, value)
    }

    /**
     * Computed on each read, so a later setValue shows up at once.
     */
    val clientName: String
        get() = getValue(clientNameId)

    val exchangeName: String
        get() = getValue(exchangeNameId)

    val fundAccount: String
        get() = getValue(fundAccountId)

    val holderStatus: String
        get() = getValue(holderStatusId)

    val holderType: String
        get() = getValue(holderTypeId)

    val seatNo: String
        get() = getValue(seatNoId)

    val stockHolder: String
        get() = getValue(stockHolderId)

    val isMainAccount: String
        get() = getValue(isMainAccountId)
}
