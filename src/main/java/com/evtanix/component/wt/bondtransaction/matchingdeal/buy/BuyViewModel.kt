/*
 * Buy-direction view model that keeps the available buy quantity in step with the entered price. A
 * positive price is passed to the base logic and triggers a bond-info query whose result updates
 * the quantity. A zero or negative price skips both and marks the quantity as -1. Every path ends
 * by posting ViewUpdate.AvailableAmount.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.buy

import com.evtanix.component.base.Result
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionStockPriceViewModel
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BaseTransactionViewModel
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.BondTransactionInfo
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.ViewUpdate
import com.evtanix.component.wt.bondtransaction.matchingdeal.holding.HoldingViewModel
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import java.math.BigDecimal
import javax.inject.Inject

class BuyViewModel @Inject constructor(
    holdingViewModel: HoldingViewModel,
    repository: BondTransactionRepository,
    stockPriceViewModel: BondTransactionStockPriceViewModel,
) : BaseTransactionViewModel(holdingViewModel, repository, stockPriceViewModel) {
    /**
     * For example, 10.5 goes to super.updatePrice and then queryBondInfo. A price of 0 or -2 is
     * stored without a query, and -1 is posted as the available amount.
     */
    override fun updatePrice(price: BigDecimal) {
        if (price > BigDecimal.ZERO) {
            super.updatePrice(price)
            queryBondInfo(price) {
                handlePriceChange(it)
            }
        } else {
            bondTransactionInfo = bondTransactionInfo.copy(price = price, numAvaliable = -1)
            postViewValue(ViewUpdate.AvailableAmount(bondTransactionInfo.numAvaliable))
        }
    }

    /**
     * Only numAvaliable is copied from a successful result, so the other fields of the current
     * info are kept. Null data leaves the previous amount in place. A failure sets message and
     * reposts the previous amount, so the view is refreshed either way.
     */
    private fun handlePriceChange(result: Result<BondTransactionInfo?>) {
        if (result.isSuccess) {
            val bondTransactionInfo = result.data
            bondTransactionInfo?.also {
                this.bondTransactionInfo =
                    this.bondTransactionInfo.copy(numAvaliable = it.numAvaliable)
            }
        } else {
            message = result.toMessageInfo()
        }
        postViewValue(ViewUpdate.AvailableAmount(bondTransactionInfo.numAvaliable))
    }

    override fun tradeDirectioin(): String {
        return "B"
    }
}
