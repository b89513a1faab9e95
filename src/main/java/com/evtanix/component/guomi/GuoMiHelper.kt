/*
 * Registers configuration with the IGMService found through Router: three string providers and a
 * logout handler. The providers supply the app name, the client version and the hardware info,
 * read again on each provide() call. The logout handler marks the listed fund accounts offline,
 * logs out the online fund account and switches page. The frame it uses depends on whether the
 * account that was online was a margin account. If no IGMService is registered, init does nothing.
 */
package com.evtanix.component.guomi

import com.evtanix.component.gm.IGMService
import com.evtanix.component.gm.config.ILogoutHandler
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.MiddlewareProxy
import com.evtanix.plat.android.R
import com.evtanix.router.Router

object GuoMiHelper {

    fun init() {
        val gmService = Router.getService(IGMService::class.java)
        gmService?.setServiceConfig {
            thirdStringProvider =
                object : com.evtanix.component.gm.config.IProvider<String> {
                    override fun provide(): String {
                        return Utils.getApp().getString(R.string.app_name)
                    }
                }
            secondStringProvider = object : com.evtanix.component.gm.config.IProvider<String> {
                override fun provide(): String {
                    return MiddlewareProxy.getClientVer()
                }
            }
            firstStringProvider = object : com.evtanix.component.gm.config.IProvider<String> {
                override fun provide(): String {
                    return MiddlewareProxy.getHdInfo()
                }
            }
            logoutHandler = object : ILogoutHandler {
                override fun handleLogout(accountList: List<String>, loginMode: Int) {
                    val wtService = Router.getService(IWtAuthService::class.java)
                    // Without the auth service there is no account state to update, so the handler
                    // returns before any logout or page switch.
                    wtService ?: return
                    // Read before the logout call below, so the business that picks the frame is
                    // that of the account online when the handler was invoked.
                    val onlineFundAccount = wtService.queryOnlineFundAccount()
                    // Each known account whose fund_account is in accountList is set offline;
                    // unlisted accounts keep their state, an empty list changes none, and a null
                    // from getSpecifiedFundAccount is skipped.
                    wtService.queryFundAccounts(null).forEach { fundAccount ->
                        if (accountList.contains(fundAccount.fund_account)) {
                            wtService.getSpecifiedFundAccount(fundAccount)?.isOnline = false
                        }
                    }
                    wtService.logOutWtOnlineFundAccount(null)
                    val business = (if (onlineFundAccount != null) onlineFundAccount.business else null)
                    // Only MARGIN business picks the fixed frame id; any other business, or no
                    // online account, gives 0.
                    val frameId = if (business == Business.MARGIN)
                        2647
                    else
                        0
                    val hxUiManager = com.evtanix.sdksupport.THSSDKManager.getHXUIManager()
                    // When no UI manager is available, no page switch happens.
                    hxUiManager?.switchPage(hxUiManager.getPageIndex(6809), frameId)
                }
            }
        }
    }
}
