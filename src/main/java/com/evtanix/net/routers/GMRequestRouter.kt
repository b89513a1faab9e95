/*
 * Picks the connection for an outgoing request by writing its connectionSeq. While the auth
 * connection is up, GM requests that carry a buffer move to sequence 4. So do EQ-menu or encrypted
 * requests with an online fund account, in each case unless GMLoginManager reports that login
 * unavailable. A final check resets 4 to 0 when the auth connection is missing or down, and
 * routeRequest always returns false.
 */
package com.evtanix.net.routers

import com.evtanix.component.gm.login.GMLoginManager
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.communication.IRequestRouter
import com.evtanix.lib.communication.request.RequestParams
import com.evtanix.net.ConnectionServiceHelper
import com.evtanix.net.RequestAdapter
import com.evtanix.router.Router

class GMRequestRouter : IRequestRouter {

    override fun routeRequest(requestParams: RequestParams): Boolean {
        val requestFrameId = requestParams.frameId
        val authManager = ConnectionServiceHelper.authConnectionManager
        if (authManager != null && authManager.isConnected()) {
            if (isGmRequest(requestParams) && requestParams.buffer != null) {
                val requestText = requestParams.requestText
                // Availability is judged from the request text here, but from the online fund
                // account in the branch below.
                if (!GMLoginManager.isLoginUnavailable(requestText)) {
                    // route over the GM connection
                    requestParams.connectionSeq = 4
                }
            } else if (
                RequestAdapter.isInEQMenuList3996(requestFrameId) || requestParams.isEncrypt) {
                val tradeSdk = Router.getService(
                    ITradeAuthService::class.java
                )
                if (tradeSdk != null) {
                    val fundAccount =tradeSdk.queryOnlineFundAccount()
                    if (fundAccount != null && !GMLoginManager.isLoginUnavailable(fundAccount.fundAccount)) {
                        requestParams.connectionSeq = 4
                    }
                }
            }
        }

        // the GM connection is not usable, fall back to the default connection
        if (requestParams.connectionSeq == 4 && (
                    authManager == null || !authManager.isConnected())) {
            // This also catches requests that already carried 4 on entry, since the block above is
            // skipped entirely when the auth connection is down.
            requestParams.connectionSeq = 0
        }
        return false
    }

    /**
     * True for frame ids matched by either RequestAdapter check, or whenever isGenerateDesKey is
     * set, whatever the frame.
     */
    fun isGmRequest(requestParams: RequestParams): Boolean {
        val requestFrameId = requestParams.frameId
        return RequestAdapter.isFrameIn2602Or2648Or2650(requestFrameId) || RequestAdapter.isFrameIn2647Or2649(
            requestFrameId
        ) || requestParams.isGenerateDesKey
    }
}
