/*
 * Login handler contract: bindViewModel attaches a view model, and onCleared detaches it.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic

interface IMarginTradeHomeHandler {

    fun onCleared()

    fun bindViewModel(viewModel: MarginTradeHomePageViewModel)
}
