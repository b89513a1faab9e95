/*
 * Installs itself as the process-wide default uncaught exception handler and, when a thread dies,
 * writes a crash report before passing the exception on to the handler that was the default before
 * it. register must run first, because it saves that earlier handler, and uncaughtException
 * forwards to it. The report is built in two forms: text written into the log file through a
 * RandomAccessFile, and a JSONObject handed to config.callback together with the file path.
 */
package com.evtanix.logaly.crash

import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.core.log.Logger
import com.evtanix.logaly.crash.model.AppInfo
import com.evtanix.logaly.crash.model.StackTraceInfo
import com.evtanix.logaly.crash.model.ThreadInfo
import com.evtanix.logaly.crash.util.FileManager
import com.evtanix.logaly.crash.util.InfoUtil
import com.evtanix.logaly.crash.util.LogcatUtil
import org.json.JSONObject
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale

internal class JavaCrashHandler(
    val context: LogalyContext,
    var config: CrashConfig,
    var fileManager: FileManager
) : Thread.UncaughtExceptionHandler {

    /**
     * The earlier default handler, saved by register; it stays null until register runs, and then
     * nothing is forwarded.
     */
    private var mDefaultExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Taken when the handler is constructed and passed to AppInfo as the start time, with the
     * crash time as the end.
     */
    private val launchTime = Date()

    fun register() {
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // If the default is already a JavaCrashHandler, this instance is not installed, but it
        // still records that handler as its predecessor.
        if (null == mDefaultExceptionHandler || mDefaultExceptionHandler !is JavaCrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        val endTime = Date()
        // Example: logDir "logs", appId "demo", version code 12, millis 1234 and random 457 give
        // "logs/java_crash_1234_demo_12_457.hxlog"; the random three-digit part separates two
        // crashes in the same millisecond.
        val fileLogPath = String.format(
            Locale.US,
            "%s/%s_%s_%s_%s_%s%s",
            config.logDir,
            "java_crash",
            System.currentTimeMillis().toString(),
            context.appId,
            context.appVersionCode.toString(),
            (100..999).random(),
            ".hxlog"
        )
        // When no file can be created, no report is written and the exception goes straight to the
        // earlier handler.
        val fileLog = fileManager.createLogFile(config.logDir, fileLogPath) ?: run {
            mDefaultExceptionHandler?.uncaughtException(t, e)
            return
        }
        var accessFile: RandomAccessFile? = null
        val allInfo = JSONObject()
        var headInfo: String? = null
        // With a null thread or throwable, the file gets no head or stack text and the JSON stays
        // empty, but the sections below are still written.
        if (t != null && e != null) {
            val appInfo = AppInfo()
            appInfo.initInfo(context, launchTime, endTime, "java")

            val threadInfo = ThreadInfo()
            threadInfo.iniInfo(config, t)

            val stackTraceInfo = StackTraceInfo()
            stackTraceInfo.initInfo(e)

            headInfo = InfoUtil.getHeadInfo(config, appInfo, threadInfo) +
                    InfoUtil.getStackTraceInfo(config, stackTraceInfo)
            allInfo.put("appInfo", appInfo.parseJson())
            // The extraInfo map is copied and propertyInfo entries overwrite equal keys; if
            // extraInfo is unset or returns null, propertyInfo is not recorded either.
            config.extraInfo?.invoke()?.toMutableMap()?.let {
                config.propertyInfo.forEach { entry ->
                    it[entry.key] = entry.value
                }
                allInfo.put("extraInfo", it)
            }
            allInfo.put("threadInfo", threadInfo.parseJson())
            allInfo.put("stackTrace", stackTraceInfo.stackTrace)
        }

        //write to file
        try {
            // "rws" mode writes content and metadata through to storage on each write, so sections
            // already written are kept if the process dies mid-report.
            accessFile = RandomAccessFile(fileLog, "rws")
            if (null != headInfo) {
                accessFile.write(headInfo.toByteArray(Charset.forName("UTF-8")))
            }
            // Logcat is read only when at least one buffer asks for a positive number of lines.
            if (config.logcatMainLines > 0 || config.logcatSystemLines > 0 || config.logcatEventsLines > 0) {
                val logcatBuffer: String = LogcatUtil.getLogcat(
                    config.logcatMainLines, config.logcatSystemLines,
                    config.logcatEventsLines
                )
                var value = logcatBuffer
                accessFile.write(value.toByteArray(Charset.forName("UTF-8")))
                // Receivers of the callback must read the logcat text under this exact key.
                allInfo.put("logcate", value)
            }
            // Descriptor and page stack details go into the file only, not into the JSON.
            if (config.recordFds) {
                val fdsStr = InfoUtil.getFds()
                accessFile.write(fdsStr.toByteArray(Charset.forName("UTF-8")))
            }
            val memoryInfo: String = InfoUtil.getMemoryInfo()
            accessFile.write(memoryInfo.toByteArray(Charset.forName("UTF-8")))
            allInfo.put("memoryInfo", memoryInfo)
            accessFile.write(InfoUtil.getPageStackInfo().toByteArray(Charset.forName("UTF-8")))
            // Runs only after every write succeeded; an exception above skips the callback.
            config.callback?.invoke(fileLogPath, allInfo)
        } catch (e: Exception) {
            // Write failures are logged and swallowed, so the earlier handler below still receives
            // the crash.
            Logger.printErrorStackTrace("Logaly.Crash", e, "")
        } finally {
            try {
                accessFile?.close()
            } catch (e: Exception) {
            }
        }
        //callback
        mDefaultExceptionHandler?.uncaughtException(t, e)
    }
}
