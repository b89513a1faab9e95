/*
 * Defines one pipeline step and the chain handle it receives, which gives access to the current
 * log model and passes it on.
 */
package com.evtanix.logaly.log.interceptor

import com.evtanix.logaly.log.LogModel
import com.evtanix.logaly.log.response.Response

interface Interceptor {

    fun intercept(chain: Chain): Response

    interface Chain {
        fun logModel(): LogModel

        fun proceed(logModel: LogModel): Response

        val index: Int
    }
}
