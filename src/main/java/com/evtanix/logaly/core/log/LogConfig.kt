/*
 * Settings for one log appender: level, write mode, compression, paths, size limits and keys. The
 * init block derives the directories and file prefix from the Context. checkPem can then read an
 * asset, decode it, and fill accesskey and publickey when its layout matches. Any failure is only
 * logged and leaves those keys unchanged.
 */
package com.evtanix.logaly.core.log

import android.content.Context
import android.util.Base64
import java.io.IOException
import java.io.InputStream

/**
 * As a data class, its equality and copy cover only context and appender; every setting in the
 * body is left out.
 */
data class LogConfig constructor(
    val context: Context,
    val appender: String = LOG
) {

    var isOpen: Boolean = true

    // 应用标识
    var appid: String = ""

    // 设备标识
    var deviceid: String = ""

    // 日志文件名前缀
    val nameprefix: String

    // 模块标识
    val matchTag: MutableList<String> = mutableListOf(appender)

    // 日志等级
    var level: Int = LogLevel.INFO.ordinal

    // 写入模式
    var mode: Int = AppenderMode.Async.ordinal

    // 日志输出路径
    var logdir: String = ""

    // the path of log-cache directory
    var cachedir: String

    // cache expire time, in milliseconds
    var cachedays: Int = 3 * 24 * 60 * 60 * 1000

    // 最大文件大小
    var maxfilesize: Int = 10 * 1024 * 1024

    // 公私钥pem
    var publickey: String = ""

    // 获取 accesskey
    var accesskey: String = ""

    var pemPath: String = ""

    // 压缩模式
    var compressmode: Int = CompressMode.None.ordinal

    // 压缩级别
    var compresslevel: Int = 0

    var version: String = ""

    /**
     * logdir falls back to an empty string when there is no external files directory, and
     * nameprefix is appender lowercased, so the default Log gives log.
     */
    init {
        logdir = context.getExternalFilesDir(null)?.absolutePath ?: ""

        cachedir = context.filesDir.path

        nameprefix = appender.lowercase()
    }

    /**
     * Reads the whole asset in 10 KiB chunks into one string, then parses it; errors are logged,
     * not thrown, and an opened stream is closed in finally.
     */
    private fun getPem(pemFile: String) {
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(pemFile)
            val sb = StringBuffer()
            val buf = ByteArray(10 * 1024)
            var ret = inputStream.read(buf, 0, buf.size)
            while (ret != -1) {
                sb.append(String(buf, 0, ret, Charsets.UTF_8))
                ret = inputStream.read(buf, 0, buf.size)
            }
            parsePem(sb.toString())
        } catch (e: Exception) {
            Logger.printErrorStackTrace(TAG, e, "")
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Logger.printErrorStackTrace(TAG, e, "")
            }
        }
    }

    private fun parsePem(pemStr: String) {
        try {
            val byte64 = Base64.decode(pemStr, Base64.DEFAULT)
            // The decoded text must split on blank CRLF lines into exactly four parts: the begin
            // marker, the access key line, the public key line and the end marker.
            val list = String(byte64).split("\r\n\r\n")
            if (list.size == PEM_ITEM_COUNT && list[0] == PEM_BEGIN && list[3].replace(
                    "\r\n",
                    ""
                ) == PEM_END
            ) {
                list[PEM_ACCESS_KEY_POS].let {
                    if (it.startsWith(PEM_ACCESS_KEY)) {
                        // replace removes every occurrence of the prefix text, not only the
                        // leading one.
                        accesskey = it.replace(PEM_ACCESS_KEY, "")
                    }
                }
                list[PEM_PUBLIC_KEY_POS].let {
                    if (it.startsWith(PEM_PUBLIC_KEY)) {
                        publickey = it.replace(PEM_PUBLIC_KEY, "")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printErrorStackTrace(TAG, e, "")
        }
    }

    /**
     * Adds a tag only once, so the list, seeded with appender, holds no duplicates.
     */
    fun addMatchTag(tag: String) {
        if (!matchTag.contains(tag)) {
            matchTag.add(tag)
        }
    }

    /**
     * Call this after appid and pemPath are set; the asset is loaded only when its path starts
     * with appid, and otherwise a warning is logged.
     */
    fun checkPem() {
        if (pemPath.isNotBlank()) {
            if (pemPath.startsWith(appid)) {
                getPem(pemPath)
            } else {
                Logger.w(TAG, "该pem不归属于应用：$appid")
            }
        }
    }

    companion object {
        const val TAG = "Logaly.Log"
        const val LOG = "Log"

        private const val PEM_BEGIN = "-----Begin Log Crypt RSA Key-----"
        private const val PEM_END = "-----End Log Crypt RSA Key-----"
        private const val PEM_ACCESS_KEY = "AccessKey:"
        private const val PEM_PUBLIC_KEY = "PublicKey:"
        private const val PEM_ITEM_COUNT = 4
        private const val PEM_ACCESS_KEY_POS = 1
        private const val PEM_PUBLIC_KEY_POS = 2
    }
}
