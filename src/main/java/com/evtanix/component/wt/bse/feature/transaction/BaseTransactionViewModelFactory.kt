/*
 * Builds the transaction view model from the sub-view-models and repository that the page hands
 * in. The page's action type is read only when create is called, so it must be set by then.
 */
package com.evtanix.component.wt.bse.feature.transaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtanix.component.wt.bse.feature.base.component.StockInfoViewModel
import com.evtanix.component.wt.bse.feature.base.component.StockPriceViewModel
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository
import com.evtanix.component.wt.bse.feature.holding.HoldingViewModel

class BaseTransactionViewModelFactory(
    private val stockInfoViewModel: StockInfoViewModel,
    private val holdingViewModel: HoldingViewModel,
    private val stockPriceViewModel: StockPriceViewModel,
    private val page: BaseTransactionPage,
    private val repository: IDataRepository,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel, so those requests get this
        // model too; the unchecked cast relies on that.
        return if (modelClass.isAssignableFrom(BaseTransactionBseViewModel::class.java)) {
            BaseTransactionBseViewModel(
                stockInfoViewModel,
                holdingViewModel,
                stockPriceViewModel,
                page.actionType,
                repository
            ) as T
        } else {
            // Any other requested class fails at once, with its simple name in the message.
            throw RuntimeException("Cannot find ViewModel ${modelClass.simpleName}")
        }
    }
}
