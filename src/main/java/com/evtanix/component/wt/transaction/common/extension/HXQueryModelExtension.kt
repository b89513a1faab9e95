/*
 * Combines two query models by appending the second one's cells and rows onto the receiver.
 */
package com.evtanix.component.wt.transaction.common.extension

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders

/**
 * When both models are present, the receiver is changed and returned. If only one exists, that one
 * is returned. If neither exists, a new model with defaultHead as headers is built.
 */
fun HXQueryModel?.mergeQueryModels(
    queryModel: HXQueryModel?,
    defaultHead: List<String> = emptyList()
): HXQueryModel? {
    if (this == null) {
        return queryModel ?: HXQueryModel.queryModelWithHeaders(defaultHead)
    }
    if (queryModel == null) {
        return this
    }
    // If the receiver's cells or rows are null they stay null, because addAll runs on a null copy.
    // For example, 20 rows plus 10 incoming rows gives 30.
    val preCells = this.cells?.toMutableList()
    preCells?.addAll(queryModel.cells ?: emptyList())
    val preRows = this.rows?.toMutableList()
    preRows?.addAll(queryModel.rows ?: emptyList())
    cells = preCells
    rows = preRows
    // The incoming model's title replaces the receiver's.
    title = queryModel.title
    return this
}
