package com.evtanix.logaly.crash.util

import java.io.File
import java.io.IOException

/**
 * The crash log folder: makes the crash files, lists those not uploaded yet (".hxlog") and
 * marks uploaded ones (renamed with an ".uploaded" suffix). At most [maxFiles] files are kept;
 * the oldest go first.
 */
class FileManager(private val logDir: String, private val maxFiles: Int = 20) {

    fun initialize() {
        val dir = File(logDir)
        if (!dir.exists()) dir.mkdirs()
        trim()
    }

    /** Creates the file at path inside dir; null when it can't be made. */
    fun createLogFile(dir: String, path: String): File? {
        val folder = File(dir)
        if (!folder.exists() && !folder.mkdirs()) return null
        trim()
        val file = File(path)
        return try {
            if (file.exists() || file.createNewFile()) file else null
        } catch (e: IOException) {
            null
        }
    }

    /** Crash files waiting for upload, oldest first; null when there is no folder. */
    fun getUploadFiles(): List<File>? {
        val files = File(logDir).listFiles { f -> f.isFile && f.name.endsWith(SUFFIX_LOG) } ?: return null
        return files.sortedBy { it.lastModified() }
    }

    /** Marks the file as uploaded. */
    fun changeUploadFile(file: File): Boolean = file.renameTo(File(file.path + SUFFIX_UPLOADED))

    private fun trim() {
        val files = File(logDir).listFiles { f -> f.isFile } ?: return
        if (files.size <= maxFiles) return
        files.sortedBy { it.lastModified() }.take(files.size - maxFiles).forEach { it.delete() }
    }

    companion object {
        const val SUFFIX_LOG = ".hxlog"
        const val SUFFIX_UPLOADED = ".uploaded"
    }
}
