/*
 * Contract that wires a login-status source to the options home ViewModel: attach registers and
 * onCleared unregisters.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic

interface IOptionTradeHomeHandler {
    fun attach(viewModel: OptionTradeHomePageViewModel)
    fun onCleared()
}
