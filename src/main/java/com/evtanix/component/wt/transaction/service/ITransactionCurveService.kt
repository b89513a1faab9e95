/*
 * Creates the curve view bound to a UI controller. getCurveService throws a NullPointerException
 * when the service manager has no curve service.
 */
package com.evtanix.component.wt.transaction.service

import com.evtanix.component.wt.transaction.common.widget.ITransactionCurveView
import com.evtanix.lib.uiframework.uicontroller.HXUIController

interface ITransactionCurveService {

    fun createCurveView(hxuiController: HXUIController): ITransactionCurveView

    companion object {

        fun getCurveService(): ITransactionCurveService {
            val serviceManager = ITransactionServiceManager.getInstance()
            return serviceManager.getTransactionCurveService()!!
        }
    }
}
