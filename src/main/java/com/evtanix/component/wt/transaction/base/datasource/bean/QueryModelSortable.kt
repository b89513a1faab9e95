package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.common.sort.SortCondition

interface QueryModelSortable {

    /**
     * 排序对应表头的字段是否支持排序
     */
    fun isSortKeyEnabled(sortKey: Any?): Boolean

    /**
     * [sortCondition]：排序条件
     * [queryModel]：当前表格数据
     */
    fun sort(sortCondition: SortCondition<Int>, queryModel: HXQueryModel)

    /**
     * Applies [sortCondition] to a freshly built [queryModel]; the implementation decides whether
     * the key is sortable.
     */
    fun applySort(sortCondition: SortCondition<Int>, queryModel: HXQueryModel) {
        sort(sortCondition, queryModel)
    }
}
