/*
 * Bridges HomeLoginManager login-status callbacks to the options home ViewModel: attach stores the
 * ViewModel and registers this object as a listener, each callback refreshes the view, and
 * onCleared unregisters it.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic

import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.HomeLoginStatus

/**
 * Implementing the callback function type lets one instance be both added and later removed as the
 * listener.
 */
class OEMOptionTradeHomeHandler : IOptionTradeHomeHandler, (HomeLoginStatus, HomeLoginResponse) -> Unit {

    private lateinit var viewModel: OptionTradeHomePageViewModel

    override fun invoke(p1: HomeLoginStatus, p2: HomeLoginResponse) = onLoginStatusChanged(p1, p2)

    override fun onCleared() {
        HomeLoginManager.getInstanceLazy().removeLoginStatusListener(this)
    }

    override fun attach(viewModel: OptionTradeHomePageViewModel) {
        this.viewModel = viewModel
        HomeLoginManager.getInstanceLazy().addLoginStatusListener(this)
    }

    fun onLoginStatusChanged(loginStatus: HomeLoginStatus, response: HomeLoginResponse) {
        viewModel.updateView(loginStatus, response)
        // Success also pushes the response as a UI event; any other status only updates the view.
        if (loginStatus == HomeLoginStatus.LOGIN_SUCCESS) {
            viewModel.updateUiEvent(response)
        }
    }
}
