/*
 * Sends every request to connection sequence 6 without any checks and always returns false.
 */
package com.evtanix.net.routers

import com.evtanix.lib.communication.IRequestRouter
import com.evtanix.lib.communication.request.RequestParams

class RPCHQRequestRouter : IRequestRouter {

    override fun routeRequest(requestParams: RequestParams): Boolean {
        requestParams.connectionSeq = 6
        return false
    }
}
