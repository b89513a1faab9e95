/*
 * Row type for tender offer lists that forwards its ten integer ids unchanged to
 * TenderOfferInfoBase and adds nothing, so it differs from TenderOfferInfoHead only by type.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean

class TenderOfferInfo(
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
