/*
 * Turns a page of password-manager query rows and its head into a query model. It falls back to
 * BasePwdManagerQueryHeadBean.defaultHead when the page or its head is absent.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.query.data.IPwdQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.toQueryModel

import javax.inject.Inject

class OEMPwdQueryHandler @Inject constructor() : IPwdQueryHandler {
	override fun handleQuery(pageModelWithHead: PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>): HXQueryModel {
		val items = pageModelWithHead?.items ?: emptyList()
		val head = pageModelWithHead?.headBean ?: BasePwdManagerQueryHeadBean.defaultHead
		// Unlike the advance-payment handler, an empty item list keeps the page's own head rather
		// than switching to the default.
		return items.toQueryModel(head)
	}
}
