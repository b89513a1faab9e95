/*
 * Builds the SaleViewModel from the page's application context, its stock-info and holding view
 * models, and its data repository.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// 可转债出售确认页面 SaleViewModel的创建
class SalePageViewModelFactory(private val page: SalePage) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so every call builds a new SaleViewModel and casts it to T.
        return SaleViewModel(
            page.context.applicationContext,
            page.stockInfoViewModel,
            page.holdingViewModel,
            page.dataRepository
        ) as T
    }
}
