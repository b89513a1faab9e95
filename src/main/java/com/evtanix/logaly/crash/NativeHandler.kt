/*
 * Loads the native crash library and configures it with a single JNI call, returning 0 on success
 * and -1 on any failure. Device data comes from Build and AppUtil, app identity from the context,
 * directories and the native-crash switch from config, and the other crash options from the
 * parameters; the trace options are fixed. initNativeLibOk records success, so testNativeCrash
 * does nothing until an initialize call has returned 0.
 */
package com.evtanix.logaly.crash

import android.os.Build
import androidx.annotation.Keep
import com.evtanix.base.util.AppUtil
import com.evtanix.logaly.core.LogalyContext

internal object NativeHandler {
    private var initNativeLibOk = false
    private var crashCallback: ICrashCallback? = null

    fun initialize(
        context: LogalyContext,
        config: CrashConfig,
        crashRethrow: Boolean,
        crashLogcatSystemLines: Int,
        crashLogcatEventsLines: Int,
        crashLogcatMainLines: Int,
        crashDumpElfHash: Boolean,
        crashDumpMap: Boolean,
        crashDumpFds: Boolean,
        crashDumpNetworkInfo: Boolean,
        crashDumpAllThreads: Boolean,
        crashDumpAllThreadsCountMax: Int,
        crashDumpAllThreadsWhiteList: Array<String?>?,
        crashCallback: ICrashCallback?
    ): Int {
        try {
            // Any Throwable here, such as an UnsatisfiedLinkError, returns -1 before the callback
            // or flag is touched.
            System.loadLibrary("logaly_crash")
        } catch (t: Throwable) {
            return -1
        }
        // Stored once the library has loaded, even if nativeInit then fails.
        this.crashCallback = crashCallback
        try {
            // The final seven arguments are the trace settings: tracing off, no rethrow, 50
            // system, 50 events and 200 main logcat lines, no descriptor or network dump. A
            // nonzero native result counts as failure.
            if (nativeInit(
                    Build.VERSION.SDK_INT, Build.VERSION.RELEASE, AppUtil.abiList(),
                    Build.MANUFACTURER, Build.BRAND, AppUtil.model(),
                    Build.FINGERPRINT, context.appId, context.appVersionName,
                    config.nativeLibDir, config.logDir, config.isNativeCrashOpen,
                    crashRethrow, crashLogcatSystemLines, crashLogcatEventsLines,
                    crashLogcatMainLines, crashDumpElfHash, crashDumpMap, crashDumpFds,
                    crashDumpNetworkInfo, crashDumpAllThreads, crashDumpAllThreadsCountMax, crashDumpAllThreadsWhiteList,
                    false, false, 50,
                    50,
                    200,
                    false, false
                ) != 0
            ) {
                return -1
            }
            // Set only after nativeInit returned 0 without throwing.
            initNativeLibOk = true
        } catch (t: Throwable) {
            return -1
        }

        return 0
    }

    fun testNativeCrash(runInNewThread: Boolean) {
        if (initNativeLibOk) {
            // The native side takes an Int, so the flag becomes 1 or 0.
            nativeTestCrash(if (runInNewThread) 1 else 0)
        }
    }

    @Keep
    private external fun nativeNotifyJavaCrashed()

    private external fun nativeTestCrash(runInNewThread: Int)

    /**
     * JNI binds this by name and parameter signature, so changing the order or types of these
     * parameters means the native function must change with them.
     */
    @Keep
    private external fun nativeInit(
        apiLevel: Int,
        osVersion: String?,
        abiList: String?,
        manufacturer: String?,
        brand: String?,
        model: String?,
        buildFingerprint: String?,
        appId: String?,
        appVersion: String?,
        appLibDir: String?,
        logDir: String?,
        crashEnable: Boolean,
        crashRethrow: Boolean,
        crashLogcatSystemLines: Int,
        crashLogcatEventsLines: Int,
        crashLogcatMainLines: Int,
        crashDumpElfHash: Boolean,
        crashDumpMap: Boolean,
        crashDumpFds: Boolean,
        crashDumpNetworkInfo: Boolean,
        crashDumpAllThreads: Boolean,
        crashDumpAllThreadsCountMax: Int,
        crashDumpAllThreadsWhiteList: Array<String?>?,
        traceEnable: Boolean,
        traceRethrow: Boolean,
        traceLogcatSystemLines: Int,
        traceLogcatEventsLines: Int,
        traceLogcatMainLines: Int,
        traceDumpFds: Boolean,
        traceDumpNetworkInfo: Boolean
    ): Int

}
