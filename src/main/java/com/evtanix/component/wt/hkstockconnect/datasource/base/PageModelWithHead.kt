package com.evtanix.component.wt.hkstockconnect.datasource.base

/**
 * positionString stays mutable so it can be set after construction; it and totalRow default to
 * null.
 */
data class PageModelWithHead <T: Any, H> (
    val data: List<T>,
    val head: H,
    var positionString: String? = null,
    val totalRow: Int? = null
)
