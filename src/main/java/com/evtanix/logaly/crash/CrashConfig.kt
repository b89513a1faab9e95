/*
 * Mutable crash-capture settings: Java and native capture switches, a report callback, extra log
 * content, storage paths, process identity and logcat line counts. CrashManager fills
 * nativeLibDir, logDir when blank, pid and processName during its setup. correctData turns each -1
 * logcat count into a concrete value, and CrashController calls it before building the manager.
 */
package com.evtanix.logaly.crash

import org.json.JSONObject

data class CrashConfig(
    var isJavaCrashOpen: Boolean = true,
    var isNativeCrashOpen: Boolean = false
) {

    /**
     * 崩溃信息上报状态回调
     */
    var callback: ((String, JSONObject) -> Unit)? = null

    /**
     * 自定义需要写入日志文件的内容
     */
    var extraInfo: (() -> Map<String, String>)? = null

    /**
     * x86 设备是否上报崩溃信息
     */
    var isUploadX86: Boolean = false

    /**
     * Native 层是否打开文件句柄的诊断开关
     */
    var recordFds: Boolean = false

    /**
     * Native Libs dir
     */
    var nativeLibDir: String = ""

    /**
     * 崩溃信息存放目录
     */
    var logDir: String = ""

    /**
     * pid
     */
    var pid: Int = -1

    /**
     * processName
     */
    var processName: String = ""

    /**
     * logcat system日志打印行数，-1--默认值
     */
    var logcatSystemLines: Int = -1

    /**
     * logcat event日志打印行数，-1--默认值
     */
    var logcatEventsLines: Int = -1

    /**
     * logcat main日志打印行数，-1--默认值
     */
    var logcatMainLines: Int = -1

    /**
     * 应用信息
     */
    var propertyInfo: MutableMap<String, String> = mutableMapOf()

    /**
     * Only the -1 marker is replaced, so any explicit count, even 0, is kept and repeated calls
     * change nothing; e.g. logcatMainLines -1 becomes 200 while 30 stays 30.
     */
    fun correctData() {

        //修正Logcat日志的行数
        if (logcatSystemLines == -1) {
            logcatSystemLines = 50
        }

        if (logcatEventsLines == -1) {
            logcatEventsLines = 50
        }

        if (logcatMainLines == -1) {
            logcatMainLines = 200
        }
    }
}
