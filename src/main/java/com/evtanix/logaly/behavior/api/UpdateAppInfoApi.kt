/*
 * Reports the host app's device and version details to the server, at most once for each distinct
 * set of values. handlerUpdateAppInfo hashes the joined fields and compares the digest with the
 * one kept in shared preferences. Only when they differ does it post the fields plus the digest as
 * a JSON body through HttpClient. The digest is written back only after the server answers with
 * success true, so a failed or rejected upload is tried again on the next call.
 */
package com.evtanix.logaly.behavior.api

import com.evtanix.logaly.behavior.okhttp.HttpClient
import com.evtanix.logaly.behavior.okhttp.IResponse
import com.evtanix.logaly.behavior.okhttp.RequestCallBack
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.core.util.MD5Util
import com.evtanix.logaly.core.util.SpUtil
import com.evtanix.logaly.log.Log

class UpdateAppInfoApi(
    private val context: LogalyContext,
    private val baseUrl: String,
    private val logalyVersion: String = ""
){

    /**
     * Returns without sending anything when appId or baseUrl is blank or the hash comes back
     * empty. The POST runs asynchronously, so the method returns before any answer arrives.
     */
    fun handlerUpdateAppInfo() {
        if (context.appId.isBlank() || baseUrl.isBlank()) {
            return
        }

        // Fields are joined in a fixed order with no separators, so a change in any one of them
        // changes the hashed text and leads to a new upload.
        val strForMD5 = context.appId + context.deviceId + context.userId + logalyVersion + context.packageName +
                context.appVersionCode + context.appVersionName + context.apiLevel + context.osVersion + context.brand + context.model

        val infoCode = MD5Util.getMD5String(strForMD5)
        if (infoCode.isNullOrBlank()) {
            return
        }

        // Skip the upload when the app info has not changed since the last successful report
        val lastAppInfoCode = SpUtil.getStringSPValue(context.application, "sp_name_logaly", "sp_key_logaly_app_info_code")
        if (infoCode == lastAppInfoCode) {
            return
        }

        val updateAppInfoUrl = "$baseUrl/device/update/appInfo"
        HttpClient.post(updateAppInfoUrl)
            .addHeader("App-Id", context.appId)
            .addParam("package_name", context.packageName)
            .addParam("device_id", context.deviceId)
            .addParam("user_id", context.userId)
            .addParam("logaly_version", logalyVersion)
            .addParam("app_version_code", context.appVersionCode)
            .addParam("app_version_name", context.appVersionName)
            .addParam("api_level", context.apiLevel)
            .addParam("os_version", context.osVersion)
            .addParam("brand", context.brand)
            .addParam("model", context.model)
            .addParam("info_code", infoCode)
            .callJson(object : RequestCallBack {
                // Runs on an OkHttp worker thread for HTTP 2xx. Saving the digest here is what
                // makes later calls with identical info return early.
                override fun onSuccess(response: IResponse) {
                    val json = response.getJsonObject()
                    val success = json.optBoolean("success")

                    if (success) {
                        SpUtil.saveStringSPValue(context.application, "sp_name_logaly", "sp_key_logaly_app_info_code", infoCode)
                    } else {
                        Log.w("Logaly.Behavior", json.toString())
                    }

                }

                // Covers both network errors and non-2xx statuses. With no Response attached,
                // getJsonObject falls back to an empty object, so only {} is logged.
                override fun onFailure(response: IResponse) {
                    Log.w("Logaly.Behavior", response.getJsonObject().toString())
                }

            })
    }
}
