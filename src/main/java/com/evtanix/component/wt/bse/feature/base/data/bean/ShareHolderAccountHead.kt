/*
 * Shareholder-account type with the same id-keyed storage as its base, plus a mutable int array
 * that starts empty for callers to assign.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

class ShareHolderAccountHead(

    clientNameId: Int,
    fundAccountId: Int,
    stockHolderId: Int,
    isMainAccountId: Int,
    exchangeNameId: Int,
    seatNoId: Int,
    holderTypeId: Int,
    holderStatusId: Int
) : ShareHolderAccountBase(
    clientNameId,
    fundAccountId,
    stockHolderId,
    isMainAccountId,
    exchangeNameId,
    seatNoId,
    holderTypeId,
    holderStatusId
) {

    /**
     * Starts as a zero-length array rather than null, so a read before assignment sees no entries.
     */
    var indexes: IntArray = IntArray(0)
}
