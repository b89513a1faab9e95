/*
 * Decides whether an OEM transaction result is taken over by one of three interceptors, tried in a
 * fixed order against the current UI page. Once a result arrives, it refreshes the stock price.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.lib.uiframework.uicontroller.HXPage
import com.evtanix.router.Router
import javax.inject.Inject

class OEMTransactionResultHandler @Inject constructor() : ITransactionResultHandler {

    override fun handleResult(viewModel: BasePTTransactionViewModel, result: MessageInfo): Boolean {
        // With no current page, no interceptor runs and the result is left unhandled.
        val page = getCurrentPage() ?: return false

        val transactionModel = TransactionModel(viewModel)
        // The first interceptor returning true ends the chain, so delisted-stock handling takes
        // precedence over the permission and risk-warning checks.
        if (OEMDelistedStockInterceptor(page, viewModel, transactionModel).intercept(result)) {
            return true
        }
        if (OEMCheckPermissionInterceptor(viewModel, page.context).intercept(result)) {
            return true
        }

        if (OEMRiskWarningInterceptor(viewModel, page.context).intercept(result)) {
            return true
        }

        return false
    }

    override fun onResultReceived(viewModel: BaseCommonTransactionViewModel<out TransactionParam, out AbsStockDetailedInfo>) {
        viewModel.refreshQueryStockPrice()
    }

    fun getCurrentPage(): HXPage? =
        Router.getService(IHXUiManagerService::class.java)?.curUiManager?.getCurrentPage()
}
