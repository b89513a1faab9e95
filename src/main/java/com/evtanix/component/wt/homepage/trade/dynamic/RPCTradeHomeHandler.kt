/*
 * Same role as OEMTradeHomeHandler, but fed by IWtAuthService callbacks. Binding registers with
 * the auth service and clearing unregisters. Each status change is converted to the home login
 * types before it reaches the ViewModel.
 */
package com.evtanix.component.wt.homepage.trade.dynamic

import com.evtanix.component.wt.homepage.capital.toHomeLoginResponse
import com.evtanix.component.wt.homepage.capital.toHomeLoginStatus
import com.evtanix.component.wt.homepage.login.HomeLoginStatus
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.LoginStatus
import com.evtanix.component.wtauth.common.WtResponse

class RPCTradeHomeHandler(private val authService: IWtAuthService) : ITradeHomeHandler,
    (LoginStatus, WtResponse) -> Unit {
    lateinit var viewModel: TradeHomePageViewModel

    override fun onCleared() {
        authService.unregisterWtLoginStatusCallbacks(this)
    }

    override fun bindViewModel(viewModel: TradeHomePageViewModel) {
        this.viewModel = viewModel
        authService.registerWtLoginStatusCallbacks(this)
    }

    override fun invoke(p1: LoginStatus, p2: WtResponse) {
        onLoginStatusChanged(p1, p2)
    }

    /**
     * Every change updates the view. Only a successful login for the STOCK business restarts
     * capital requests and emits a UI event, so logins for other businesses update the view
     * without fetching capital.
     */
    fun onLoginStatusChanged(loginStatus: LoginStatus, response: WtResponse) {
        viewModel.apply {
            updateView(loginStatus.toHomeLoginStatus(), response.toHomeLoginResponse())
            if (loginStatus.toHomeLoginStatus() == HomeLoginStatus.LOGIN_SUCCESS &&
                response.business == Business.STOCK
            ) {
                startRequestCapitalInfo()
                updateUiEvent(response.toHomeLoginResponse())
            }
        }
    }
}
