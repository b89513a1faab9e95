package com.evtanix.base.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File

/** Device and process facts the crash reports carry. */
object AppUtil {

    /** The supported ABIs, comma separated. */
    @JvmStatic
    fun getAbiList(): String = Build.SUPPORTED_ABIS.joinToString(",")

    @JvmStatic
    fun abiList(): String = getAbiList()

    /** The device model, with the manufacturer in front when the model lacks it. */
    @JvmStatic
    fun getModel(): String {
        val model = Build.MODEL ?: ""
        val maker = Build.MANUFACTURER ?: ""
        return if (maker.isNotEmpty() && !model.startsWith(maker, ignoreCase = true)) "$maker $model" else model
    }

    @JvmStatic
    fun model(): String = getModel()

    /** The folder of the app's native libraries. */
    @JvmStatic
    fun c(application: Application): String = application.applicationInfo?.nativeLibraryDir ?: ""

    /** The name of the process with that id, from /proc or the activity manager; null if unknown. */
    @JvmStatic
    fun a(pid: Int): String? {
        try {
            val cmdline = File("/proc/$pid/cmdline")
            if (cmdline.canRead()) {
                val name = cmdline.readBytes().takeWhile { it != 0.toByte() }.toByteArray()
                    .toString(Charsets.UTF_8).trim()
                if (name.isNotEmpty()) return name
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    /** The name of the process with that id as the activity manager knows it; null if unknown. */
    @JvmStatic
    fun processName(context: Context, pid: Int): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return a(pid)
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: a(pid)
    }
}
