/*
 * A process-wide facade that configures and starts the library's logging and monitoring features,
 * and passes log, page, RPC and visualization calls on to the modules behind it. Its object
 * initializer creates the default config and a background handler thread. init must run first,
 * because it sets the lateinit context and alarm manager and builds the safe mode before each
 * feature initializer checks it. Modules such as APM, performance, crash and visualization are
 * reached through RouterService by string routes with named params. When safe mode is active, most
 * hooks are not installed and crash reports are not sent.
 */
package com.evtanix.logaly

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.evtanix.logaly.alarm.AlarmManager
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.config.ConfigTransform
import com.evtanix.logaly.config.LogalyConfig
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.core.lifecycle.PageEvent
import com.evtanix.logaly.core.lifecycle.PageNode
import com.evtanix.logaly.core.log.LogOpen
import com.evtanix.logaly.core.webview.BaseWebMonitor
import com.evtanix.logaly.core.webview.WebMonitorFactory
import com.evtanix.logaly.core.webview.WebMonitorInitializer
import com.evtanix.logaly.http.HttpMonitor
import com.evtanix.logaly.http.OkHttpHooker
import com.evtanix.logaly.http.OkHttpInterceptor
import com.evtanix.logaly.jsbridge.HxJsBridgeHooker
import com.evtanix.logaly.jsbridge.HxJsBridgeListener
import com.evtanix.logaly.launch.AppLaunchManager
import com.evtanix.logaly.level2.Level2Manager
import com.evtanix.logaly.log.ExceptionModel
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.network.NetworkManager
import com.evtanix.logaly.router.RouterService
import com.evtanix.logaly.rpc.HxDataSentAndReceivedListener
import com.evtanix.logaly.rpc.HxRpcDataInfo
import com.evtanix.logaly.safemode.SafeMode
import com.evtanix.logaly.socket.HxAuthListener
import com.evtanix.logaly.socket.HxCommunicationHooker
import com.evtanix.logaly.socket.HxCommunicationManager
import com.evtanix.logaly.socket.HxConnectionStatusListener
import com.evtanix.logaly.socket.HxDataStateListener
import com.evtanix.logaly.socket.HxResponseHandler
import com.evtanix.logaly.socket.HxServerChangeListener
import com.evtanix.logaly.socket.RequestInfoHandler
import com.evtanix.logaly.socket.interceptor.GMInterceptor
import com.evtanix.logaly.wtlogin.WtLoginManager
import com.evtanix.logaly.webview.WebMonitor
import org.json.JSONObject

object Logaly {

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException, so every
     * method that touches it, such as pageChange, open and the feature initializers, depends on
     * init having run.
     */
    lateinit var logalyContext: LogalyContext
        private set

    lateinit var config: LogalyConfig
        private set
    /**
     * Stays null unless config.isOpenSafeModel is true when init runs; isSafeMode treats null as
     * safe mode being off.
     */
    internal var safeModel: SafeMode? = null
    /**
     * Posts work to the thread started in the object initializer. It is a public var, so callers
     * can replace it.
     */
    var actionHandler: Handler? = null
    internal lateinit var alarmManager: AlarmManager
        private set
    /**
     * Created eagerly with the object, unlike the lateinit members that need init.
     */
    val level2Manager = Level2Manager()
    val appLaunchManager = AppLaunchManager()
    val wtLoginManager = WtLoginManager()
    private var logcatOpen = false
    /**
     * One shared instance, so close removes exactly the interceptor that open added.
     */
    private val logcatViewInterceptor = LogcatViewInterceptor()
    /**
     * Each pattern is registered with Log in initLog before Log.init runs.
     */
    private val stackTraceEliminatePath = mutableListOf("com.evtanix.lib.communication.Log4Lib*")
    var requestInfoHandler: RequestInfoHandler? = null

    /**
     * Runs on first access to the object, so config exists before init and before any initConfig
     * lambda edits it. The handler thread is not quit anywhere here.
     */
    init {
        config = LogalyConfig()
        val handlerThread = HandlerThread("logaly handler thread")
        handlerThread.start()
        actionHandler = Handler(handlerThread.looper)
    }

