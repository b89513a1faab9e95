/*
 * OEM login adapter. bindViewModel stores the view model and registers this object, as a function,
 * as a HomeLoginManager login-status listener; onCleared removes it. Each callback passes status
 * and response to updateView, and on LOGIN_SUCCESS also to updateUiEvent.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic

import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.HomeLoginStatus

/**
 * 融资融券 - 登录OEM代理类
 *
 * @property viewModel MarginTradeHomePageViewModel
 */
class OEMMarginTradeHomeHandler : IMarginTradeHomeHandler, (HomeLoginStatus, HomeLoginResponse) -> Unit {

    /**
     * Must be set by bindViewModel before any callback arrives; reading it earlier throws.
     */
    lateinit var viewModel: MarginTradeHomePageViewModel

    override fun invoke(loginStatus: HomeLoginStatus, response: HomeLoginResponse) {
        onLoginStatus(loginStatus, response)
    }

    override fun onCleared() {
        HomeLoginManager.getInstanceLazy().removeLoginStatusListener(this)
    }

    override fun bindViewModel(viewModel: MarginTradeHomePageViewModel) {
        this.viewModel = viewModel
        HomeLoginManager.getInstanceLazy().addLoginStatusListener(this)
    }

    /**
     * 监听登录状态，通知ViewModel
     * @param loginStatus HomeLoginStatus
     * @param response HomeLoginResponse
     */
    fun onLoginStatus(loginStatus: HomeLoginStatus, response: HomeLoginResponse) {
        viewModel.updateView(loginStatus, response)
        // Success fires the UI event for any business, with no MARGIN check.
        if (HomeLoginStatus.LOGIN_SUCCESS == loginStatus) {
            viewModel.updateUiEvent(response)
        }
    }
}
