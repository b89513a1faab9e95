/*
 * Pairs a page of rows with its query model; positionString lives outside equals, hashCode and
 * copy.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base

import com.evtanix.component.base.page.query.v3.HXQueryModel

data class PageModelForQuery <T> (
    val data: List<T>,
    val hxQueryModel: HXQueryModel
) {
    var positionString: String? = null
}
