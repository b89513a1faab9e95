package com.evtanix.component.wt.tenderoffer.base

/**
 * 带头信息的数据列表模型
 */
data class PageModelWithHead<T, H>(
    val data: List<T> = emptyList(),
    val head: H,
    var positionString: String? = null,
    var totalRow: Int? = null,
)
