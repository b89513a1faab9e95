/*
 * Contract for login-status sources: bind attaches a ViewModel, onCleared detaches it.
 */
package com.evtanix.component.wt.homepage.trade.dynamic

interface ITradeHomeHandler {

    fun bindViewModel(viewModel: TradeHomePageViewModel)

    fun onCleared()
}
