/*
 * Helpers for HXQueryModel that append one model's cells and rows onto another, or create a model
 * that has only headers.
 */
package com.evtanix.component.wt.margintransaction.feature.extension

import com.evtanix.component.base.page.query.v3.HXQueryModel

/**
 * Mutates and returns the receiver, and a null receiver returns queryModel itself. If the
 * receiver's cells or rows are null, they stay null and the argument's entries for that list are
 * dropped.
 */
fun HXQueryModel?.mergeQueryModel(queryModel: HXQueryModel): HXQueryModel {
    val thisModel = this ?: return queryModel
    val mergedCells =
        thisModel.cells
            ?.toMutableList()
            ?.apply {
                addAll(queryModel.cells ?: emptyList())
            }
    val mergedRows =
        thisModel.rows
            ?.toMutableList()
            ?.apply {
                addAll(queryModel.rows ?: emptyList())
            }
    thisModel.cells =
        mergedCells
    thisModel.rows =
        mergedRows
    // The merged model takes queryModel's title.
    thisModel.title =
        queryModel.title
    return thisModel
}

fun HXQueryModel.Companion.emptyQueryModel(header: List<String>): HXQueryModel {
    return HXQueryModel.create(EmptyQueryModelCreator(header = header))
}
