/*
 * Bridges login-status callbacks from the injected IWtAuthService to the options home ViewModel,
 * converting the auth module's LoginStatus and WtResponse into the home page's login types before
 * updating the view.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic

import com.evtanix.component.wt.homepage.capital.toHomeLoginResponse
import com.evtanix.component.wt.homepage.capital.toHomeLoginStatus
import com.evtanix.component.wt.homepage.login.HomeLoginStatus
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.LoginStatus
import com.evtanix.component.wtauth.common.WtResponse

class RPCOptionTradeHomeHandler (private val authService: IWtAuthService) : IOptionTradeHomeHandler,
    (LoginStatus, WtResponse) -> Unit {

    private lateinit var viewModel: OptionTradeHomePageViewModel

    /**
     * Implementing the callback function type lets this instance be registered and unregistered as
     * the same callback object.
     */
    override fun invoke(p1: LoginStatus, p2: WtResponse) = onLoginStatusChanged(p1, p2)

    override fun onCleared() {
        authService.unregisterWtLoginStatusCallbacks(this)
    }

    /**
     * Call attach before any callback arrives, because onLoginStatusChanged reads the lateinit
     * viewModel.
     */
    override fun attach(viewModel: OptionTradeHomePageViewModel) {
        this.viewModel = viewModel
        authService.registerWtLoginStatusCallbacks(this)
    }

    fun onLoginStatusChanged(loginStatus: LoginStatus, response: WtResponse) {
        viewModel.updateView(loginStatus.toHomeLoginStatus(), response.toHomeLoginResponse())
        if (loginStatus.toHomeLoginStatus() == HomeLoginStatus.LOGIN_SUCCESS && response.business == Business.MARGIN) {
            viewModel.updateUiEvent(response.toHomeLoginResponse())
        }
    }
}
