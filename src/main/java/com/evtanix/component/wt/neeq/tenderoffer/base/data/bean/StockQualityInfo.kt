/*
 * Bundles stock quality options, symbol prefix filters and a description text, and any of the
 * three may be null.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean

class StockQualityInfo(
    val stockQualities: List<Quality>?,
    val stockPrefixFilters: List<String>?,
    val transactionDescription: String?
)
