/*
 * Acts as the single entry point for the logger. init sets the app and device ids once, starts a
 * background handler thread and registers a file configuration, and newAppender adds further
 * configurations keyed by name prefix. Each e/v/i/w/d call formats its message into a LogModel,
 * and handlerInterceptors posts it to the handler thread. There an interceptor chain, built from
 * the current switches, delivers it to logcat, file and custom interceptors. Exceptions are also
 * stored as JSON ExceptionModel records through the file-only path, and calls made before init are
 * dropped because no handler exists yet.
 */
package com.evtanix.logaly.log

import android.content.Context
import android.os.Handler
import android.os.HandlerThread

import com.evtanix.logaly.core.log.LogConfig
import com.evtanix.logaly.core.log.LogLevel
import com.evtanix.logaly.core.log.LogOpen
import com.evtanix.logaly.core.log.LogType
import com.evtanix.logaly.log.interceptor.FileInterceptor
import com.evtanix.logaly.log.interceptor.Interceptor
import com.evtanix.logaly.log.interceptor.InterceptorChain
import com.evtanix.logaly.log.interceptor.LogcatInterceptor
import com.evtanix.logaly.log.interceptor.TagOpenOrBlackInterceptor
import com.evtanix.logaly.log.util.Utils

/**
 * 对外输出的logger
 * 打印日志工具类,初始化类,
 * 通过拦截器机制分发日志
 */
object Log {
    const val TAG = "Logaly.Log"

    // logcat输出开关
    var logOpen = false

    // 文件日志开关
    var logFileOpen = false

    private var appId = ""
    private var deviceId = ""

    /**
     * Guards the one-time setup in init; later init calls skip it but still register their config
     * through newAppender.
     */
    private var hasInited = false

    private var logHandler: Handler? = null//日志处理线程的handler

    /**
     * Newest configs sit at index 0; this list is what Utils.checkNamePrefix and LogManager
     * consult to choose or find log files.
     */
    private val independentFileConfig = arrayListOf<LogConfig>()//独立的存储日志文件

    /**
     * Copied on each trace capture, so later add or remove calls never change a capture already in
     * progress.
     */
    private val stackTraceEliminatePath = mutableListOf("com.evtanix.logaly.log*", "com.evtanix.logaly.Logaly*", "com.evtanix.logaly.socket.HxCommunicationHooker")//调用栈清理的路径

    private val appInfoManager = AppInfoManager()//应用信息
    private val cryptManager = CryptManager() //密钥管理类
    private val tagOpenOrBlackInterceptor = TagOpenOrBlackInterceptor()//tag开关/黑名单拦截器
    private val logcatInterceptor = LogcatInterceptor()//logcat拦截器

    private val fileInterceptor = FileInterceptor()//file的拦截器
    private val preInterceptors = arrayListOf<Interceptor>()

    private val interceptors = arrayListOf<Interceptor>()

    private val logManager = LogManager()

    /**
     * （初始化）app的信息
     * @param appId String
     * @param deviceId String
     * @param config LogConfig
     */
    fun init(appId: String, deviceId: String, config: LogConfig) {
        //保证线程安全
        synchronized(this) {
            if (!Log.hasInited) { //保证值初始化一次
                // A blank argument falls back to the value in config, so init(config) relies
                // entirely on config.appid and config.deviceid.
                Log.appId = if (appId.isBlank()) config.appid else appId
                Log.deviceId = if (deviceId.isBlank()) config.deviceid else deviceId
                //检查设备信息
                appInfoManager.checkAppInfo(Log.appId, Log.deviceId, config)
                val logHandlerThread = HandlerThread("logaly log handler thread")
                //开启线程
                logHandlerThread.start()
                // 绑定handler
                logHandler = Handler(logHandlerThread.looper)
                Log.hasInited = true
            }
        }
        newAppender(config)
    }

    /**
     * （创建appender）存储器
     * 创建真正的存储加密的实体
     * @param config LogConfig
     */
    fun newAppender(config: LogConfig) {
        var repeat = false
        // A config whose nameprefix is already registered is rejected with a warning, so
        // registering the same prefix twice keeps only the first config.
        if (independentFileConfig.size > 0) {
            for (i in 0 until independentFileConfig.size) {
                if (independentFileConfig[i].nameprefix == config.nameprefix) {
                    repeat = true
                    break
                }
            }
        }
        if (repeat) {
            android.util.Log.w(TAG, "\u91cd\u590d\u521d\u59cb\u5316\uff1a${config.nameprefix}\uff0c\u88ab\u62e6\u622a")
            return
        }
        // Overwrites the config's own ids with the ones chosen in init, so every registered config
        // shares them.
        config.appid = appId
        config.deviceid = deviceId
        //加入独立存储文件列表
        independentFileConfig.add(0, config)
        //进行密钥检查
        cryptManager.checkCryptKey(config)
        //请求加密初始化
        CLogalyProtocol.newInstance(config)
    }

