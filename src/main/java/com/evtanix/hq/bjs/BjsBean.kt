/*
 * Holds what toBjsBean builds: an optional volume chart, the market overview, and four tables that
 * map column keys to their values in row order.
 */
package com.evtanix.hq.bjs

import com.evtanix.hq.uicomponent.bjs.tradevolume.VolumeGraphBean

data class BjsBean(
    val graphBean: VolumeGraphBean? = null,
    val marketOverview: MarketOverview = MarketOverview(),
    val ipoReportData: Map<Int, List<String>> = emptyMap(),
    val ipoReadyData: Map<Int, List<String>> = emptyMap(),
    val convertReportData: Map<Int, List<String>> = emptyMap(),
    val convertReadyData: Map<Int, List<String>> = emptyMap()
)
