/*
 * Builds view models for a buy page from the state that the BuyPage object exposes.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelProvider Factory impl
 * 用 page 提供的 StockInfoViewModel、HoldingViewModel 和数据仓库创建 BuyViewModel
 */
class BuyPageViewModelFactory(val page:BuyPage) : ViewModelProvider.Factory{
    /**
     * modelClass is not consulted: every call builds a BuyViewModel and casts it to T unchecked.
     * The page's application context, stock-info and holding view models and data repository are
     * read at the moment of creation.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val applicationContext = page.context.applicationContext
        val stockInfoViewModel = page.stockInfoViewModel
        val holdingViewModel = page.holdingViewModel
        val iDataRepository = page.dataRepository
        return BuyViewModel(applicationContext, stockInfoViewModel, holdingViewModel, iDataRepository) as T
    }
}
