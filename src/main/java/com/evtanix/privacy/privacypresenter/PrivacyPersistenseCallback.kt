/*
 * Collects privacy-access records and forwards them over AIDL to a separate persistence service.
 * Until onServiceConnected arrives, insert queues items in pendingItems; the connection then
 * flushes the queue and reports any resume seen meanwhile. If binding failed or no connection
 * comes within two seconds of binding, the next insert drops the queue and stops recording. Resume
 * and pause callbacks forward events to the remote while it is connected.
 */
package com.evtanix.privacy.privacypresenter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.evtanix.privacy.IAIDLPrivacy
import com.evtanix.privacy.PrivacyItem
import java.util.Vector
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("StaticFieldLeak")
object PrivacyPersistenseCallback : Application.ActivityLifecycleCallbacks, ServiceConnection {

    var remotePrivacy: IAIDLPrivacy? = null

    var foreground = false

    /**
     * null means not bound yet or bind pending, false means failed or timed out, and true means
     * connected.
     */
    private var bindState: Boolean? = null
    private var bindTime: Long? = null

    private val packageName = javaClass.`package`?.name ?: "NoSuchName"

    val startTime = System.currentTimeMillis()

    var appPackageName = ""

    @Volatile
    var lastType = ""

    var insertCount = AtomicInteger(0)

    private var lastReportedTime = -1L

    private val pendingItems = Vector<PrivacyItem>()

    override fun onActivityResumed(activity: Activity) {
        // Not connected yet: remember foreground so that onServiceConnected can send the event
        // later.
        if (remotePrivacy == null) {
            foreground = true
        } else {
            remotePrivacy?.reportEvent(activity.packageName,startTime,lastType,insertCount.get())
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
        foreground = false
        remotePrivacy?.performAction()
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }


    fun bindPersistenceService(context: Context) {
        val intent = Intent("PrivacyPrensenterService")
        intent.setPackage("com.evtanix.privacy.presistencepresenter")
        // a successful bind leaves the state pending until the service connects
        bindState = context.bindService(intent, this, Context.BIND_AUTO_CREATE).takeUnless { it }
        bindTime = System.currentTimeMillis()
    }


    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        remotePrivacy = IAIDLPrivacy.Stub.asInterface(service)?.also { remote ->
            flushPendingItems(remote)
            if (foreground) {
                remote.reportEvent(appPackageName, startTime, lastType, insertCount.get())
            }
            bindState = true
            bindTime = null
        }
    }

    /**
     * Copying under the lock and submitting outside it keeps the lock short; items added after the
     * copy wait for the next flush.
     */
    fun flushPendingItems(aidlPrivacy: IAIDLPrivacy) {
        val copy = synchronized(pendingItems) {
            pendingItems.toTypedArray().also { pendingItems.clear() }
        }
        copy.forEach { remote ->
            aidlPrivacy.submitItem(remote, lastType, insertCount.get())
        }
    }


    /**
     * 索引数据到持久层
     */
    fun insert(type: String, level: Int) {
        val time = bindTime
        // Example: bound at 1000 ms with no connection, an insert at 3500 ms sees 2500 > 2000 and
        // marks the bind failed. bindTime is cleared on connect, so a connected service never
        // times out.
        if (bindState == false || (time != null && System.currentTimeMillis() - time > 2000L)) {
            bindState = false
            pendingItems.clear()
            return
        }

        val stackTrace = StringBuilder().also {
            // The lambda appends the method names of PrivacyProxy.java frames (except
            // persistencePrivacyDatas and mainProxy) straight to the builder, so they come first.
            // The joined frames follow, minus any that mention presistencepresenter,
            // privacy.plugin or this class's package.
            it.append(Throwable().stackTrace.joinToString(separator = "") { line ->
                if (line.fileName == "PrivacyProxy.java" && line.methodName != "persistencePrivacyDatas" && line.methodName != "mainProxy") {
                    it.append(line.methodName).append('\n')
                }
                line.toString().takeUnless { lineStr ->
                    lineStr.contains("presistencepresenter") || lineStr.contains("privacy.plugin") || lineStr.contains(
                        packageName
                    )
                }?.plus("\n") ?: ""
            })
        }.toString()

        val item = PrivacyItem(
            packageName = appPackageName,
            reqName = type,
            type = type,
            stackTrace = stackTrace,
            version = startTime,
            level = level,
            params = "",
            privacyPolicyPermitted = PrivacyPermissionService.isPolicyConfirmed()
        )

        // The new item is submitted before older queued items are flushed; without a connection it
        // is queued instead.
        remotePrivacy?.also {
            it.submitItem(item,lastType,insertCount.get())
            flushPendingItems(it)
        } ?: pendingItems.add(item)
        // These are updated after sending, so each submission carries the previous type and the
        // count from before this item.
        lastType = type
        insertCount.incrementAndGet()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        remotePrivacy = null
    }
}
