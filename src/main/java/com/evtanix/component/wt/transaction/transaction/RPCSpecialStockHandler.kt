/*
 * Treats a stock as special exactly when the view model's isBJS returns true.
 */
package com.evtanix.component.wt.transaction.transaction

import javax.inject.Inject

class RPCSpecialStockHandler @Inject constructor() : IPTSpecialStockHandler {
    override fun isSpecialStock(viewModel: BasePTTransactionViewModel): Boolean = viewModel.isBJS()
}