    //---以下是处理share的接口---
    fun logDirs(): List<String> {
        // A copy is passed, so LogManager never works on the live list.
        return logManager.getLogDirs(independentFileConfig.toMutableList())//获取多文件的路径
    }

    fun logCacheDirs(): List<String> {
        return logManager.getLogCacheDirs(independentFileConfig.toMutableList())
    }

    fun shareLogFile(context: Context, vararg namePrefix: String) {
        logManager.shareFile(context, independentFileConfig.toMutableList(), *namePrefix)
    }
    //----

    /**
     * 格式化输出[msg]可包含占位字符串格式参数
     */
    private fun formatMsg(msg: String?, vararg params: Any?): String {
        // A blank message yields an empty string even when params are given.
        if (msg.isNullOrBlank()) {
            return ""
        }
        // Without params the message is returned as is, so a literal % in it cannot cause a format
        // error.
        if (params.isEmpty()) {
            return msg
        }
        return try {
            String.format(msg, *params)
        } catch (e: Exception) {
            // This cannot recurse, because printErrorStackTrace passes an empty msg, which returns
            // at the blank check above; the raw unformatted msg is then returned.
            printErrorStackTrace(TAG, e, "")
            if (msg.isNullOrBlank()) {
                ""//如果消息为空白字符串，则返回空字符串
            } else {
                msg//否则返回消息源
            }
        }
    }

    /**
     * 处理栈追踪
     * @param tr Throwable?
     * @param msg String?
     * @param params Array<out Any?>
     * @return String
     */
    private fun handlerErrorStackTrace(tr: Throwable?, msg: String?, vararg params: Any?): String {
        val trString = tr.toString()
        val stackTraceString = android.util.Log.getStackTraceString(tr)
        // Android's stack trace text normally begins with tr.toString(), so that text is added
        // only when it is missing. For a null tr the trace text is empty and trString is "null",
        // giving "msg\nnull" after trimming.
        val trInfo = if (!trString.isBlank() && !stackTraceString.contains(trString)) {
            "${formatMsg(msg, *params)}\n$trString\n$stackTraceString"
        } else {
            "${formatMsg(msg, *params)}\n$stackTraceString"
        }
        return trInfo.trim().trim('\n')
    }

    /**
     * 处理拦截器
     * @param logModel log的本身
     * @param onlyFile Boolean 是否仅仅存储
     */
    private fun handlerInterceptors(logModel: LogModel, onlyFile: Boolean = false) {
        // The call site must be captured here on the caller's thread; inside the posted block the
        // stack would show only the handler thread.
        if (logModel.isNeedStackTrace) {//如果需要进行栈追踪
            // 获取调用地点信息
            logModel.setTrace(Utils.getTraceInfo(2, stackTraceEliminatePath.toMutableList()))
        }
        // With no handler, because init has not run, the log is silently dropped.
        logHandler?.post {
            val localInterceptors = arrayListOf<Interceptor>()
            //存储到文件
            if (onlyFile) { // 起开关判断
                if (logFileOpen) {
                    localInterceptors.addAll(preInterceptors)
                    localInterceptors.add(fileInterceptor)
                    Utils.checkNamePrefix(logModel, independentFileConfig, false)
                    // Only a model that received a name prefix is written; otherwise the response
                    // callback is never called.
                    if (logModel.namePrefix.isNotBlank()) {
                        logModel.isTagFileOpen = true
                        val response = InterceptorChain(localInterceptors, logModel).proceed(logModel)//责任链模式进行事件的分发
                        logModel.responseCallback?.onResponse(response)
                    }
                }
            } else {//正常log
                // The chain order is tag filter, pre-interceptors, logcat, file, then general
                // interceptors; the tag filter is inserted last at index 0 so it runs first.
                localInterceptors.addAll(preInterceptors)
                if (logOpen) {
                    localInterceptors.add(logcatInterceptor)
                }
                if (logFileOpen) {
                    localInterceptors.add(fileInterceptor)
                    Utils.checkNamePrefix(logModel, independentFileConfig)
                }
                localInterceptors.addAll(interceptors)
                // If nothing would handle the log, no chain runs and the callback is not called.
                if (localInterceptors.isNotEmpty()) {
                    localInterceptors.add(0, tagOpenOrBlackInterceptor)
                    val interceptorChain = InterceptorChain(localInterceptors, logModel)
                    val response = interceptorChain.proceed(logModel)
                    logModel.responseCallback?.onResponse(response)
                }
            }
        }
    }

    /**
     * 初始化配置参数
     * @param config LogConfig
     */
    fun init(config: LogConfig) {
        Log.init("", "", config)
    }

    fun e(tag: String, msg: String?, vararg params: Any?) {//失败
        handlerInterceptors(LogModel(LogLevel.ERROR.ordinal, tag, formatMsg(msg, *params)))
    }