    /**
     * The URL config's blacklist is filled before the APM module receives the config.
     */
    private fun initApm() {
        if (!isSafeMode(safeModel) && config.apmConfig.isOpen) {
            val urlConfig = config.apmConfig.urlConfig
            urlConfig?.addBlackUrl()
            RouterService.Builder()
                .param("context", logalyContext)
                .param("config", config.apmConfig)
                .build("apm/apm/init")
                .invoke()
        }
    }

    /**
     * Unlike most initializers, this one ignores safe mode and depends only on the behavior
     * config.
     */
    private fun initBehavior() {
        if (config.behaviorConfig.isOpen) {
            Behavior.init(logalyContext, config.behaviorConfig.url, "v2.0.3")
        }
    }

    /**
     * requestInfoHandler is read at this moment, so it must be set before init for
     * HxDataStateListener to receive it.
     */
    private fun initHxCommunication() {
        if (!isSafeMode(safeModel) && config.hxCommunicationConfig.isOpen) {
            HxCommunicationHooker.installResponseHandler(HxResponseHandler())
            HxCommunicationHooker.installDataStateListener(HxDataStateListener(requestInfoHandler))
            HxCommunicationHooker.installDataSentAndReceivedListener(HxDataSentAndReceivedListener())
            HxCommunicationHooker.installConnectionStatusListener(HxConnectionStatusListener())
            HxCommunicationHooker.installServerChangeListener(HxServerChangeListener())
            HxCommunicationHooker.installAuthListener(HxAuthListener())
            HxCommunicationManager.addInterceptors(GMInterceptor())
        }
    }

    private fun initJsBridge() {
        if (!isSafeMode(safeModel) && config.hxJsBridgeConfig.isOpen) {
            HxJsBridgeHooker.addJsBridgeListener(HxJsBridgeListener())
        }
    }

    private fun initOkHttp() {
        if (!isSafeMode(safeModel) && config.httpConfig.isOpen) {
            OkHttpHooker.setOKHttpStepListener(HttpMonitor())
            OkHttpHooker.installInterceptor(OkHttpInterceptor())
        }
    }

    private fun initPerformance() {
        if (!isSafeMode(safeModel) && config.performanceConfig.isOpen) {
            RouterService.Builder()
                .param("context", logalyContext)
                .param("config", config.performanceConfig)
                .build("performance/index/init")
                .invoke()
        }
    }

    /**
     * Registered whatever the config or safe mode state, so every web monitor the factory creates
     * is a WebMonitor.
     */
    private fun initWebMonitor() {
        WebMonitorFactory.monitorInitializer = object : WebMonitorInitializer {
            override fun getMonitor(ctx: Context, checkLoadingDelayMillis: Long): BaseWebMonitor {
                return WebMonitor(ctx, checkLoadingDelayMillis)
            }

        }
    }

    internal fun isSafeMode(safeModel: SafeMode?): Boolean {
        if (safeModel == null) return false
        return safeModel.isSafeMode()
    }

    /**
     * A null model is ignored.
     */
    fun addBaseInfo(baseInfoModel: BaseInfoModel?) {
        baseInfoModel ?: return
        RouterService.Builder()
            .param("info", baseInfoModel)
            .build("visualization/baseInfo/add")
            .invoke()
    }

    fun blackLogTag(open: LogOpen, vararg tag: String) {
        Log.blackLogTag(open, *tag)
    }

    fun clearLog() {
        Log.clear()
    }

    fun d(tag: String, msg: String?, vararg params: Any) {
        Log.d(tag, msg, *params)
    }

    fun e(tag: String, msg: String?, vararg params: Any) {
        Log.e(tag, msg, *params)
    }

    fun exception(tag: String, code: String, message: String) {
        Log.exception(ExceptionModel(tag, code, message))
    }

    /**
     * initLog sets this flag to true, so a value set before init is overwritten.
     */
    fun fileLogOpen(isOpen: Boolean) {
        Log.logFileOpen = isOpen
    }

    fun i(tag: String, msg: String?, vararg params: Any) {
        Log.i(tag, msg, *params)
    }

