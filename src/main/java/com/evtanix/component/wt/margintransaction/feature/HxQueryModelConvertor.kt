/*
 * Contract for turning a list of beans into one HXQueryModel table, with isDbpcd defaulting to
 * false.
 */
package com.evtanix.component.wt.margintransaction.feature

import com.evtanix.component.base.page.query.v3.HXQueryModel

/**
 * 转换器
 *Bean-->HxQueryModel
 */
interface HxQueryModelConvertor<Bean> {
    fun convert(
        list: List<out Bean>,
        isDbpcd: Boolean = false
    ): HXQueryModel
}
