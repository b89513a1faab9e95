/*
 * Shared base for tender offer rows and heads, where each constructor Int is a key id rather than
 * a value. Values are read by passing an id to getData inherited from BaseKeyData, as
 * symbolTenderOfferData does for the tender offer code. The id parameters are listed in the same
 * order as the subclass constructors that forward them.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean

import com.evtanix.component.wt.neeq.base.data.BaseKeyData

open class TenderOfferInfoBase(
    /**
     * 要约收购证券代码，symbolTenderOfferId
     */
    val symbolTenderOfferId: Int,

    /**
     * 要约收购证券名称，symbolNameTenderOfferId
     */
    val symbolNameTenderOfferId: Int,

    /**
     * 预受要约证券代码，symbolId
     */
    val symbolId: Int,

    /**
     * 预受要约证券名称，symbolNameId
     */
    val symbolNameId: Int,

    /**
     * 要约价格，priceTenderOfferId
     */
    val priceTenderOfferId: Int,

    /**
     * 标的公司证券代码，symbolCompanyId
     */
    val symbolCompanyId: Int,

    /**
     * 标的公司证券名称，symbolNameCompanyId
     */
    val symbolNameCompanyId: Int,

    /**
     * 要约状态，statusTenderOfferId
     */
    val statusTenderOfferId: Int,

    /**
     * 申报起始日期，startDateId
     */
    val startDateId: Int,

    /**
     * 申报终止日期，endDateId
     */
    val endDateId: Int
) : BaseKeyData() {
    /**
     * Has no backing field, so getData runs again on every read.
     */
    val symbolTenderOfferData: String
        get() = getData(symbolTenderOfferId)
}
