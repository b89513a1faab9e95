/*
 * Result interceptor that shows a risk warning dialog with the result's text when a result carries
 * DELISTED_CODE. It passes the transaction model along to the dialog.
 */
package com.evtanix.component.wt.transaction.transaction

import androidx.lifecycle.LifecycleOwner
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.transaction.base.component.OEMTransactionDialogHelper
import com.evtanix.lib.uiframework.uicontroller.HXPage

/**
 * 股票退市风险弹框拦截
 */
class OEMDelistedStockInterceptor(
        private val hxPage: HXPage,
        private val lifecycleOwner: LifecycleOwner,
        private val transactionModel: TransactionModel
) : TransactionResultInterceptor<MessageInfo> {
    companion object {

        /**
         * 股票存在退市风险弹框
         */
        const val DELISTED_CODE = 3047
    }

    override fun intercept(result: MessageInfo): Boolean {
        if (result.id != DELISTED_CODE) {
            return false
        }

        val message = result.content
        // A matching id without content is left unhandled: no dialog shows and false is returned.
        if (message == null) {
            return false
        }

        // The dialog is hosted on hxPage's context.
        OEMTransactionDialogHelper.showOemRiskWarningDialog(hxPage.context, lifecycleOwner, transactionModel,
                message)
        return true
    }
}
