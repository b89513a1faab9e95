/*
 * Base for the API classes, uploading a file together with form parameters. Both postFile variants
 * first require a non-blank appId and baseUrl, then add app_id and name to the caller's map. The
 * first variant blocks and returns an ApiResponse. The second reports through a CallBack. Success
 * needs both a successful HTTP response and success true in the JSON body.
 */
package com.evtanix.logaly.behavior.api

import com.evtanix.logaly.behavior.okhttp.HttpClient
import com.evtanix.logaly.behavior.okhttp.IResponse
import com.evtanix.logaly.behavior.okhttp.RequestCallBack
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.log.Log

import java.io.File

/**
 * 所有api请求类基类
 */
abstract class ApiService(val context: LogalyContext, val baseUrl: String) {

    fun postFile(url: String, name: String, file: File, param: MutableMap<String, Any>): ApiResponse {
        if (context.appId.isBlank()) return ApiResponse(false,"appId为空")
        if (baseUrl.isBlank()) return ApiResponse(false, "baseUrl为空")
        // This writes into the caller's map and overwrites any app_id or name already in it.
        param["app_id"] = context.appId
        param["name"] = name
        val response = HttpClient.post(url)
                .addParam(param)
                .addFile("upFile", file)
                .callUpload(null)
        // An HTTP success whose body lacks success true still falls through to a failure result.
        if (response.isSuccess) {
            val responseJson = response.getJsonObject()
            val success = responseJson.optBoolean("success")
            if (success) {
                return ApiResponse(true)
            }
        }
        // Reached on every failure path, so the response is closed before returning.
        response.response?.close()
        return ApiResponse(false)
    }

    fun postFile(url: String, name: String, file: File, param: MutableMap<String, Any>, callBack: CallBack) {
        // On a blank appId or baseUrl the method returns without calling either callBack method.
        if (context.appId.isBlank()) return
        if (baseUrl.isBlank()) return
        param["app_id"] = context.appId
        param["name"] = name
        HttpClient.post(url)
                .addParam(param)
                .addFile("upFile", file)
                .callUpload(object : RequestCallBack {
                    override fun onFailure(response: IResponse) {
                        response.response?.close()
                        callBack.onFailure()
                    }

                    override fun onSuccess(response: IResponse) {
                        val responseJson = response.getJsonObject()
                        val success = responseJson.optBoolean("success")
                        // A body with success false is logged and reported as a failure.
                        if (success) {
                            callBack.onSuccess()
                        } else {
                            Log.w("Logaly.Behavior", responseJson.toString())
                            callBack.onFailure()
                        }
                    }
                })
    }
}
