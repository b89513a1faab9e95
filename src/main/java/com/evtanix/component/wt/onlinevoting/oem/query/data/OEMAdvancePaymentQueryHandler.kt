/*
 * Turns a page of advance-payment rows and its head into a query model. It falls back to
 * AdvancePaymentQueryHeadBean.defaultHead when no head is supplied.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.query.data.IAdvancePaymentQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.toQueryModel

import javax.inject.Inject

class OEMAdvancePaymentQueryHandler @Inject constructor() : IAdvancePaymentQueryHandler {
	override fun handleQuery(pageModelWithHead: PageModelWithHead<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>): HXQueryModel {
		val items = pageModelWithHead?.items ?: emptyList()
		val head = pageModelWithHead?.headBean ?: AdvancePaymentQueryHeadBean.defaultHead
		// When the page has no rows, the default head replaces any head it carried, so an empty
		// page always renders with the default head.
		return items.toQueryModel(if (items.isEmpty()) AdvancePaymentQueryHeadBean.defaultHead else head)
	}
}
