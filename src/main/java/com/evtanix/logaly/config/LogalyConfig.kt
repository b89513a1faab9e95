/*
 * Collects the Logaly settings; init wires them from a LogalyContext by loading packaged build
 * properties, copying git info into the crash config, linking APM app info to the user and device
 * values held here, and building the main, request and error log configs. The three lateinit log
 * configs can be read only after init has run.
 */
package com.evtanix.logaly.config

import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.core.log.LogConfig

class LogalyConfig {
    //安全模式开关
    var isOpenSafeModel = false
    //Logaly 日志配置
    lateinit var logConfig: LogConfig
    //Logaly 请求服务接口日志配置
    lateinit var logRequestConfig: LogConfig
    //Logaly error日志配置
    lateinit var logErrorConfig: LogConfig
    //获取用户信息，如:userId等
    var userInfo: UserInfo = UserInfo()
    //获取设备信息，如:deviceCode等
    var deviceId: String = ""
    //IApmMonitor配置
    var apmConfig = ApmConfig()
    //http配置
    var httpConfig = HttpConfig()
    //hx通信配置
    var hxCommunicationConfig = HxCommunicationConfig()
    //hx JsBridge配置
    var hxJsBridgeConfig = HxJsBridgeConfig()
    //crash 配置
    var crashConfig = CrashConfig()
    //performance 配置
    var performanceConfig = PerformanceConfig()
    //behavior 配置
    var behaviorConfig = BehaviorConfig()

    fun init(logalyContext: LogalyContext){
        // Must run first, because it sets the gitSha and gitBranchName that are copied just below.
        PropertyManager.initProperty(logalyContext)
        //赋予buildType信息
        crashConfig.propertyInfo["gitSha"] = logalyContext.buildType.gitSha
        crashConfig.propertyInfo["gitBranchName"] = logalyContext.buildType.gitBranchName
        //赋予获取用户信息以及设备Id信息
        apmConfig.appInfoConfig.getUserId = {userInfo.userId}
        apmConfig.appInfoConfig.getDeviceCode = {deviceId}

        logConfig = LogConfig(logalyContext.application)
        logConfig.appid = logalyContext.appId
        logConfig.deviceid = logalyContext.deviceId

        //请求服务接口日志配置
        logRequestConfig = LogConfig(logalyContext.application, "Request").apply {
            addMatchTag("Response")
            addMatchTag("Connect.HxCommunication")
        }
        //error 独立日志组件
        logErrorConfig = LogConfig(logalyContext.application, "Error")
    }

}
