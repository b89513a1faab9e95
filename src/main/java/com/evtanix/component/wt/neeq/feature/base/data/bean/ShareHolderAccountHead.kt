package com.evtanix.component.wt.neeq.feature.base.data.bean

/**
 * 股东账户
 */
class ShareHolderAccountHead(
    clientNameId: Int,
    fundAccountId: Int,
    stockHolderId: Int,
    isMainAccountId: Int,
    exchangeNameId: Int,
    seatNoId: Int,
    holderTypeId: Int,
    holderStatusId: Int,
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
