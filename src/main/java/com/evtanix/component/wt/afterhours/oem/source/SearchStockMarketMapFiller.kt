/*
 * Fills a field map for one position with its own items, then the name and market at a shared row
 * index, which override copied entries.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.trade.PositionData

internal class SearchStockMarketMapFiller(
    private val data: PositionData,
    private val stockNames: Array<String>?,
    private val index: Int,
    private val stockMarkets: Array<String>?
) : Function1<MutableMap<Int, String>, Unit> {
    override operator fun invoke(map: MutableMap<Int, String>) {
        map.putAll(data.items)
        // An index past the array end gives empty text, which is skipped.
        val name = stockNames?.getOrNull(index).orEmpty()
        if (name.isNotBlank()) {
            map[2103] = name
        }
        val market = stockMarkets?.getOrNull(index).orEmpty()
        if (market.isNotBlank()) {
            map[2168] = market
        }
    }
}
