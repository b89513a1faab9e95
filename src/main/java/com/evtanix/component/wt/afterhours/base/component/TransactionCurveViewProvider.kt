/*
 * Fetches the after-hours transaction service through the router and returns its curve view. If
 * there is no service or it has no view, a new empty curve view is returned instead, so callers
 * never get null.
 */
package com.evtanix.component.wt.afterhours.base.component

import com.evtanix.component.wt.afterhours.IAfterHoursTransactionService
import com.evtanix.component.wt.afterhours.base.interfaces.EmptyAfterHoursTransactionCurveView
import com.evtanix.component.wt.afterhours.base.interfaces.IAfterhoursCurveView
import com.evtanix.router.Router

internal object TransactionCurveViewProvider : () -> IAfterhoursCurveView {
    override fun invoke(): IAfterhoursCurveView {
        return Router.getService(IAfterHoursTransactionService::class.java)?.transactionCurveView
            ?: EmptyAfterHoursTransactionCurveView()
    }
}
