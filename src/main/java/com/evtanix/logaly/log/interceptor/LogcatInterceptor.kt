/*
 * Mirrors a log model to Android logcat when its tag is open, choosing the Log call that matches
 * its level. It then proceeds down the chain and records its stage result on the returned
 * response.
 */
package com.evtanix.logaly.log.interceptor

import android.util.Log
import com.evtanix.logaly.core.log.LogLevel
import com.evtanix.logaly.log.LogModel
import com.evtanix.logaly.log.response.Response
import com.evtanix.logaly.log.response.StageResponse

class LogcatInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val logModel = chain.logModel()

        val stageResponse = StageResponse(stage = "stage_logcat")

        if (logModel.isTagOpen) {
            // Levels not listed here, such as ACTION and CUSTOM, print nothing and leave the stage
            // unsuccessful.
            when (logModel.level) {
                LogLevel.VERBOSE.ordinal -> {
                    Log.v(logModel.tag, logModel.message)
                    stageResponse.isSuccess = true
                }
                LogLevel.DEBUG.ordinal -> {
                    Log.d(logModel.tag, logModel.message)
                    stageResponse.isSuccess = true
                }
                LogLevel.INFO.ordinal -> {
                    Log.i(logModel.tag, logModel.message)
                    stageResponse.isSuccess = true
                }
                LogLevel.WARN.ordinal -> {
                    Log.w(logModel.tag, logModel.message)
                    stageResponse.isSuccess = true
                }
                // ERROR and FATAL both go to Log.e, so they look the same in logcat.
                LogLevel.ERROR.ordinal,
                LogLevel.FATAL.ordinal -> {
                    Log.e(logModel.tag, logModel.message)
                    stageResponse.isSuccess = true
                }
            }
        }

        // The stage result is added only after later interceptors have returned.
        val response = chain.proceed(logModel)
        response.addStageResponse(stageResponse)
        return response
    }
}
