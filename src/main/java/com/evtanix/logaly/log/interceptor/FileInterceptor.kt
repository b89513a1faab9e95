/*
 * Sends log models to the file-logging backend as one stage of the interceptor chain. Action
 * entries tagged "action_clear" clear the backend, and custom entries are posted as they are.
 * Other entries are posted only when file logging is open for their tag, and long messages are
 * split into tagged chunks. In every case it proceeds down the chain and then records its own
 * stage result on the response that comes back.
 */
package com.evtanix.logaly.log.interceptor

import com.evtanix.logaly.core.log.LogLevel
import com.evtanix.logaly.log.CLogalyLog
import com.evtanix.logaly.log.LogModel
import com.evtanix.logaly.log.response.Response
import com.evtanix.logaly.log.response.StageResponse

class FileInterceptor : Interceptor {
    private var cLogalyLog = CLogalyLog()

    companion object {
        // 16 * 1024 = 16384 characters per chunk.
        private const val SINGLE_LOG_CONTENT_LENGTH = 16 * 1024
    }

    private fun logAction(actionTag: String) {
        if (actionTag == "action_clear") {
            cLogalyLog.clear()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val logModel = chain.logModel()

        val stageResponse = StageResponse("stage_file")

        // The action level is checked first, so action entries are never posted, even when file
        // logging is open for their tag.
        if (logModel.level == LogLevel.ACTION.ordinal) {
            logAction(logModel.tag)
            stageResponse.isSuccess = true
        } else if (logModel.level == LogLevel.CUSTOM.ordinal) {
            cLogalyLog.post(logModel)
            stageResponse.isSuccess = true
        } else if (logModel.isTagFileOpen) {
            // Messages longer than SINGLE_LOG_CONTENT_LENGTH are posted in numbered chunks.
            if (logModel.message.length > SINGLE_LOG_CONTENT_LENGTH) {
                // Example: a 40000-character message gives splitNum 2 and remainder 7232, so it
                // posts tag$id@0 for [0,16384), tag$id@1 for [16384,32768) and tag$id@2 for
                // [32768,40000).
                val splitNum = logModel.message.length / SINGLE_LOG_CONTENT_LENGTH
                val remainder = logModel.message.length % SINGLE_LOG_CONTENT_LENGTH
                // This branch runs only when the length exceeds the chunk size, so splitNum is at
                // least 1 here.
                if (splitNum > 0) {
                    for (i in 0 until splitNum) {
                        val tag = logModel.tag + "$" + logModel.id + "@" + i
                        val curContent = logModel.message.substring(
                            i * SINGLE_LOG_CONTENT_LENGTH, (i + 1)
                                    * SINGLE_LOG_CONTENT_LENGTH
                        )
                        val logModelNew = logModel.copy(tag, curContent)
                        cLogalyLog.post(logModelNew)
                    }
                }
                // A length that is an exact multiple of the chunk size, such as 32768, gives
                // remainder 0 and no extra chunk.
                if (remainder > 0) {
                    val tag = logModel.tag + "$" + logModel.id + "@" + splitNum
                    val curContent = logModel.message.substring(
                        splitNum * SINGLE_LOG_CONTENT_LENGTH,
                        splitNum * SINGLE_LOG_CONTENT_LENGTH + remainder
                    )
                    val logModelNew = logModel.copy(tag, curContent)
                    cLogalyLog.post(logModelNew)
                }
            } else {
                cLogalyLog.post(logModel)
            }
            stageResponse.isSuccess = true
        }

        // This runs even when no branch matched, in which case the stage is reported as
        // unsuccessful.
        val response = chain.proceed(logModel)
        response.addStageResponse(stageResponse)
        return response
    }
}
