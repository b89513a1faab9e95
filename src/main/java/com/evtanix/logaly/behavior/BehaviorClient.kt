/*
 * Connects the behavior APIs to one context and base url, and sends each post to the matching API.
 * The constructor first creates the app-info and crash APIs, then starts the app-info update.
 * After that it builds the point, log and exception APIs, which share one started HandlerThread.
 * Points are filtered here and dropped without notice in three cases: a resource id of -1, an
 * array that does not hold exactly two strings, or a blank appId or deviceId.
 */
package com.evtanix.logaly.behavior

import android.os.HandlerThread
import com.evtanix.logaly.behavior.api.ApiResponse
import com.evtanix.logaly.behavior.api.BehaviorPointApi
import com.evtanix.logaly.behavior.api.CallBack
import com.evtanix.logaly.behavior.api.CrashApi
import com.evtanix.logaly.behavior.api.ExceptionApi
import com.evtanix.logaly.behavior.api.LogApi
import com.evtanix.logaly.behavior.api.UpdateAppInfoApi
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.log.Log
import java.io.File

class BehaviorClient(
    private val context: LogalyContext,
    baseUrl: String,
    logalyVersion:String = "")
{
    /**
     * Store name and key under which ApiUtil reads the app-info code.
     */
    companion object {
        const val SP_KEY_LOGALY_APP_INFO_CODE = "sp_key_logaly_app_info_code"
        const val SP_NAME_LOGALY = "sp_name_logaly"
    }

    private var updateAppInfoApi: UpdateAppInfoApi
    private var crashApi: CrashApi
    private var behaviorPointApi: BehaviorPointApi
    private var logApi: LogApi
    private var exceptionApi: ExceptionApi

    init {
//        1.初始化AppInfoApi
        updateAppInfoApi = UpdateAppInfoApi(context, baseUrl, logalyVersion)

        crashApi = CrashApi(context, baseUrl)

        // The thread is started before it is handed to the three APIs below, so all three receive
        // a running thread that they share.
        val handlerThread = HandlerThread("behavior handler thread")
        handlerThread.start()

//        3.更新应用信息
        updateAppInfoApi.handlerUpdateAppInfo()

//        4.初始化其他api
        behaviorPointApi = BehaviorPointApi(context, baseUrl, handlerThread)
        logApi = LogApi(context, baseUrl, handlerThread)
        exceptionApi = ExceptionApi(context, baseUrl, handlerThread)

    }

    fun postCrashFile(name: String, file: File):ApiResponse? {
        return crashApi.postCrashFile(name, file)
    }

    fun postException(message: String){
        exceptionApi.postException(message)
    }

    fun postLogFile(name: String, file: File, callBack: CallBack) {
        logApi.postLogFile(name, file, callBack)
    }

    /**
     * Looks up a string-array resource that holds the code first and the name second. For example,
     * a two-item array becomes postPoint(items[0], items[1], extData). A failed lookup is logged
     * and not thrown.
     */
    fun postPoint(pointResId: Int, extData: String = ""){
        if(pointResId == -1) return
        try {
            val point = context.application.resources.getStringArray(pointResId)
            if(point.size == 2) {
                postPoint(point[0], point[1], extData)
            }
        }catch (e:Exception){
            Log.printErrorStackTrace("Logaly.Behavior", e, "")
        }
    }

    fun postCrashFile(name: String, file: File, callBack: CallBack){
        crashApi.postCrashFile(name, file, callBack)
    }

    fun postPoint(code:String, name:String, extData: String = "") {
        if(context.appId.isBlank() || context.deviceId.isBlank()){
            return
        }
        behaviorPointApi.postPoint(BehaviorPoint(code, name, extData))
    }

}