    /**
     * Order matters. Defaults are set from the context before the caller's lambda can override
     * them. Logging starts before safe mode is built. Safe mode is built before the initializers
     * that check it. Crash handling is registered last.
     */
    fun init(
        application: Application,
        isDebug: Boolean = false,
        appId: String = "",
        initConfig: (LogalyConfig.() -> Unit)? = null
    ) {
        logalyContext = LogalyContext(application, isDebug, appId)
        config.init(logalyContext)
        initConfig?.invoke(config)
        alarmManager = AlarmManager(logalyContext.application)
        initLog()
        if (config.isOpenSafeModel) {
            safeModel = SafeMode(application, logalyContext.appVersionName)
        }
        initBehavior()
        initApm()
        initOkHttp()
        initHxCommunication()
        initJsBridge()
        initPerformance()
        initWebMonitor()
        registerCrash()
    }

    fun openLog(isOpen: Boolean) {
        Log.logOpen = isOpen
    }

    fun openLogTag(open: LogOpen, vararg tag: String) {
        Log.openLogTag(open, *tag)
    }

    /**
     * Updates the context's page state first, then logs the node.
     */
    fun pageChange(pageNode: PageNode) {
        logalyContext.pageChange(pageNode)
        pageNode.printLog()
    }

    /**
     * Unlike crash reports, this route is called even in safe mode.
     */
    fun postApmException(eventId: String, data: JSONObject) {
        RouterService.Builder()
            .param("eventId", eventId)
            .param("data", data)
            .build("apm/exception/postException")
            .invoke()
    }

    fun printErrStackTrace(tag: String, tr: Throwable?, msg: String?, vararg params: Any) {
        Log.printErrorStackTrace(tag, tr, msg, *params)
    }

    /**
     * Does nothing unless Java or native crash capture is enabled. The callback is stored on the
     * crash config before that config is passed to the crash module. In safe mode the report route
     * is skipped, but the safe-mode trigger still runs. For example, a stackTrace containing
     * "com.evtanix.logaly.log.Log" calls startSafeMode, while one with only app frames does not. A
     * missing stackTrace comes back from optString as an empty string and never matches.
     */
    fun registerCrash() {
        if (config.crashConfig.isJavaCrashOpen || config.crashConfig.isNativeCrashOpen) {
            config.crashConfig.callback = { path: String, crashInfo: JSONObject ->
                if (!isSafeMode(safeModel)) {
                    RouterService.Builder()
                        .param("path", path)
                        .param("crashInfo", crashInfo)
                        .build("apm/crash/report")
                        .invoke()
                }
                val stackTrace = crashInfo.optString("stackTrace")
                if (stackTrace.contains("com.evtanix.logaly")) {
                    safeModel?.startSafeMode()
                }
            }
            RouterService.Builder()
                .param("context", logalyContext)
                .param("config", config.crashConfig)
                .build("crash/index/init")
                .invoke()
        }
    }

    /**
     * Uses the parser's default for the second argument, while rpcReceive passes false explicitly.
     */
    fun rpc(dataInfo: HxRpcDataInfo) {
        NetworkManager.rpcRequestParse.generateModelByRpc(dataInfo)
    }

    fun rpcReceive(dataInfo: HxRpcDataInfo) {
        NetworkManager.rpcRequestParse.generateModelByRpc(dataInfo, false)
    }

    fun shareLogFile(context: Context) {
        Log.shareLogFile(context)
    }

    fun v(tag: String, msg: String?, vararg params: Any) {
        Log.v(tag, msg, *params)
    }

    fun w(tag: String, msg: String?, vararg params: Any) {
        Log.w(tag, msg, *params)
    }

    /**
     * Clears the flag and closes the view before the log interceptor is removed.
     */
    fun close(context: Context) {
        logcatOpen = false
        RouterService.Builder()
            .param("context", context)
            .build("visualization/index/close")
            .invoke()
        Log.removeInterceptor(logcatViewInterceptor)
    }