    fun v(tag: String, msg: String?, vararg params: Any?) {//详细的
        handlerInterceptors(LogModel(LogLevel.VERBOSE.ordinal, tag, formatMsg(msg, *params)))
    }

    fun i(tag: String, msg: String?, vararg params: Any?) {//提示
        handlerInterceptors(LogModel(LogLevel.INFO.ordinal, tag, formatMsg(msg, *params)))
    }

    fun w(tag: String, msg: String?, vararg params: Any?) {//警告
        handlerInterceptors(LogModel(LogLevel.WARN.ordinal, tag, formatMsg(msg, *params)))
    }

    fun d(tag: String, msg: String?, vararg params: Any?) {//调试
        handlerInterceptors(LogModel(LogLevel.DEBUG.ordinal, tag, formatMsg(msg, *params)))
    }

    fun printErrorStackTrace(tag: String, tr: Throwable?, msg: String?, vararg params: Any?) { //异常日志输出
        // Logged as FATAL through the normal chain and also stored as an ExceptionModel with code
        // 000001 in the exception file.
        val logModel = LogModel(LogLevel.FATAL.ordinal, tag, handlerErrorStackTrace(tr, msg, *params))
        handlerInterceptors(logModel)
        exception(ExceptionModel(tag, "000001", logModel.message))
    }

    /**
     * @param open LogOpen
     * @param tag Array<out String>
     */
    fun blackLogTag(open: LogOpen, vararg tag: String) {
        tagOpenOrBlackInterceptor.blackLogTag(open, *tag)
    }

    /**
     * 打开tag
     * @param open LogOpen
     * @param tag Array<out String>
     */
    fun openLogTag(open: LogOpen, vararg tag: String) {
        tagOpenOrBlackInterceptor.openLogTag(open, *tag)
    }

    /**
     * 添加栈追踪清理的地址
     * @param path String
     */
    fun addEliminatePath(path: String) {
        // Duplicates are ignored, so the removal below drops the single matching entry.
        if (!stackTraceEliminatePath.contains(path)) {
            stackTraceEliminatePath.add(path)
        }
    }
     /**
     * 清理地址
     * @param path String
     */
    fun removeEliminatePath(path: String) {
        if (stackTraceEliminatePath.contains(path)) {
            stackTraceEliminatePath.remove(path)
        }
    }

    /**
     *总的拦截器
     * @param interceptor Interceptor
     */
    fun addInterceptor(interceptor: Interceptor) {
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor)
        }
    }

    /**
     *前置拦截
     * @param interceptor Interceptor
     */
    fun addPreInterceptor(interceptor: Interceptor) {
        if (!preInterceptors.contains(interceptor)) {
            preInterceptors.add(interceptor)
        }
    }

    /* 移除拦截器 */
    fun removeInterceptor(interceptor: Interceptor) {
        // The interceptor is removed from both the pre and general lists, whichever it was added
        // to.
        if (preInterceptors.contains(interceptor)) {
            preInterceptors.remove(interceptor)
        }
        if (interceptors.contains(interceptor)) {
            interceptors.remove(interceptor)
        }
    }

    /**
     * 对外开的接口
     * @param model LogModel
     */
    fun logModel(model: LogModel) {
        handlerInterceptors(model)
    }

    /**
     * 仅仅是文件的存储
     * @param model LogModel
     */
    fun logModelFile(model: LogModel) {
        handlerInterceptors(model, true)
    }

    /**
     * 记录异常日志
     * @param model ExceptionModel
     */
    fun exception(model: ExceptionModel) {
        // A blank content means JSON building failed, so nothing is logged.
        val exceptionInfo = model.getContent()
        if (exceptionInfo.isNotBlank()) {
            // Sent through the file-only path with the exception prefix, so it is written only
            // when logFileOpen is true and Utils.checkNamePrefix keeps a non-blank prefix.
            Log.logModelFile(LogModel(LogLevel.CUSTOM.ordinal, model.tag, exceptionInfo).apply {
                this.type = LogType.EXCEPTION
                this.namePrefix = "exception"
                this.needNewLine = true
            })
        }
    }

    /**
     * @param tag String
     * @param message String 文件存储
     */
    fun file(tag: String, message: String) {
        val logModel = LogModel(LogLevel.CUSTOM.ordinal, tag, message)
        logModel.needNewLine = true
        // Uses the file-only path, so it never reaches logcat or the tag filter.
        handlerInterceptors(logModel, true)
    }

    /**
     *将缓冲写入文件并清理日志文件
     */
    fun clear() {
        try {
            // Each config's buffer is flushed to file before LogManager clears the files; an error
            // stops the loop and is logged as fatal.
            for (config in independentFileConfig) {
                CLogalyProtocol.bufferToFile(config.nameprefix)
            }
            logManager.clearFile(independentFileConfig.toMutableList())
        } catch (e: Exception) {
            printErrorStackTrace(TAG, e, "")
        }
    }

}
