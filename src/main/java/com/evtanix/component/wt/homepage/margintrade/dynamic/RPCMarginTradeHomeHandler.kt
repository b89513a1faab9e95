/*
 * RPC login adapter. bindViewModel stores the view model and registers this object, as a function,
 * with IWtAuthService login callbacks; onCleared unregisters it. Each callback converts status and
 * response to home types and updates the view model. Only a success for the MARGIN business also
 * requests capital and fires the UI event.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic

import com.evtanix.component.wt.homepage.capital.toHomeLoginResponse
import com.evtanix.component.wt.homepage.capital.toHomeLoginStatus
import com.evtanix.component.wt.homepage.login.HomeLoginStatus
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.LoginStatus
import com.evtanix.component.wtauth.common.WtResponse

/**
 * 融资融券 - 登录RPC代理类
 *
 * @property authService IWtAuthService 登录业务接口
 * @property viewModel MarginTradeHomePageViewModel
 */
class RPCMarginTradeHomeHandler(private val authService: IWtAuthService) :
    IMarginTradeHomeHandler, (LoginStatus, WtResponse) -> Unit {

    /**
     * Set by bindViewModel before registration, so callbacks find it initialised.
     */
    lateinit var viewModel: MarginTradeHomePageViewModel

    override fun invoke(loginStatus: LoginStatus, response: WtResponse) {
        onLoginStatus(loginStatus, response)
    }

    override fun onCleared() {
        authService.unregisterWtLoginStatusCallbacks(this)
    }

    override fun bindViewModel(viewModel: MarginTradeHomePageViewModel) {
        this.viewModel = viewModel
        authService.registerWtLoginStatusCallbacks(this)
    }

    fun onLoginStatus(loginStatus: LoginStatus, response: WtResponse) {
        viewModel.updateView(loginStatus.toHomeLoginStatus(), response.toHomeLoginResponse())
        // Example: LOGIN_SUCCESS for another business only updates the view. For MARGIN, capital
        // is requested before the UI event fires.
        if (loginStatus.toHomeLoginStatus() == HomeLoginStatus.LOGIN_SUCCESS && response.business == Business.MARGIN) {
            viewModel.requestMarginCapitalInfo()
            viewModel.updateUiEvent(response.toHomeLoginResponse())
        }
    }
}
