package com.evtanix.logaly.crash.util

import android.os.Build
import android.text.TextUtils
import com.evtanix.logaly.core.log.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

internal object LogcatUtil {

    fun getLogcat(logcatMainLines: Int, logcatSystemLines: Int, logcatEventsLines: Int): String {
        val pid = android.os.Process.myPid()

        val sb = StringBuilder()
        sb.append("## Logcat:\n")

        // A count of zero or less skips that buffer entirely, including its "# buffer" line.
        if (logcatMainLines > 0) {
            getLogcatByBufferName(pid, sb, "main", logcatMainLines, 'D')
        }
        if (logcatSystemLines > 0) {
            getLogcatByBufferName(pid, sb, "system", logcatSystemLines, 'W')
        }
        if (logcatEventsLines > 0) {
            getLogcatByBufferName(pid, sb, "events", logcatEventsLines, 'I')
        }

        sb.append("\n")

        return sb.toString()
    }

    private fun getLogcatByBufferName(
            pid: Int,
            sb: StringBuilder,
            bufferName: String,
            lines: Int,
            priority: Char) {
        //the output is too large, we need a filter.
        val pidStr = pid.toString()
        // Used only before Android N, where the command has no --pid option; surrounding the pid
        // with spaces stops 123 from matching inside 1234 in threadtime lines.
        val pidFilter = " $pidStr "

        val args = ArrayList<String>()
        // Holds only the flags shown in the buffer's heading line, without the binary path, buffer
        // name or format options.
        val argsToPrint = ArrayList<String>()

        args.add("/system/bin/logcat")
        args.add("-b")
        args.add(bufferName)
        // -d dumps the buffer and exits, so the read loop below reaches end of stream instead of
        // waiting.
        args.add("-d")
        args.add("-v")
        args.add("threadtime")
        args.add("-t")
        args.add(lines.toString())

        argsToPrint.add("-t")
        argsToPrint.add(lines.toString())

        val withPid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        if (withPid) {
            args.add("--pid")
            args.add(pidStr)

            argsToPrint.add("--pid")
            argsToPrint.add(pidStr)
        }

        // priority
        args.add("*:" + priority)
        argsToPrint.add("*:" + priority)

        sb.append("# ").append(bufferName)
        sb.append(" (").append(TextUtils.join(" ", argsToPrint.toTypedArray())).append(")\n")

        var reader: BufferedReader? = null
        try {
            val process = ProcessBuilder()
                    .command(args)
                    .start()

            reader = BufferedReader(InputStreamReader(process.getInputStream()))
            var line: String? = null
            while ({line = reader.readLine(); line }() != null) {
                // With --pid the output is already limited to this process; otherwise each line
                // must contain the padded pid.
                if (withPid || line?.contains(pidFilter) == true) {
                    sb.append(line).append("\n")
                }
            }
        } catch (e: Exception) {
            Logger.printErrorStackTrace("Logaly.Crash", e,"")
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
            }

        }
    }
}
