/*
 * Base layout for fund summary panels: each subclass fills its own fields from PayFundsInfo, and
 * all share jumpToTransfer, which navigates through the injected HXUIController.
 */
package com.evtanix.component.wt.ipo.pay.view

import android.content.Context
import android.widget.RelativeLayout
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.pay.data.PayFundsInfo
import com.evtanix.lib.uiframework.uicontroller.HXUIController

abstract class AbstractFundView(
    context: Context,
    val uiController: HXUIController,
    val isXY: Boolean
) : RelativeLayout(context) {

    abstract fun setFundsInfo(fundsInfo: PayFundsInfo)

    /**
     * The transfer intent is built from this view's own context.
     */
    fun jumpToTransfer() {
        uiController.navigate(Utils.buildTransferIntent(context))
    }
}
