/*
 * Chooses which of two lazily injected BaseStockPriceViewModel instances the StockPrice component
 * uses, deciding by Constants.isLoggedIn on every getCurrentModel call. Only the instance actually
 * chosen is created. Each Dagger Lazy then returns that same instance on later calls.
 */
package com.evtanix.component.wt.bondtransaction.feature

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.bondtransaction.Constants

import dagger.Lazy

import javax.inject.Inject

/**
 * 用于提供BaseStockPriceViewModel，供StockPrice组件使用，这里需要业务层手动区分RPC和OEM
 */
class BondTransactionStockPriceViewModel @Inject constructor(
    @OEMChannel private val oemStockPriceViewModel: Lazy<BaseStockPriceViewModel>,
    @RPCChannel private val rpcStockPriceViewModel: Lazy<BaseStockPriceViewModel>,
) {
    fun getCurrentModel(): BaseStockPriceViewModel {
        return if (Constants.isLoggedIn) {
            oemStockPriceViewModel.get()
        } else {
            rpcStockPriceViewModel.get()
        }
    }
}
