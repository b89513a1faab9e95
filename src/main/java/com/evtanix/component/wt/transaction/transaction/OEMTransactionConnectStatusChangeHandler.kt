/*
 * Implements the connection-status callback for the OEM transaction flow without reacting to it.
 * Every status change is ignored, so the view model's form and state are left as they are.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import javax.inject.Inject

class OEMTransactionConnectStatusChangeHandler @Inject constructor() :
    IPTTransactionConnectStatusChangeHandler {
    override fun onConnectStatusChanged(
        viewModel: BaseCommonTransactionViewModel<TransactionParam, AbsStockDetailedInfo>,
        connectionType: Int,
        status: Int
    ) {
        // do nothing
    }
}
