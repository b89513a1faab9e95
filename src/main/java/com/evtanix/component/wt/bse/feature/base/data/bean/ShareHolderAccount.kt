package com.evtanix.component.wt.bse.feature.base.data.bean

/**
 * Concrete ShareHolderAccountBase that adds nothing of its own: it passes the eight key ids
 * through unchanged, so each getter reads whatever setValue stored under that id.
 */
class ShareHolderAccount(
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
)
