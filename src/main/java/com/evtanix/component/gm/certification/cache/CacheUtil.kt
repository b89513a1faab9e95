/*
 * Finds or creates a named cache directory, either under the app's internal files dir or under its
 * external files dir. It maps file names into that directory and reads or overwrites whole files
 * as byte arrays. The internal and external methods come in matching pairs. Each file call looks
 * up its directory again through getOrCreateFilesDir, or through getOrCreateExternalDir for the
 * external variants. Failures are logged and turned into null, false or a no-op instead of being
 * thrown, so callers must check the return value.
 */
package com.evtanix.component.gm.certification.cache

import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.FileUtils
import com.evtanix.lib.utils.Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 缓存工具类
 */
internal object CacheUtil {
    const val TAG = "GMCertificationCache"

    // 缓存文件夹名
    const val CACHE_DIR_NAME = "ctdir"

    // 获取缓存文件夹，不存在则创建
    fun getCacheDir(): File? = getOrCreateFilesDir(CACHE_DIR_NAME)
    fun getExternalCacheDir(): File? = getOrCreateExternalDir(CACHE_DIR_NAME)

    fun getOrCreateFilesDir(dirName: String?): File? {
        // A null or blank name returns null before the file system is touched.
        if (dirName.isNullOrBlank()) return null
        try {
            val dir = File(Utils.getContext().filesDir, dirName)
            // mkdir creates only the last path segment and its result is ignored, so whether it
            // worked is decided by the isDirectory check below.
            if (!dir.exists()) {
                dir.mkdir()
            }
            // Returns the directory only if it now exists as a directory. If a plain file already
            // has this name, mkdir is skipped and the method returns null.
            if (dir.isDirectory) {
                return dir
            }
        } catch (e: Exception) {
            Logger.error("CacheUtil#getCacheDir:intercept[${dirName} get failed!]", e)
        }
        return null
    }

    fun getOrCreateExternalDir(dirName: String?): File? {
        if (dirName.isNullOrBlank()) return null
        try {
            val dir = File(Utils.getContext().getExternalFilesDir(null), dirName)
            if (!dir.exists()) {
                dir.mkdir()
            }
            if (dir.isDirectory) {
                return dir
            }
        } catch (e: Exception) {
            Logger.error("CacheUtil#getExternalCacheDir:intercept[${dirName} get failed!]", e)
        }
        return null
    }

    // 获取缓存文件，文件名为null或空时返回null
    fun getCacheFile(fileName: String?): File? {
        if (fileName.isNullOrBlank()) return null
        try {
            // If the directory cannot be obtained, the let block is skipped and control falls
            // through to the error log and the null return.
            getCacheDir()?.let {
                return File(it, fileName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.error(TAG, "CacheUtil#getCacheFile:intercept[${fileName} get failed!]")
        return null
    }

    fun getExternalCacheFile(fileName: String?): File? {
        if (fileName.isNullOrBlank()) return null
        try {
            getExternalCacheDir()?.let {
                return File(it, fileName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.error(TAG, "CacheUtil#getExternalCacheFile:intercept[${fileName} get failed!]")
        return null
    }

    // 读文件内容为bytes
    fun readCacheBytes(fileName: String?): ByteArray? {
        return readBytes(getCacheFile(fileName))
    }

    fun readExternalCacheBytes(fileName: String?): ByteArray? {
        return readBytes(getExternalCacheFile(fileName))
    }

    // 写文件内容为bytes
    fun writeCacheBytes(fileName: String?, bytes: ByteArray?): Boolean {
        return writeBytes(getCacheFile(fileName), bytes)
    }

    fun writeExternalCacheBytes(fileName: String?, bytes: ByteArray?): Boolean {
        return writeBytes(getExternalCacheFile(fileName), bytes)
    }

    /**
     * A null, missing or directory path gives null. The buffer is sized from available() and
     * filled by a single read call.
     */
    fun readBytes(file: File?): ByteArray? {
        if (file != null && file.exists() && file.isFile) {
            try {
                return FileInputStream(file).use {
                    val buf = ByteArray(it.available())
                    it.read(buf)
                    buf
                }
            } catch (e: Exception) {
                Logger.error("CacheUtil#readBytes:intercept[${file.name} read failed!]", e)
            }
        }
        return null
    }

    fun writeBytes(file: File?, bytes: ByteArray?): Boolean {
        // A null or empty byte array returns false without touching the file, so an empty payload
        // never clears an existing cache file.
        if (file != null && bytes?.isNotEmpty() == true) {
            try {
                // The old file is deleted and recreated before the write. If writing then throws,
                // the old content is already gone and false is returned.
                FileUtils.deleteFile(file)
                FileUtils.createFile(file)
                FileOutputStream(file, false).use {
                    it.write(bytes)
                    it.flush()
                }
                return true
            } catch (e: Exception) {
                Logger.error("CacheUtil#writeBytes:intercept[${file.name} write failed!]", e)
            }
        }
        return false
    }

    fun deleteExternalCacheFile(fileName: String?) {
        // A blank name returns early. The boolean from delete is discarded, so the caller cannot
        // tell whether a file was removed.
        if (fileName.isNullOrBlank()) return
        try {
            getExternalCacheFile(fileName)?.delete()
        } catch (e: Exception) {
            Logger.error("CacheUtil#deleteCacheFile:intercept[${fileName} delete failed!]", e)
        }
    }

    fun deleteCacheFile(fileName: String?) {
        if (fileName.isNullOrBlank()) return
        try {
            getCacheFile(fileName)?.delete()
        } catch (e: Exception) {
            Logger.error("CacheUtil#deleteCacheFile:intercept[${fileName} delete failed!]", e)
        }
    }
}
