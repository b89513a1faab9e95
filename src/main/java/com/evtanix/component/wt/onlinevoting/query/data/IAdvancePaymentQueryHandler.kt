/*
 * Declares the one step that turns an advance-payment page and its head into an HXQueryModel.
 * DynamicAdvancePaymentQueryHandler implements it by delegating.
 */
package com.evtanix.component.wt.onlinevoting.query.data

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean

interface IAdvancePaymentQueryHandler {
    fun handleQuery(pageModelWithHead: PageModelWithHead<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>): HXQueryModel
}
