/*
 * Declares lookups for the account, the permission check and the two IPO lists. Every method
 * except getAccountStr returns its result through a callback rather than a return value.
 */
package com.evtanix.component.wt.bseipo.service

import com.evtanix.component.wt.bseipo.data.IPOEditModel

interface BseIpoService {

    fun getAccountStr(): String

    fun getBSEPermission(callback: (Boolean) -> Unit)

    fun requestInquiryData(isXY: Boolean, callback: (List<IPOEditModel>) -> Unit)

    fun requestPurchaseData(isXY: Boolean, callback: (List<IPOEditModel>) -> Unit)
}
