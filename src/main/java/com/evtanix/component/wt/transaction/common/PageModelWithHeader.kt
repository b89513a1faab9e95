package com.evtanix.component.wt.transaction.common

data class PageModelWithHeader<out T>(
    val data: List<T> = emptyList(),
    val headerBean : IHeaderBean = IHeaderBean.getEmptyBean(),
    var positionString : String? = null,
    var totalRow : Int? = null // 总条数
)
