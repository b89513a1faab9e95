/*
 * Head counterpart of TenderOfferInfo that forwards the same ten ids in the same order, and it
 * fills the head slot of the page that getTenderOfferList returns.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean

class TenderOfferInfoHead(
    symbolTenderOfferId: Int,
    symbolNameTenderOfferId: Int,
    symbolId: Int,
    symbolNameId: Int,
    priceTenderOfferId: Int,
    symbolCompanyId: Int,
    symbolNameCompanyId: Int,
    statusTenderOfferId: Int,
    startDateId: Int,
    endDateId: Int
) : TenderOfferInfoBase(
    symbolTenderOfferId, symbolNameTenderOfferId, symbolId, symbolNameId,
    priceTenderOfferId, symbolCompanyId, symbolNameCompanyId,
    statusTenderOfferId, startDateId, endDateId
)
