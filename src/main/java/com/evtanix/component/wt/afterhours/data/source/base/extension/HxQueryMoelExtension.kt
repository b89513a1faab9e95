/*
 * Lets callers build a header-only HXQueryModel from the companion by wrapping the headers in
 * EmptyQueryModelCreator.
 */
package com.evtanix.component.wt.afterhours.data.source.base.extension

import com.evtanix.component.base.page.query.v3.HXQueryModel

fun HXQueryModel.Companion.createEmptyQueryModel(headers: List<String>):HXQueryModel{
    return HXQueryModel.create(EmptyQueryModelCreator(headers))
}
