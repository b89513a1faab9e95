package com.evtanix.component.wt.onlinevoting.query.data

/**
 * 带head的分页模型
 */
data class PageModelWithHead<T, H>(
    val data: List<T>,
    val head: H,
    var positionString: String? = null,
    /** 总行数 */
    val totalRow: Int? = null
)
