package com.evtanix.component.wt.margintransaction.base.data

/**
 * 除了业务数据，还需要返回表头的数据模型
 */
data class PageModelWithHead<out T, out H>(
    val data: List<T> = emptyList(),
    val head: H,
    //分页中当前页的位置
    var positionString: String? = null,
    var totalRow: Int? = null
)
