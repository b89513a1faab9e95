/*
 * Holds state shared by the diagnostics modules: application, version and device facts read once
 * at construction, build facts filled in later, and three listener lists. pageChange, serverChange
 * and performanceChange each update any cached state first, then call every registered listener on
 * the caller's thread. The lists are copy-on-write and ignore duplicate registration, so a
 * listener added or removed during dispatch does not change the loop already running.
 */
package com.evtanix.logaly.core

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.evtanix.logaly.Logaly
import com.evtanix.logaly.core.lifecycle.HXUILifecycleCallback
import com.evtanix.logaly.core.lifecycle.PageEvent
import com.evtanix.logaly.core.lifecycle.PageNode
import com.evtanix.logaly.core.performance.PerformanceListener
import com.evtanix.logaly.core.performance.PerformanceModel
import com.evtanix.logaly.core.permission.Permission
import com.evtanix.logaly.core.server.ServerConnectListener
import com.evtanix.logaly.core.server.ServerEvent
import com.evtanix.logaly.core.server.ServerModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the diagnostics modules share: the application, app and device facts, the build type read
 * from the assets, and the listeners for page, server and performance changes.
 */
class LogalyContext(val application: Application, val isDebug: Boolean, val appId: String) {

    /** Build facts, filled from logaly.properties by PropertyManager. */
    class BuildType {
        var name: String = ""
        var debuggable: Boolean = false
        var minifyEnabled: Boolean = true
        var gitSha: String = ""
        var gitBranchName: String = ""
    }

    val buildType = BuildType()

    val permission = Permission(application)

    val packageName: String = application.packageName

    val appVersionName: String
    val appVersionCode: Long

    /**
     * Runs after buildType, permission and packageName are set, since Kotlin initialises
     * properties and init blocks in declaration order.
     */
    init {
        var name = ""
        var code = 0L
        try {
            val info = application.packageManager.getPackageInfo(application.packageName, 0)
            name = info.versionName ?: ""
            // longVersionCode exists from API 28. On older devices the int versionCode is widened
            // to Long.
            code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            // unknown version: keep the defaults
        }
        appVersionName = name
        appVersionCode = code
    }

    /**
     * The SDK level as a decimal string, for example "34".
     */
    val apiLevel: String = Build.VERSION.SDK_INT.toString()
    val osVersion: String = Build.VERSION.RELEASE ?: ""
    val brand: String = Build.BRAND ?: ""
    val model: String = Build.MODEL ?: ""

    /**
     * Matches both "x86" and "x86_64" among the ABIs the device supports.
     */
    val isCpuX86: Boolean = Build.SUPPORTED_ABIS.any { it.startsWith("x86") }

    /**
     * Read again on each access rather than cached.
     */
    val filesDirPath: String
        get() = application.filesDir.absolutePath

    /**
     * Null when shared storage is not available.
     */
    val externalFilesDirPath: String?
        get() = application.getExternalFilesDir(null)?.absolutePath

    /** From the config (empty before Logaly.init has set it). */
    val deviceId: String
        get() = runCatching { Logaly.config.deviceId }.getOrDefault("")

    /**
     * As with deviceId, any exception while reading the config gives an empty string.
     */
    val userId: String
        get() = runCatching { Logaly.config.userInfo.userId }.getOrDefault("")

    // ---- pages ----

    /** Set by the host app; the visual page-jump tool hands the picked page or protocol url to it. */
    var pageJumpListener: com.evtanix.logaly.core.page.PageJumpListener? = null

    /**
     * Only pageChange sets it: it holds the last page reported in the foreground, and other events
     * leave it unchanged.
     */
    var currentPageNode: PageNode? = null
        private set

    private val lifecycleCallbacks = CopyOnWriteArrayList<HXUILifecycleCallback>()

    fun registerHXUILifecycle(callback: HXUILifecycleCallback) {
        lifecycleCallbacks.addIfAbsent(callback)
    }

    fun unregisterHXUILifecycle(callback: HXUILifecycleCallback) {
        lifecycleCallbacks.remove(callback)
    }

    /** Passes a page event to every registered callback; a page in the foreground becomes current. */
    fun pageChange(pageNode: PageNode) {
        // Set before the callbacks run, so they already see the new page as current.
        if (pageNode.event == PageEvent.OnForeground) {
            currentPageNode = pageNode
        }
        for (callback in lifecycleCallbacks) {
            when (pageNode.event) {
                PageEvent.OnCreated -> callback.onCreated(pageNode)
                PageEvent.OnForeground -> callback.onForeground(pageNode)
                PageEvent.OnBackground -> callback.onBackground(pageNode)
                PageEvent.OnRemove -> callback.onRemove(pageNode)
                PageEvent.OnActivity -> callback.onActivity(pageNode)
                PageEvent.DispatchParam -> callback.dispatchParam(pageNode)
            }
        }
    }

    // ---- servers ----

    /** Connected servers by connection type; a disconnect removes its entry. */
    val serverModels: MutableMap<Int, ServerModel> = ConcurrentHashMap()

    private val serverListeners = CopyOnWriteArrayList<ServerConnectListener>()

    fun registerServerConnectListener(listener: ServerConnectListener) {
        serverListeners.addIfAbsent(listener)
    }

    fun unregisterServerConnectListener(listener: ServerConnectListener) {
        serverListeners.remove(listener)
    }

    fun serverChange(server: ServerModel) {
        when (server.event) {
            // Keyed by type: a Connect or Auth replaces the earlier model of that type, and a
            // Disconnect removes it.
            ServerEvent.Disconnect -> serverModels.remove(server.type)
            else -> serverModels[server.type] = server
        }
        // The map is updated before listeners run, so in onDisconnect the type is already gone
        // from serverModels.
        for (listener in serverListeners) {
            when (server.event) {
                ServerEvent.Connect -> listener.onConnect(server)
                ServerEvent.Disconnect -> listener.onDisconnect(server)
                ServerEvent.Auth -> listener.onAuth(server)
            }
        }
    }

    // ---- performance ----

    private val performanceListeners = CopyOnWriteArrayList<PerformanceListener>()

    fun registerPerformanceListener(listener: PerformanceListener) {
        performanceListeners.addIfAbsent(listener)
    }

    fun unregisterPerformanceListener(listener: PerformanceListener) {
        performanceListeners.remove(listener)
    }

    fun performanceChange(performance: PerformanceModel) {
        // Runs on the caller's thread. A listener that keeps the default onPerformanceChange does
        // nothing.
        for (listener in performanceListeners) {
            listener.onPerformanceChange(performance)
        }
    }
}
