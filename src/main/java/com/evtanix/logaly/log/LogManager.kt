/*
 * Packs, shares and clears log files stored for each LogConfig under <dir>/logaly/<nameprefix>.
 * shareFile picks a log directory from the configs and calls CLogalyProtocol.bufferToFile for the
 * chosen prefixes. It then zips <logdir>/logaly through createZipLogFile and sends the archive as
 * a FileProvider URI. createZipLogFile first removes older zips there, so only the newest archive
 * remains.
 */
package com.evtanix.logaly.log

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import com.evtanix.logaly.core.log.LogConfig
import com.evtanix.logaly.log.util.ZipUtil

import java.io.File

class LogManager {

    companion object {
        /**
         * Archives are named logaly_log_<currentTimeMillis>.zip, so each share gets a fresh file
         * name.
         */
        private const val ZIP_FILE_NAME = "logaly_log"
        private const val ZIP_SUFFIX = ".zip"
        private const val LOGALY = "logaly"
    }

    /**
     * 把指定前缀或者全部相关日志文件打成Zip
     * 返回生成的Zip文件，失败时返回null
     */
    private fun createZipLogFile(logPath: String, vararg namePrefix: String): File? {
        // Any exception is printed and becomes null, and success is judged only by whether the zip
        // file exists afterwards.
        return try {
            deleteZipFile(logPath)
            val zipPath = "$logPath${File.separator}$ZIP_FILE_NAME" + "_${System.currentTimeMillis()}$ZIP_SUFFIX"
            ZipUtil.zip(logPath, zipPath, "zip", *namePrefix)
            val zipFile = File(zipPath)
            if (zipFile.exists()) {
                zipFile
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 清理logPath指定目录以及子目录下的指定后缀文件
     * 【默认清理指定目录以及子目录下的所有文件 后缀为空】
     * 不递归清理目录名为crash的子目录
     */
    private fun deleteFiles(logPath: String, filterSuffix: String = "") {
        try {
            val file = File(logPath)
            if (file.exists()) {
                val listFiles = file.listFiles()
                if (listFiles != null && listFiles.isNotEmpty()) {
                    listFiles.forEach { f ->
                        if (f.isDirectory && f.nameWithoutExtension != "crash") {
                            deleteFiles(f.path, filterSuffix)
                            return@forEach
                        }
                        // The suffix is compared to File.extension, which has no dot, so pass
                        // "log", not ".log"; a blank suffix matches every entry.
                        if (filterSuffix.isNotBlank() && filterSuffix != f.extension) {
                            return@forEach
                        }
                        f.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清理logPath指定目录下的zip文件
     */
    private fun deleteZipFile(logPath: String){
        try {
            val file = File(logPath)
            if (file.exists()) {
                val listFiles = file.listFiles()
                if (listFiles != null && listFiles.isNotEmpty()) {
                    listFiles.forEach { f ->
                        if ("zip" == f.extension){
                            f.delete()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取各配置日志目录{@link com.evtanix.logaly.core.log.LogConfig#logdir}下logaly/nameprefix的目录列表（去重）
     */
    fun getLogDirs(independentFileConfig: List<LogConfig>): List<String> {
        // Keeps first-seen order and skips repeats; for example, two configs sharing logdir and
        // nameprefix yield one path.
        val logDirs = mutableListOf<String>()
        independentFileConfig.forEach { logConfig ->
            val dir = "${logConfig.logdir}${File.separator}$LOGALY${File.separator}${logConfig.nameprefix}"
            if (dir !in logDirs){
                logDirs.add(dir)
            }
        }
        return logDirs
    }

    /**
     * 打包并分享日志文件
     * @param namePrefixes 日志标识key
     */
    fun shareFile(context: Context, independentFileConfig: List<LogConfig>, vararg namePrefixes: String) {
        var logPath = ""
        // With prefixes, logPath is the logdir of the first listed config and only listed configs
        // are flushed. With none, all configs are flushed and logPath is the logdir of the last
        // config whose appender is "Log".
        independentFileConfig.forEach { logConfig ->
            if (namePrefixes.isNotEmpty()) {
                if (namePrefixes.contains(logConfig.nameprefix)) {
                    if (logPath.isBlank()) {
                        logPath = logConfig.logdir
                    }
                    CLogalyProtocol.bufferToFile(logConfig.nameprefix)
                }
            } else {
                if (logConfig.appender == "Log") {
                    logPath = logConfig.logdir
                }
                CLogalyProtocol.bufferToFile(logConfig.nameprefix)
            }
        }
        // No matching config leaves nothing to zip, so sharing stops here.
        if (logPath.isBlank()) {
            Log.e("Logaly.Log","日志分享获取logPath为空")
            return
        }
        //在logPath下的/logaly/目录打包zip文件分享
        val zipLogFilePath = "$logPath${File.separator}$LOGALY"
        val zipLogFile = createZipLogFile(zipLogFilePath, *namePrefixes)
        zipLogFile?.let {
            val intent = Intent(Intent.ACTION_SEND)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // 参数3 共享的文件  参数2 manifest里provider声明的authorities
            val uriForFile = FileProvider.getUriForFile(
                context,
                "${context.packageName}.logFileProvider",
                zipLogFile
            )
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
            // The MIME type comes from the provider; if that returns null, text/plain is used.
            intent.type = context.contentResolver.getType(uriForFile) ?: "text/plain"
            // NEW_TASK is needed because context may be a non-Activity Context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            context.startActivity(intent)
        }
    }

    /**
     * 获取各配置缓存目录{@link com.evtanix.logaly.core.log.LogConfig#cachedir}下logaly/nameprefix的目录列表（去重）
     */
    fun getLogCacheDirs(independentFileConfig: List<LogConfig>) : List<String> {
        // Same de-duplicating path build as getLogDirs, but rooted at cachedir.
        val logCacheDirs = mutableListOf<String>()
        independentFileConfig.forEach { logConfig ->
            val cacheDir = "${logConfig.cachedir}${File.separator}$LOGALY${File.separator}${logConfig.nameprefix}"
            if (cacheDir !in logCacheDirs){
                logCacheDirs.add(cacheDir)
            }
        }
        return logCacheDirs
    }

    /**
     * 从指定Log日志路径的关联目录中清理目标日志文件
     */
    fun clearFile(independentFileConfig: List<LogConfig>) {
        // Clears every file under each log directory with no suffix filter; directories themselves
        // stay, and crash directories keep their contents.
        getLogDirs(independentFileConfig).forEach {
            deleteFiles(it)
        }
    }

}
