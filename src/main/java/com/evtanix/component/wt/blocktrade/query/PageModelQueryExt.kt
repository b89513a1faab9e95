package com.evtanix.component.wt.blocktrade.query

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel

/**
 * The table model the data source attached to this page (null when none was attached).
 */
fun <T> PageModel<T>.toQueryModel(): HXQueryModel? = queryModel
