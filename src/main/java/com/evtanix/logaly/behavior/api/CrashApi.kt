/*
 * Uploads crash files to /crash/upload/file, either blocking with an ApiResponse or through a
 * CallBack. Both go through ApiService.postFile.
 */
package com.evtanix.logaly.behavior.api

import com.evtanix.logaly.core.LogalyContext

import java.io.File

/**
 * crash相关请求类
 *
 */
class CrashApi(context: LogalyContext, baseUrl: String) : ApiService(context, baseUrl) {

    fun postCrashFile(name: String, file: File): ApiResponse {
        // A new map each call, because postFile writes app_id and name into it.
        val param = mutableMapOf<String, Any>()
        return postFile(baseUrl + "/crash/upload/file", name, file, param)
    }

    fun postCrashFile(name: String, file: File, callBack: CallBack) {
        val param = mutableMapOf<String, Any>()
        postFile(baseUrl + "/crash/upload/file", name, file, param, callBack)
    }
}
