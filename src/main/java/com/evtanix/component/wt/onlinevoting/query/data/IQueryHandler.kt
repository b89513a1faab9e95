/*
 * Turns a base-query page with its head into an HXQueryModel. BaseQueryShViewModel and
 * BaseQuerySzViewModel call it after a successful fetch.
 */
package com.evtanix.component.wt.onlinevoting.query.data

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean

interface IQueryHandler {
    fun handleQuery(pageModelWithHead: PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>): HXQueryModel
}
