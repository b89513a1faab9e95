/*
 * Builds the text sections of a crash report. These are a header with app, device and thread
 * fields plus configured extra properties, a memory summary filtered from /proc/meminfo, a list of
 * the process's open file descriptors, and the Java stack trace. For an UnsatisfiedLinkError, the
 * stack trace section adds file details of the native libraries it names, and a timestamped page
 * history is read from CrashManager. Each builder returns a self-contained string, so callers
 * concatenate the sections themselves. The object holds no mutable state, and root detection and
 * MD5 hashing are exposed as standalone helpers.
 */
package com.evtanix.logaly.crash.util

import android.system.Os
import android.text.TextUtils
import com.evtanix.logaly.core.log.Logger
import com.evtanix.logaly.crash.CrashConfig
import com.evtanix.logaly.crash.CrashManager
import com.evtanix.logaly.crash.Version
import com.evtanix.logaly.crash.model.AppInfo
import com.evtanix.logaly.crash.model.StackTraceInfo
import com.evtanix.logaly.crash.model.ThreadInfo
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.FilenameFilter
import java.math.BigInteger
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object InfoUtil {

    // 崩溃 日志 显示的 类型：单词 java
    const val JAVA_CRASH_TYPE = "java"

    // 原生崩溃 日志 显示的 类型：native
    const val NATIVE_CRASH_TYPE = "native"

    // 时间格式 如：2019-04-29T15:30:01.007+0800  指定为US
    const val TIME_FORMATTER = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    /**
     * Same layout without the 'T' separator and zone offset, e.g. 2019-04-29 15:30:01.007.
     */
    const val TIME_FORMATTER2 = "yyyy-MM-dd HH:mm:ss.SSS"
    /**
     * Locations checked by isRoot; the existence of any single one counts as rooted.
     */
    private val SU_PATH_NAME = arrayOf(
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/bin/.ext/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
            "/system/usr/we-need-root/su",
            "/sbin/su",
            "/su/bin/su"
    )

    private const val LOG_HEAD_LINE = "++++++++++++++++++++++ Logaly Crash ++++++++++++++++++++++++++"
    private const val MEMORY_INFO_FMT = "%21s %8s\n"
    private const val MEMORY_INFO_FMT2 = "%21s %8s %21s %8s\n"
    /**
     * Matched with contains rather than equality, so "Cached" also keeps the SwapCached line.
     */
    private val MEMORY_FIELD = arrayOf(
            "MemTotal",                            //All usable memory (physical RAM minus a few reserved bits and the kernel binary code)
            "MemFree",                             //The sum of LowFree+HighFree (overall stat)
            "MemAvailable",                        //An estimate of how much memory is available for starting new applications, without swapping. Calculated from MemFree, SReclaimable, the size of the file LRU lists, and the low watermarks in each zone. The estimate takes into account that the system needs some page cache to function well, and that not all reclaimable slab will be reclaimable, due to items being in use. The impact of those factors will vary from system to system.
            "Buffers",                             //Relatively temporary storage for raw disk blocks that shouldn't get tremendously large (20MB or so)
            "Cached"                              //in-memory cache for files read from the disk (the page cache).  Doesn't include SwapCached
    )

    /**
     * Writes one indented line per candidate path. An existing regular file gets its size, its
     * last-modified time in TIME_FORMATTER with the US locale, and its MD5, while the build id is
     * always "unknown". A missing path or a directory gets a "(Not found)" line instead.
     */
    private fun getLibInfo(libPathList: List<String>): String {
        val sb = StringBuilder()
        for (libPath in libPathList) {
            val file = File(libPath)
            if (file.exists() && file.isFile) {
                val md5: String = getFileMD5(file)
                val sdf = SimpleDateFormat(TIME_FORMATTER, Locale.US)
                val date = Date(file.lastModified())
                sb.append("    ")
                        .append(libPath)
                        .append("(BuildId: ")
                        .append("unknown")
                        .append(". FileSize: ").append(file.length().toString())
                        .append(". LastModified: ").append( sdf.format(date))
                        .append(". MD5: ").append(md5)
                        .append(")\n")
            } else {
                sb.append("    ").append(libPath)
                        .append(" (Not found)\n")
            }
        }
        return sb.toString()
    }

    /**
     * Writes the banner, then one "# Label: 'value'" line per AppInfo field plus the library
     * version; values are appended as they are, so a null field prints as null.
     */
    private fun getLogHeader(appInfo: AppInfo): String {
        val sb = StringBuilder()
                .append(LOG_HEAD_LINE).append("\n")
                .append("## App Info:\n")
                .append("# App id: '").append(appInfo.appId).append("'\n")
                .append("# Crash time: '").append(appInfo.crashTime).append("'\n")
                .append("# Plugin version: '").append(Version.FullVersion.name()).append("'\n")
                .append("# Crash type: '").append(appInfo.crashType).append("'\n")
                .append("# Launch time: '").append(appInfo.launchTime).append("'\n")
                .append("# Device id: '").append(appInfo.deviceId).append("'\n")
                .append("# Package name: '").append(appInfo.packageName).append("'\n")
                .append("# App version: '").append(appInfo.appVersion).append("'\n")
                .append("# Api level: '").append(appInfo.apiLevel).append("'\n")
                .append("# OS version: '").append(appInfo.osVersion).append("'\n")
                .append("# ABI list: '").append(appInfo.abiList).append("'\n")
                .append("# Rooted: '").append(appInfo.rooted).append("'\n")
                .append("# Manufacturer: '").append(appInfo.manufacturer).append("'\n")
                .append("# Brand: '").append(appInfo.brand).append("'\n")
                .append("# Model: '").append(appInfo.model).append("'\n")
                .append("# Build fingerprint: '").append(appInfo.buildFingerprint).append("'\n")
                .append("# App foreground: '").append(appInfo.appForeground).append("'\n")
                .append("# Network type: '").append(appInfo.networkType).append("'\n")
                .append("# Proxy: '").append(appInfo.proxy).append("'\n")
        return sb.toString()
    }

    /**
     * Keeps each trimmed line that contains any MEMORY_FIELD name, indented by two spaces. The
     * break appends a line at most once even when several names match. On a read error, the lines
     * gathered so far are returned after the error is logged.
     */
    private fun getMemoryInfoFromProc(): String {
        val sb = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/meminfo"))
            var line: String? = ""
            // The lambda stores readLine's result in line and yields it, so the loop ends when
            // readLine returns null at end of file.
            while ({line = reader.readLine(); line }() != null) {
                // Trimming every char up to ' ' strips spaces and control characters from both
                // ends, as String.trim does.
                line?.trim { it <= ' ' }?.let {
                    for (field in MEMORY_FIELD) {
                        if (it.contains(field)) {
                            sb.append("  ").append(it).append("\n")
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printErrorStackTrace("Logaly.Crash", e,"")
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }

        }
        return sb.toString()
    }

    /**
     * Lists the digit-named entries of /proc/self/fd and resolves each one with readlink. It then
     * adds an ellipsis line when there are more than 1024 and a line with the total count. An
     * exception while listing is swallowed, leaving the "open files:" heading and the trailing
     * blank line.
     */
    fun getFds(): String {
        val fd_dir: File

        val max_detail_fd_count = 1024

        val self_fd_dir = "/proc/self/fd"
        val sb = StringBuilder("open files:\n")

        try {
            fd_dir = File(self_fd_dir)

            var realPath: String?
            val fdFiles = fd_dir.listFiles(FilenameFilter { dir, name ->
                if (TextUtils.isDigitsOnly(name)) {
                    true
                } else {
                    false
                }
            })

            if (fdFiles != null) {
                var top = 0

                for (fdx in fdFiles) {
                    // A descriptor whose link cannot be read, for example one closed after the
                    // listing, yields null here and is printed as "???".
                    realPath = try {
                        Os.readlink(fdx.absolutePath)
                    } catch (e: Exception) {
                        null
                    }

                    sb.append("    fd ").append(fdx.name).append(": ")

                    // This is unlikely, but should be taken into consideration.
                    if (realPath.isNullOrEmpty()) {
                        realPath = "???"
                    }

                    sb.append(realPath.trim({ it <= ' ' }))

                    sb.append('\n')

                    // top is incremented after an entry is written, so with 2000 descriptors the
                    // loop breaks after writing entry 1025.
                    if (++top > max_detail_fd_count) {
                        break
                    }
                }

                // Tested against the full listing rather than top, so the ellipsis appears
                // whenever more than 1024 descriptors were listed.
                if (fdFiles.size > max_detail_fd_count) {
                    sb.append("    ").append("......")
                    sb.append('\n')
                }

                sb.append("    (number of FDs: ").append(fdFiles.size).append(")")
                sb.append('\n')
            }
        } catch (e: Exception) {
        }

        sb.append('\n')

        return sb.toString()
    }

    fun getMemoryInfo(): String {
        val sb = StringBuilder()
                .append("## Memory Info:\n")
                .append("# System Summary (From: /proc/meminfo)\n")
                .append(getMemoryInfoFromProc())

        sb.append("\n")
        return sb.toString()
    }

    /**
     * Appends the raw stack trace, then getBuildId's library details, which are empty unless the
     * trace mentions UnsatisfiedLinkError.
     */
    fun getStackTraceInfo(config: CrashConfig, stackTraceInfo: StackTraceInfo): String {
        val sb = StringBuilder()
                .append("## Java Stacktrace:\n")
                .append(stackTraceInfo.stackTrace)
                .append("\n").append(getBuildId(config, stackTraceInfo.stackTrace))

        return sb.toString()
    }

    /**
     * Returns true as soon as one su path exists; an exception from a file check is reported as
     * not rooted instead of being thrown.
     */
    fun isRoot(): Boolean {
        try {
            for (i in SU_PATH_NAME.indices) {
                if (File(SU_PATH_NAME[i]).exists()) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Splitting on double quotes isolates quoted tokens, and each token ending in .so is taken as
     * a library path. For a token /data/app/x/lib/arm64/libfoo.so, six paths are queued and passed
     * to getLibInfo. They are the token itself plus libfoo.so under config.nativeLibDir,
     * /vendor/lib, /vendor/lib64, /system/lib and /system/lib64.
     */
    private fun getBuildId(config: CrashConfig, stktrace: String): String {
        var buildId: String? = null
        val libPathList = ArrayList<String>()
        if (stktrace.contains("UnsatisfiedLinkError")) {
            for (line in stktrace.split("\"").toTypedArray()) {
                if (line.isEmpty() || !line.endsWith(".so")) {
                    continue
                }

                libPathList.add(line)

                // lastIndexOf gives -1 when the token has no slash, so index is 0 and the whole
                // token becomes libName.
                val index = line.lastIndexOf('/') + 1
                val libName = line.substring(index)
                libPathList.add(config.nativeLibDir + "/" + libName)
                libPathList.add("/vendor/lib/$libName")
                libPathList.add("/vendor/lib64/$libName")
                libPathList.add("/system/lib/$libName")
                libPathList.add("/system/lib64/$libName")

                // libPathList keeps growing across tokens, so the last call's result covers the
                // paths of every .so token seen so far.
                buildId = getLibInfo(libPathList)
            }
            // If the trace mentions UnsatisfiedLinkError but has no quoted .so token, buildId is
            // still null and prints as "null" under the heading.
            return """
            build id:
            $buildId
            
            """.trimIndent()
        }
        return ""
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks. BigInteger with signum 1 reads the digest
     * as unsigned, and %032x restores the leading zeros it would drop, giving 32 lowercase hex
     * digits. A missing file or any read or digest error returns an empty string.
     */
    fun getFileMD5(file: File): String {
        var fis: FileInputStream?

        if (!file.exists()) {
            return ""
        }

        val buffer = ByteArray(1024)
        var len: Int = 0
        try {
            val digest = MessageDigest.getInstance("MD5")
            fis = FileInputStream(file)
            while ({len = fis.read(buffer, 0, 1024); len }() != -1) {
                digest.update(buffer, 0, len)
            }
            fis.close()
            val bigInt = BigInteger(1, digest.digest())
            return String.format("%032x", bigInt)
        } catch (e: Exception) {
            Logger.printErrorStackTrace("Logaly.Crash", e,"")
        }

        return ""
    }

    /**
     * Combines the app header, one thread line and an Extra Info section. That section holds
     * config.propertyInfo entries followed by the entries returned by extraInfo, which is invoked
     * anew on every call. A null extraInfo or a null result adds nothing.
     */
    fun getHeadInfo(config: CrashConfig, appInfo: AppInfo, threadInfo: ThreadInfo): String {
        var properties = ""
        for (entry in config.propertyInfo.entries) {
            properties += "# " + entry.key + ": '" + entry.value + "'\n"
        }
        config.extraInfo?.invoke()?.forEach { entry ->
            entry.let {
                properties += "# ${entry.key}: '${entry.value}'\n"
            }
        }

        val sb = StringBuilder()
                .append(getLogHeader(appInfo))
                .append("# pid: ").append(threadInfo.pid).append(", tid: ").append(threadInfo.tid).append(", thread: ").append(threadInfo.thread).append(", process: ").append(threadInfo.process).append("\n")
                .append("\n## Extra Info:\n")
                .append(properties)
                .append("\n")
        return sb.toString()
    }

    /**
     * One line per CrashManager page-history entry: formatted record time, then name and state,
     * with the time and name joined without a separator. Without a CrashManager instance or
     * history, only the heading and blank line remain.
     */
    fun getPageStackInfo(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        var stack = ""
        CrashManager.instance()?.pageHistory?.forEach { v ->
            stack += getFormatTime(Date(v.recordTime), simpleDateFormat) + v.name + "   " + v.state + "\n"
        }
        val sb = StringBuilder()
                .append("## Page Stack:\n")
                .append(stack)
                .append("\n")
        return sb.toString()
    }

    /**
     * A null date or a formatter exception yields an empty string, and the exception is logged
     * first.
     */
    fun getFormatTime(time: Date?, timeFormatter: DateFormat): String {
        return if (time == null) "" else {
            try {
                timeFormatter.format(time)
            } catch (e: Exception) {
                Logger.printErrorStackTrace("Logaly.Crash", e,"")
                ""
            }
        }
    }
}
