/*
 * Sends each OkHttp call-end or call-failure sample to HttpManager's background queue and, at once
 * on the caller's thread, to a router path.
 */
package com.evtanix.logaly.http

import com.evtanix.logaly.router.RouterService

class HttpMonitor {

    fun callEnd(data: OkHttpPerformData) {
        HttpManager.onHttpPerform(data)
        RouterService.Builder().param("performData", data).build("apm/http/callEnd")()
    }

    fun callFailed(data: OkHttpPerformData) {
        HttpManager.onHttpPerform(data)
        RouterService.Builder().param("performData", data).build("apm/http/callFailed")()
    }

}
