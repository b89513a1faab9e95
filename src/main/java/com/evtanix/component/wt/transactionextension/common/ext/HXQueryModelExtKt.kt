/*
 * Appends one fetched page onto the model already shown, for paged lists.
 */
package com.evtanix.component.wt.transactionextension.common.ext

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders

/**
 * A null receiver returns the new model, or a header-only model made from defaultHead. Otherwise
 * the old model is changed in place: it keeps its headers and takes the new page's title, and only
 * lists it already has are extended.
 */
inline fun HXQueryModel?.mergeModel(
    queryModel: HXQueryModel?,
    defaultHead: List<String> = emptyList()
): HXQueryModel {
    val oldModel = this ?: return queryModel ?: HXQueryModel.queryModelWithHeaders(defaultHead)
    if (queryModel == null) {
        return oldModel
    }
    oldModel.apply {
        val mergedCells = cells?.toMutableList()?.apply {
            addAll(queryModel.cells ?: emptyList())
        }
        val mergedRows = rows?.toMutableList()?.apply {
            addAll(queryModel.rows ?: emptyList())
        }
        this.cells = mergedCells
        this.rows = mergedRows
        this.title = queryModel.title
    }
    return oldModel
}
