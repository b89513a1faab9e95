/*
 * Maps a business type number to one shared inner response prototype, whose transformer then
 * parses HQ data; the map is built lazily on first access.
 */
package com.evtanix.android.component.fenshitab.fund.request

import com.evtanix.android.component.fenshitab.fund.request.index.IndexInnerFundResponse
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean
import com.evtanix.android.component.fenshitab.fund.request.sector.SectorInnerFundResponse

object InnerFundResponseFactory {
    private val businessTypeMapLazy = lazy {
        mapOf(
            1 to SectorInnerFundResponse(),
            2 to IndexInnerFundResponse()
        )
    }

    val businessTypeMap by businessTypeMapLazy



    /**
     * Returns null for any type other than 1 or 2, and returns the same instance for a given type
     * on every call.
     */
    fun getResponseByType(type : Int) : BaseInnerFundResponse<out AbsFundTabFundBean>? = businessTypeMap[type]
}
