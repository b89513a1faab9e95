/*
 * Sets up crash capture in its constructor and keeps a short history of page lifecycle events.
 * Construction publishes itself as the shared instance and hooks Activity and HX UI lifecycle
 * callbacks into that history. It then checks appId, fills derived config fields, and creates the
 * file manager before the Java handler that uses it. Native capture starts when enabled, and
 * stored reports may be uploaded. savePageState is synchronized, so callbacks from different
 * threads never interleave their edits to pageHistory.
 */
package com.evtanix.logaly.crash

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.os.Process
import com.evtanix.base.util.AppUtil
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.core.lifecycle.HXUILifecycleCallback
import com.evtanix.logaly.core.lifecycle.PageNode
import com.evtanix.logaly.crash.model.PageInfo
import com.evtanix.logaly.crash.util.FileManager

internal class CrashManager(
    var context: LogalyContext,
    var config: CrashConfig
) {

    companion object {

        const val TAG = "Logaly.Crash"

        /**
         * Set as the first constructor step, so it points at the newest manager even when a later
         * step, such as the appId check, throws.
         */
        @Volatile
        private var crashManager: CrashManager? = null

        /**
         * With one add per call the list settles at 16 entries, because trimming happens before
         * the add.
         */
        private const val MAX_ACTIVITY_HISTORY_SIZE = 15

        fun instance(): CrashManager? {
            return crashManager
        }
    }

    /**
     * Becomes true only once an activity starts after this manager is built.
     */
    var isAppForeground = false
        private set

    val pageHistory = mutableListOf<PageInfo>()

    private lateinit var fileManager: FileManager
    private lateinit var javaCrashHandler: JavaCrashHandler
    private lateinit var uploadService: UploadService

    init {
        crashManager = this

        context.application.registerActivityLifecycleCallbacks(
            object : ActivityLifecycleCallback {

                // Number of activities started but not yet stopped.
                private var activityReferences = 0

                // Taken from the last stopped activity, so a stop and restart caused by rotation
                // does not change the foreground flag.
                private var isActivityChangingConfigurations = false

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    savePageState(activity, "onCreated")
                }

                override fun onActivityDestroyed(activity: Activity) {
                    savePageState(activity, "onDestroyed")
                }

                override fun onActivityPaused(activity: Activity) {
                    savePageState(activity, "onPaused")
                }

                override fun onActivityResumed(activity: Activity) {
                    savePageState(activity, "onResumed")
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    savePageState(activity, "onSaveInstanceState")
                }

                override fun onActivityStarted(activity: Activity) {
                    savePageState(activity, "onStarted")
                    // Sets foreground only when the count goes from 0 to 1 outside a config
                    // change; after a rotation the flag was never cleared, so nothing changes.
                    if (++activityReferences == 1 && !isActivityChangingConfigurations) {
                        isAppForeground = true
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    savePageState(activity, "onStopped")
                    isActivityChangingConfigurations = activity.isChangingConfigurations
                    // The count reaching 0 because of a config change keeps the app marked as
                    // foreground.
                    if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                        isAppForeground = false
                    }
                }
            }
        )

        context.registerHXUILifecycle(object : HXUILifecycleCallback {
            override fun onActivity(pageNode: PageNode) {
                // HX UI pages have no Activity, so they are recorded under an id-title label.
                savePageState(null, "onActivity", "${pageNode.pageId}-${pageNode.pageTitle}")
            }

            override fun onBackground(pageNode: PageNode) {
                savePageState(null, "onBackground", "${pageNode.pageId}-${pageNode.pageTitle}")
            }

            override fun onCreated(pageNode: PageNode) {
                savePageState(null, "onCreated", "${pageNode.pageId}-${pageNode.pageTitle}")
            }

            override fun onForeground(pageNode: PageNode) {
                savePageState(null, "onForeground", "${pageNode.pageId}-${pageNode.pageTitle}")
            }

            override fun onRemove(pageNode: PageNode) {
                savePageState(null, "onRemove", "${pageNode.pageId}-${pageNode.pageTitle}")
            }
        })

        // Runs after the callbacks are registered, so a blank appId throws with those callbacks
        // still registered.
        if (context.appId.isBlank()) {
            throw IllegalArgumentException("crash init , appId is empty")
        }

        //native崩溃捕获需要用到
        config.nativeLibDir = AppUtil.c(context.application)

        //配置日志存储路径
        if (config.logDir.isBlank()) {
            config.logDir = initSaveDir()
        }

        val pid = Process.myPid()

        var processName = ""

        // The process name is looked up only when Java capture is on; otherwise an empty name is
        // stored.
        if (config.isJavaCrashOpen) {
            processName = AppUtil.a(pid) ?: ""
        }

        config.pid = pid
        config.processName = processName

        fileManager = FileManager(config.logDir)
        fileManager.initialize()
        javaCrashHandler = JavaCrashHandler(context, config, fileManager)
        javaCrashHandler.register()

        if (config.isNativeCrashOpen) {
            NativeHandler.initialize(
                context,
                config,
                true,
                50,
                50,
                200,
                true,
                true,
                true,
                true,
                true,
                0,
                null,
                null
            )
        }

        // Upload is skipped only on x86 with a minified build and isUploadX86 off; uploadService
        // then stays uninitialized.
        if (config.isUploadX86 || !context.isCpuX86 || !context.buildType.minifyEnabled) {
            uploadService = UploadService(context, fileManager)
            uploadService.upload()
        }
    }

    /**
     * Uses the external files path when storage is mounted and that path is non-null, else the
     * internal files path, each with /logaly/crash appended.
     */
    private fun initSaveDir() = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
        "${context.externalFilesDirPath ?: context.filesDirPath}/logaly/crash"
    } else {
        "${context.filesDirPath}/logaly/crash"
    }

    @Synchronized
    private fun savePageState(activity: Activity?, state: String, info: String = "") {
        // Trims the oldest entry before adding; e.g. at 16 entries one is removed and the new one
        // brings it back to 16.
        if (pageHistory.size > MAX_ACTIVITY_HISTORY_SIZE) {
            pageHistory.removeAt(0)
        }
        if (activity != null) {
            // Activity classes with no canonical name, such as anonymous ones, are not recorded.
            activity.javaClass.canonicalName?.let { activityName ->
                pageHistory.add(PageInfo(activityName, state))
            }
        }
        if (info.isNotBlank()) {
            pageHistory.add(PageInfo(info, state))
        }
    }

    /**
     * Uses a fresh CrashConfig when setConfig is never called; build runs the full constructor
     * setup, including registration and upload.
     */
    class Builder(val context: LogalyContext) {

        private var config: CrashConfig = CrashConfig()

        fun setConfig(config: CrashConfig): Builder {
            this.config = config
            return this
        }

        fun build(): CrashManager {
            return CrashManager(
                context = context,
                config = config
            )
        }
    }

    /**
     * Throws a RuntimeException on the calling thread, or on a new thread named
     * crash_test_java_thread when runInNewThread is true.
     */
    fun testJavaCrash(runInNewThread: Boolean) {
        if (!runInNewThread) {
            throw RuntimeException("test java exception")
        } else {
            object : Thread() {
                override fun run() {
                    throw RuntimeException("test java exception")
                }
            }.apply {
                name = "crash_test_java_thread"
            }.start()
        }
    }

    /**
     * Hands the choice of thread straight to NativeHandler.
     */
    fun testNativeCrash(runInNewThread: Boolean) {
        NativeHandler.testNativeCrash(runInNewThread)
    }

}
