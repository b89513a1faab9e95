/*
 * Sell-side view model for the matching-deal bond flow, reusing the base transaction logic with
 * the holding, repository and price view models injected. It checks input through the shared
 * validateOrder with false as its flag and marks orders with the direction "S".
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.sell

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionStockPriceViewModel
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BaseTransactionViewModel
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.CheckResult
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.validateOrder
import com.evtanix.component.wt.bondtransaction.matchingdeal.holding.HoldingViewModel
import javax.inject.Inject

class SellViewModel @Inject constructor(
    holdingViewModel: HoldingViewModel,
    repository: BondTransactionRepository,
    stockPriceViewModel: BondTransactionStockPriceViewModel
) :
    BaseTransactionViewModel(holdingViewModel, repository, stockPriceViewModel) {

    override fun checkInput(): CheckResult {
        // Validates the current bondTransactionInfo through the shared validateOrder extension,
        // passing false.
        return bondTransactionInfo.validateOrder(false)
    }

    override fun tradeDirectioin(): String {
        return "S"
    }
}
