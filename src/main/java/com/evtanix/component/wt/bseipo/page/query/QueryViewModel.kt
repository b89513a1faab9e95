/*
 * Two identity extensions: toQueryModel calls asQueryModel, which returns the same model
 * unchanged.
 */
package com.evtanix.component.wt.bseipo.page.query

import com.evtanix.component.base.page.query.v3.HXQueryModel

fun HXQueryModel.asQueryModel(): HXQueryModel {
    return this
}

fun HXQueryModel.toQueryModel(): HXQueryModel {
    return asQueryModel()
}
