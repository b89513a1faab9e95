/*
 * Bundles one page of rows with their header, an optional mutable position string and an optional
 * total row count.
 */
package com.evtanix.component.wt.etf.feature.datasource.base

data class PageModelWithHead<T, H>(
    val data: List<T>,
    val head: H,
    var positionString: String? = null,
    val totalRow: Int? = null,
)
