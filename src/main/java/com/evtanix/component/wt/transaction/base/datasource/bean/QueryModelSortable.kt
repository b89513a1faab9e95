package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.common.sort.SortCondition

interface QueryModelSortable<SortKey> {

    /**
     * [sortCondition]：排序条件
     * [queryModel]：当前表格数据
     */
    fun applySort(
        sortCondition: SortCondition<SortKey>,
        queryModel: HXQueryModel
    ) {
        // The default only checks the key and discards the result, so the model is left unchanged.
        supportsSortKey(sortCondition.key)
    }

    fun supportsSortKey(sortKey: SortKey): Boolean = false
}
