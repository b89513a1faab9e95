/*
 * Captures the device logcat into a timestamped file under the app's external files directory by
 * starting a logcat process from a background thread. startExec replaces the current collector
 * thread, and stop destroys the running process and drops the thread. All access to process and
 * collectorThread is synchronized on the manager, so a thread that has been superseded destroys
 * its own process instead of publishing it.
 */
package com.evtanix.logaly

import com.evtanix.logaly.core.LogalyContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class SystemLogManager(
        val context: LogalyContext
) {

    private val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
    private var collectorThread: CollectorThread? = null
    private var process: Process? = null

    @Synchronized
    fun startExec() {
        collectorThread = CollectorThread()
        collectorThread?.start()
    }

    @Synchronized
    fun stop() {
        process?.destroy()
        collectorThread = null
    }

    inner class CollectorThread : Thread() {
        override fun run() {
            super.run()
            // Ends any earlier capture before starting a new one.
            synchronized(this@SystemLogManager) { process?.destroy() }
            val dir = getDir()
            // With no external files directory there is nowhere to write, so the thread ends
            // without starting logcat.
            if (dir.isBlank()) return
            checkDir(dir)
            createLogCollector(dir)
        }

        /**
         * 检查文件是否存在
         */
        private fun checkDir(dirPath: String) {
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }

        /**
         * 创建收集器
         */
        private fun createLogCollector(dirPath: String) {
            val cmds = mutableListOf<String>()
            cmds.add("logcat")
            cmds.add("-f")
            cmds.add(getLogPath(dirPath))
            cmds.add("-v")
            cmds.add("time")
            // logcat writes to the file with -f, adds timestamps with -v time, and includes every
            // tag at Debug level and above.
            cmds.add("*:D")
            try {
                val started = Runtime.getRuntime().exec(cmds.toTypedArray())
                synchronized(this@SystemLogManager) {
                    // Only the current collector keeps its process. If stop cleared the thread or
                    // a newer startExec replaced it, the process that was just started is
                    // destroyed.
                    if (collectorThread === this) process = started else started.destroy()
                }
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }

        private fun getDir(): String {
            if (context.externalFilesDirPath == null) return ""
            return context.externalFilesDirPath + "/logaly/logcat/"
        }

        private fun getLogPath(dirPath: String): String {
            return dirPath + dateFormat.format(System.currentTimeMillis()) + ".hxlog"
        }
    }
}
