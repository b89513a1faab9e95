/*
 * Reacts to connection-status changes in the RPC flow. Only status 9 has an effect; every other
 * status is ignored.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import javax.inject.Inject

class RPCTransactionConnectStatusChangeHandler @Inject constructor() :
    IPTTransactionConnectStatusChangeHandler {
    override fun onConnectStatusChanged(
        viewModel: BaseCommonTransactionViewModel<TransactionParam, AbsStockDetailedInfo>,
        connectionType: Int,
        status: Int
    ) {
        when (status) {
            9 -> {
                // The form is cleared on the main thread only when the RPC transaction property is
                // enabled, whereas cancelAppropriate below runs for status 9 either way.
                if (HxPropertyUtils.getRpcTransactionProperty().enabled) {
                    // 清除表单
                    viewModel.runOnMainThread {
                        viewModel.clearData()
                    }
                }
                viewModel.cancelAppropriate()
            }
        }
    }
}
