/*
 * Maps business type 1 or 2 to a shared outer response prototype whose parser decodes JSON; unlike
 * the inner factory, this map is built eagerly when the object is initialised.
 */
package com.evtanix.android.component.fenshitab.fund.request

import com.evtanix.android.component.fenshitab.fund.request.index.IndexOuterFundResponse
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean
import com.evtanix.android.component.fenshitab.fund.request.sector.SectorOuterFundResponse

object OuterFundResponseFactory {
    private val businessTypeMap = mapOf(
        1 to SectorOuterFundResponse(),
        2 to IndexOuterFundResponse()
    )

    /**
     * Yields null for unknown types.
     */
    fun getResponseByType(type : Int) : BaseOuterFundResponse<out AbsFundTabFundBean> ? = businessTypeMap[type]
}
