/*
 * Receives trade login results as a function value and reacts by result kind. Both success kinds
 * report true to DAUtils, and a reconnect success also posts a refresh of the current page. A
 * failure navigates, only when the current controller is in a menu node and the top activity is
 * not finishing, to one of two index frames chosen by account nature. Other result kinds are
 * ignored.
 */
package com.evtanix.net.connections

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.MiddlewareProxy
import com.evtanix.util.DAUtils
import com.evtanix.util.HXUIManagerHelper

class WtLoginSuccessListener : (LoginResult) -> Unit {
    override fun invoke(loginResult: LoginResult) {
        onLoginResult(loginResult)
    }

    private fun onLoginResult(loginResult: LoginResult){
        if (loginResult is LoginResult.LogInSuccess) {
            DAUtils.report(true)
        } else if (loginResult is LoginResult.ReConnectLoginSuccess) {
            DAUtils.report(true)
            // The refresh is posted to GlobalHandler instead of running inline, so it runs after
            // this callback returns.
            GlobalHandler.post {
                refreshWeituoPage()
            }
        } else if (loginResult is LoginResult.LogInFailed) {
            // Outside a menu node, a failed login leaves the current page as it is.
            if (HXUIManagerHelper.isFrameInMenuNode(HXUIManagerHelper.getCurrentControllerId())) {
                ActivityUtils.getTopActivity()?.let {
                    if (!it.isFinishing) {
                        loginResult.loginParam?.accountNature
                        // margin trading accounts go back to the margin trading index page
                        if (loginResult.loginParam?.accountNature == 2) {
                            // A null loginParam or accountNature makes this comparison false, so
                            // those cases go to jiaoyi_index.
                            HXRouterHelper.newFrameRequest(it).setPathNode("jiaoyi_rzrq_index").navigation()
                        } else {
                            HXRouterHelper.newFrameRequest(it).setPathNode("jiaoyi_index").navigation()
                        }
                    }
                }
            }
        }
    }

    private fun refreshWeituoPage() {
        val controller = HXUIManagerHelper.getCurrentController()
        // Only a non-null controller that is in weituo, or that reports it needs a refresh, gets
        // the two events.
        if (controller != null && (MiddlewareProxy.isInWeituo(controller) || MiddlewareProxy.needRefreshPage(controller))) {
            // Event 3 is sent before event 2, each once per reconnect success.
            controller.dispatchLifecycleEvent(3)
            controller.dispatchLifecycleEvent(2)
        }
    }
}
