package com.evtanix.component.wt.transaction.common

data class PageModelWithHeader<out T>(
    val data: List<T> = emptyList(),
    val headerBean : IHeaderBean = IHeaderBean.getEmptyBean(),
    var positionString : String? = null,
    var totalRow : Int? = null // 总条数
) {
    // The names the struct converters pass: the total when the reply gives one, else the row count.
    constructor(dataList: List<T>, headerModel: IHeaderBean, total: Int?, count: Int?) :
            this(data = dataList, headerBean = headerModel, totalRow = total ?: count)
}
