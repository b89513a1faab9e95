/*
 * Contract for fetching entries for one code and market within a date range; DstxSourceNet
 * implements it over the network.
 */
package com.evtanix.android.component.dstx.kline.data.base

import com.evtanix.android.component.dstx.kline.data.database.DstxEntity
import java.time.LocalDate

internal interface IDataSource {

    fun queryDstxList(
        code: String,
        market: String,
        startDate: LocalDate,
        endDate: LocalDate
    ): List<DstxEntity>

}
