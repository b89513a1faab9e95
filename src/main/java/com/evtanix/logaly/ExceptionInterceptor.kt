/*
 * Handles exception-type log entries before passing every entry on down the chain.
 */
package com.evtanix.logaly

import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.core.log.LogType
import com.evtanix.logaly.log.ExceptionModel
import com.evtanix.logaly.log.interceptor.Interceptor
import com.evtanix.logaly.log.response.Response
import com.evtanix.logaly.router.RouterService

internal class ExceptionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.logModel().let {
            if (it.type == LogType.EXCEPTION) {
                (ExceptionModel.parseCacheContent(it.message) as? ExceptionModel)?.let {
                    Logaly.alarmManager.saveModel(it)
                    RouterService.Builder().param("exception", it)
                        .build("visualization/index/alarm")
                        .invoke()
                }

                // Here `it` is the log model again, so the raw message is posted even when parsing
                // failed.
                Behavior.postException(it.message)
            }

            chain.proceed(it)
        }
    }
}
