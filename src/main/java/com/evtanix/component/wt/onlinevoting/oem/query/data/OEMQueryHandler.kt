/*
 * Builds the query model for a page of AbsBaseQueryBean rows and its head. It substitutes
 * AbsBaseQueryHeadBean.defaultHead when no head is supplied.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.query.data.IQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.toQueryModel

import javax.inject.Inject

class OEMQueryHandler @Inject constructor() : IQueryHandler {
	override fun handleQuery(pageModelWithHead: PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>): HXQueryModel {
		val items = pageModelWithHead?.items ?: emptyList()
		val head = pageModelWithHead?.headBean ?: AbsBaseQueryHeadBean.defaultHead
		// The supplied head is passed along even when there are zero items. Only a missing head is
		// replaced by the default.
		return items.toQueryModel(head)
	}
}
