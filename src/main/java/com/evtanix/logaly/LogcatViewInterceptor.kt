/*
 * Sends each log entry whose tag is marked for visual display to the visualization module. It then
 * always passes the same entry down the chain, so normal logging continues unchanged.
 */
package com.evtanix.logaly

import com.evtanix.logaly.log.LogModel
import com.evtanix.logaly.log.interceptor.Interceptor
import com.evtanix.logaly.log.response.Response
import com.evtanix.logaly.router.RouterService

class LogcatViewInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val logModel = chain.logModel()
        if (logModel.isTagVisualOpen) {
            RouterService.Builder()
                .param("log", logModel)
                .build("visualization/log/add")
                .invoke()
        }
        return chain.proceed(logModel)
    }
}