    /**
     * The interceptor is added only after the view's open route has been invoked, so log entries
     * are forwarded only from that point.
     */
    fun open(context: Context) {
        logcatOpen = true
        RouterService.Builder()
            .param("logalyContext", logalyContext)
            .param("context", context)
            .param("config", JSONObject().also {
                it.put("conSavePath", "")
            })
            .build("visualization/index/open")
            .invoke()
        Log.addInterceptor(logcatViewInterceptor)
    }

    /**
     * Maps the integer codes 1 to 6 to PageEvent values. Any other code is ignored without logging
     * anything. Any exception, including one from resolving the layout id or from an uninitialized
     * context, is logged rather than thrown.
     */
    fun pageChange(
        activityLife: Int,
        pageId: Int,
        pageLayoutId: Int,
        pageClassName: String?,
        stackLevel: Int,
        pageTitle: String?
    ) {
        try {
            val pageLayout = if (pageLayoutId > 0) {
                // getResourceName returns "package:type/entry". For example,
                // "com.app:layout/activity_main" is cut after the colon to "layout/activity_main",
                // and the "layout/" prefix is then removed, leaving "activity_main". An id of zero
                // or less skips the lookup and gives an empty name.
                val resourceName = logalyContext.application.resources.getResourceName(pageLayoutId)
                val index = resourceName.indexOf(":")
                resourceName.substring(index + 1).replace("layout/", "")
            } else {
                ""
            }
            // A page with no layout name and no class name cannot be identified, so nothing is
            // recorded.
            if (pageLayout.isBlank() && (pageClassName == null || pageClassName.isBlank())) {
                return
            }
            when (activityLife) {
                1 -> {
                    Logaly.pageChange(
                        PageNode(
                            pageLayout,
                            pageClassName ?: "",
                            pageId,
                            pageTitle ?: "",
                            stackLevel,
                            PageEvent.OnCreated
                        )
                    )
                }
                2 -> {
                    Logaly.pageChange(
                        PageNode(
                            pageLayout,
                            pageClassName ?: "",
                            pageId,
                            pageTitle ?: "",
                            stackLevel,
                            PageEvent.OnForeground
                        )
                    )
                }
                3 -> {
                    Logaly.pageChange(
                        PageNode(
                            pageLayout,
                            pageClassName ?: "",
                            pageId,
                            pageTitle ?: "",
                            stackLevel,
                            PageEvent.OnBackground
                        )
                    )
                }
                4 -> {
                    Logaly.pageChange(
                        PageNode(
                            pageLayout,
                            pageClassName ?: "",
                            pageId,
                            pageTitle ?: "",
                            stackLevel,
                            PageEvent.OnRemove
                        )
                    )
                }
                5 -> {
                    Logaly.pageChange(
                        PageNode(
                            pageLayout,
                            pageClassName ?: "",
                            pageId,
                            pageTitle ?: "",
                            stackLevel,
                            PageEvent.OnActivity
                        )
                    )
                }
                6 -> {
                    Logaly.pageChange(
                        PageNode(
                            pageLayout,
                            pageClassName ?: "",
                            pageId,
                            pageTitle ?: "",
                            stackLevel,
                            PageEvent.DispatchParam
                        )
                    )
                }
            }
        } catch (t: Exception) {
            Log.printErrorStackTrace("Logaly.Error", t, "")
        }
    }

    /**
     * Eliminate paths are registered before Log.init. The request and error appenders are built
     * only after the base log is initialized, each from its own config combined with the base log
     * config through ConfigTransform. File logging is then forced on, and ExceptionInterceptor is
     * added as a pre-interceptor.
     */
    private fun initLog() {
        stackTraceEliminatePath.forEach { path ->
            Log.addEliminatePath(path)
        }
        Log.init(config.logConfig)
        if (config.logRequestConfig.isOpen) {
            val requestConfig = config.logRequestConfig
            ConfigTransform.copyLogConfig(config.logConfig, requestConfig)
            Log.newAppender(requestConfig)
        }
        if (config.logErrorConfig.isOpen) {
            val errorConfig = config.logErrorConfig
            ConfigTransform.copyLogConfig(config.logConfig, errorConfig)
            Log.newAppender(errorConfig)
        }
        Log.logFileOpen = true
        Log.addPreInterceptor(ExceptionInterceptor())
    }
}
