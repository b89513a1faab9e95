/*
 * Maintains a log directory: creates it when missing, deletes files past an age limit while
 * picking out a surviving temp file, and names new temp files as a millisecond timestamp plus
 * "_tmp", which is the suffix the pruning pass looks for.
 */
package com.evtanix.logaly.log.util

import com.evtanix.logaly.log.Log
import java.io.File
import kotlin.io.nameWithoutExtension

object FileUtil {

    private fun circleDeleteFile(files: Array<File>, time: Long): File? {
        var result: File? = null
        val now = System.currentTimeMillis()

        for (i in files.indices) {
            val f = files[i]
            // Expired means last modified more than time ms ago, so 86400000 removes files
            // untouched for a day. Expired temp files are deleted and never returned.
            if (f.lastModified() + time < now) {
                files[i].delete()
                continue
            }
            // Among the files that survive, the last "_tmp" file in listing order wins.
            if (f.nameWithoutExtension.endsWith("_tmp")) {
                result = f
            }
        }
        return result
    }

    fun checkAndMakeDir(file: File): Boolean {
        try {
            if (file.exists()) {
                // A plain file sitting at this path is replaced by a directory.
                if (!file.isDirectory) {
                    file.delete()
                    file.mkdirs()
                }
            } else {
                file.mkdirs()
            }
            return true
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        }
        return false
    }

    fun deleteOutExpiresFileAndGetTmpFile(dir: String, time: Long): File? {
        try {
            val file = File(dir)
            val files = file.listFiles()
            if (files != null && files.isNotEmpty())
                return circleDeleteFile(files, time)
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        }
        return null
    }

    fun getCacheFile(fileDir: String): File? {
        try {
            val file = File("${fileDir}${File.separator}${System.currentTimeMillis()}_tmp")
            // On a name collision, the method retries with a later timestamp until a free name
            // comes up.
            if (file.exists())
                return getCacheFile(fileDir)
            return file
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        }
        return null
    }
}
