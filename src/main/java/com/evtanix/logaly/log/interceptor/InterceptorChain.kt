/*
 * Runs the interceptors in list order. Each proceed call builds the chain for the next position
 * and hands it to the interceptor at the current index. Past the end, it returns a fresh Response,
 * which then unwinds back through every interceptor.
 */
package com.evtanix.logaly.log.interceptor

import com.evtanix.logaly.log.LogModel
import com.evtanix.logaly.log.response.Response

class InterceptorChain(
    private val interceptors: List<Interceptor>,
    private val originalLogModel: LogModel,
    override val index: Int = 0
) :
    Interceptor.Chain {

    override fun proceed(logModel: LogModel): Response {
        // Example: with two interceptors, index 2 ends the recursion.
        if (index >= interceptors.size) {
            return Response(logModel.level, logModel.tag)
        }

        val next = InterceptorChain(interceptors, logModel, index + 1)
        val interceptor = interceptors[index]
        return interceptor.intercept(next)
    }

    override fun logModel(): LogModel {
        return originalLogModel
    }
}
