/*
 * Declares how a password-manager page with its head becomes an HXQueryModel.
 * DynamicPwdQueryHandler implements it through OEM or RPC delegates.
 */
package com.evtanix.component.wt.onlinevoting.query.data

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean

interface IPwdQueryHandler {
    fun handleQuery(pageModelWithHead: PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>): HXQueryModel
}
