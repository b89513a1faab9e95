/*
 * Relays login status changes from HomeLoginManager to the bound ViewModel. Binding registers this
 * object as a listener and clearing removes it. Every change refreshes the view, and only
 * LOGIN_SUCCESS also emits a UI event.
 */
package com.evtanix.component.wt.homepage.trade.dynamic

import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.HomeLoginStatus

class OEMTradeHomeHandler: ITradeHomeHandler, (HomeLoginStatus, HomeLoginResponse)->Unit {
    lateinit var viewModel: TradeHomePageViewModel

    override fun onCleared() {
        HomeLoginManager.getInstanceLazy().removeLoginStatusListener(this)
    }

    override fun bindViewModel(viewModel: TradeHomePageViewModel) {
        this.viewModel = viewModel
        // Registered after the assignment so that a callback fired by registration already finds
        // viewModel set.
        HomeLoginManager.getInstanceLazy().addLoginStatusListener(this)
    }

    override fun invoke(p1: HomeLoginStatus, p2: HomeLoginResponse) {
        onLoginStatusChanged(p1, p2)
    }

    fun onLoginStatusChanged(loginStatus: HomeLoginStatus, loginResponse: HomeLoginResponse) {
        viewModel.apply {
            updateView(loginStatus, loginResponse)
            if (loginStatus == HomeLoginStatus.LOGIN_SUCCESS) {
                updateUiEvent(loginResponse)
            }
        }
    }
}
