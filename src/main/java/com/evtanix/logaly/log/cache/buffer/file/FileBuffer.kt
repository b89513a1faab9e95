/*
 * Buffers log messages into day-scoped cache files under a per-user directory and keeps finished
 * caches in a bounded queue for later consumption. Construction first ensures the directory
 * exists, then may resume the one leftover "_tmp" file as the current cache. push routes each
 * message through checkCurrentLogCache, writes it to currentLogCache, and hands the cache to
 * handleCurrentLogCache once it is full or the day changes. handleCurrentLogCache strips "_tmp"
 * from the file name, evicts the oldest queued cache if the queue is at capacity, enqueues the
 * current one and notifies the listener.
 */
package com.evtanix.logaly.log.cache.buffer.file

import com.evtanix.logaly.core.util.MD5Util
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.log.cache.FileLogCache
import com.evtanix.logaly.log.cache.LogCache
import com.evtanix.logaly.log.cache.buffer.LogBuffer
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener
import com.evtanix.logaly.log.cache.buffer.MessageWriteState
import com.evtanix.logaly.log.cache.message.LogMessage
import com.evtanix.logaly.log.util.FileUtil
import java.io.File
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue

/**
 * 本地文件Buffer
 *
 */
open class FileBuffer(name: String, val cacheDir: String, private val maxLogCacheSize: Int, val maxLogMessageSize: Int, private val logCacheExpiresTime: Long, val logCacheLength: Long, private val historyStartTime: Long, private val historyEndTime: Long, val isUpErrorMessage: Boolean, val actionListener: LogBufferActionListener) : LogBuffer<LogMessage>(name) {
  /**
   * Guards eviction and removal on logCacheQueue, so polling the oldest cache and deleting a
   * specific one cannot interleave.
   */
  private val deleteLock = Any()
  /**
   * Capacity is maxLogCacheSize, so put would block when full; every put path first calls
   * removeLogCacheCheck to make room.
   */
  open val logCacheQueue = LinkedBlockingQueue<LogCache>(maxLogCacheSize)
  open var currentLogCache: LogCache? = null
  /**
   * Held by push while it checks, writes and rotates currentLogCache.
   */
  open var cacheLock = Any()

  init {
    checkAndMakeCacheDir()
    initCacheTmpFile(FileUtil.deleteOutExpiresFileAndGetTmpFile(cacheDir, logCacheExpiresTime))
  }

  private fun checkAndMakeCacheDir() {
    val file = File(cacheDir)
    FileUtil.checkAndMakeDir(file)
  }

  /**
   * A tmp file is resumed only if its cache is from today, not yet full and has the listener's
   * protocol head. Otherwise it is renamed to its base name without "_tmp", so loadHistoryCache
   * treats it as a finished cache.
   */
  private fun initCacheTmpFile(tmpFile: File?) {
    if (tmpFile != null) {
      val tmpCache = this.generateLogCache(tmpFile)
      if (this.checkHistoryLogCache(tmpCache) && this.checkProtocolHead(tmpCache)) {
        this.currentLogCache = tmpCache
      } else {
        val newName = tmpFile.nameWithoutExtension.replace("_tmp", "")
        tmpFile.renameTo(File(tmpFile.parentFile, newName))
      }
    }
  }

  /**
   * createNextLogCache can return null, in which case push's safe calls skip the write and the
   * message is lost.
   */
  open fun checkCurrentLogCache(message: LogMessage) {
    if (this.currentLogCache == null) {
      this.currentLogCache = this.createNextLogCache()
    } else if (this.checkLogCacheTime(this.currentLogCache, message)) {
      this.handleCurrentLogCache()
      this.currentLogCache = this.createNextLogCache()
    }
  }

  /**
   * A cacheTime of 0 or less skips the same-day check, leaving only the size limit.
   */
  open fun checkHistoryLogCache(logCache: LogCache): Boolean {
    if (logCache.cacheTime > 0) {
      val c1 = Calendar.getInstance()
      c1.timeInMillis = logCache.cacheTime
      val c2 = Calendar.getInstance()
      if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR) || c1.get(Calendar.MONTH) != c2.get(Calendar.MONTH) || c1.get(Calendar.DAY_OF_MONTH) != c2.get(Calendar.DAY_OF_MONTH)) {
        return false
      }
    }
    return logCache.getSize() < this.maxLogMessageSize
  }

  /**
   * The file's base name is read as a timestamp and accepted when it lies in [historyStartTime,
   * historyEndTime); e.g. start 100 and end 200 accept "150" and reject "200". An unparsable name
   * or a zero bound accepts the file.
   */
  open fun checkHistoryTime(file: File): Boolean {
    val timeStr = file.nameWithoutExtension
    val time = timeStr.toLongOrNull() ?: 0L
    return if (time == 0L || this.historyStartTime == 0L || this.historyEndTime == 0L) {
      true
    } else {
      time < this.historyEndTime && this.historyStartTime <= time
    }
  }

  /**
   * True only when both times are positive and fall on different calendar days, which triggers
   * rotation.
   */
  open fun checkLogCacheTime(logCache: LogCache?, message: LogMessage): Boolean {
    if (logCache == null) {
      return false
    }
    var result = false
    if (logCache.cacheTime > 0 && message.time > 0) {
      val c1 = Calendar.getInstance()
      c1.timeInMillis = logCache.cacheTime
      val c2 = Calendar.getInstance()
      c2.timeInMillis = message.time
      if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR) || c1.get(Calendar.MONTH) != c2.get(Calendar.MONTH) || c1.get(Calendar.DAY_OF_MONTH) != c2.get(Calendar.DAY_OF_MONTH)) {
        result = true
      }
    }
    return result
  }

  open fun checkProtocolHead(logCache: LogCache): Boolean {
    return this.actionListener.protocolHead().toString() == logCache.protocolHead.toString()
  }

  open fun createNextLogCache(): LogCache? {
    val cacheFile = FileUtil.getCacheFile(this.cacheDir) ?: return null
    return FileLogCache(cacheFile, actionListener)
  }

  open fun generateLogCache(tmpFile: File): LogCache {
    return FileLogCache(tmpFile, actionListener)
  }

  override fun getLogCache(): LogCache? {
    return this.logCacheQueue.peek()
  }

  override fun getLogCacheSize(): Int {
    return this.logCacheQueue.size
  }

  /**
   * The replace runs on the whole absolute path, so any "_tmp" in a directory name is removed as
   * well. The listener is notified even when currentLogCache was null.
   */
  open fun handleCurrentLogCache() {
    if (currentLogCache is FileLogCache) {
      val file = (this.currentLogCache as FileLogCache).file
      file.renameTo(File(file.absolutePath.replace("_tmp", "")))
    }
    this.removeLogCacheCheck()
    this.putLogCache(this.currentLogCache)
    this.currentLogCache = null
    this.actionListener.notifyMessageFull()
  }

  override fun loadHistoryCache() {
    try {
      val file = File(cacheDir)
      if (file.exists() && file.isDirectory) {
        // Oldest files by modification time are queued first, so when the queue fills, eviction
        // drops the oldest.
        file.listFiles()?.sortedBy { it.lastModified() }?.run {
          this.forEach {
            // Files still marked "_tmp" are skipped because they may still be written to.
            if (!it.nameWithoutExtension.endsWith("_tmp") && checkHistoryTime(it)) {
              val logCache = FileLogCache(it, actionListener)
              removeLogCacheCheck()
              logCacheQueue.put(logCache)
            }
          }
        }
        // Called only when the directory exists; any exception is logged and the callback is
        // skipped.
        this.actionListener.loadHistoryComplete()
      }
    } catch (e: Exception) {
      Log.printErrorStackTrace("Logaly.Log", e, "")
    }
  }

  override fun pushAll(messages: List<LogMessage>?) {
    messages?.forEach {
      this.push(it)
    }
  }

  open fun putLogCache(logCache: LogCache?) {
    if (logCache != null) {
      this.logCacheQueue.put(logCache)
    }
  }

  override fun removeLogCache(logCache: LogCache?) {
    synchronized(this.deleteLock) {
      if (logCache != null) {
        logCache.delete()
        this@FileBuffer.logCacheQueue.remove(logCache)
      }
    }
  }

  open fun removeLogCacheCheck() {
    synchronized(this.deleteLock) {
      // With the default capacity of 30, the 31st put first polls and deletes the file of the head
      // cache.
      if (logCacheQueue.size == maxLogCacheSize) {
        val deleteLogCache = logCacheQueue.poll()
        deleteLogCache?.delete()
      }
    }
  }

  override fun saveCurrentLogCache() {
    this.handleCurrentLogCache()
  }

  override fun push(message: LogMessage?) {
    synchronized(cacheLock) {
      if (message != null) {
        checkCurrentLogCache(message)
        // Rotation needs a successful write that brings the size to exactly maxLogMessageSize;
        // with the default 15, the 15th successful write hands the cache off.
        if (currentLogCache?.saveLogMessage(message) == MessageWriteState.SUCCESS && currentLogCache?.getSize() == maxLogMessageSize) {
          handleCurrentLogCache()
        }
      }
    }
  }

  open class Builder(open val name: String, open val cacheDir: String) {
    open var maxLogCacheSize: Int = MAX_LOG_CACHE_SIZE
    open var maxLogMessageSize: Int = MAX_LOG_MESSAGE_SIZE
    open var logCacheLength: Long = LOG_CACHE_LENGTH
    open var logCacheExpiresTime: Long = LOG_CACHE_EXPIRES_TIME
    open var userId = ""
    open var historyStartTime: Long = 0L
    open var historyEndTime: Long = 0L
    open var isUpErrorMessage = false

    fun maxLogCacheSize(size: Int): Builder {
      this.maxLogCacheSize = size
      return this
    }

    fun maxLogMessageSize(size: Int): Builder {
      this.maxLogMessageSize = size
      return this
    }

    fun logCacheLength(cacheLength: Long): Builder {
      this.logCacheLength = cacheLength
      return this
    }

    fun logCacheExpiresTime(time: Long): Builder {
      this.logCacheExpiresTime = time
      return this
    }

    fun userId(userId: String): Builder {
      this.userId = userId
      return this
    }

    fun historyStartTime(time: Long): Builder {
      this.historyStartTime = time
      return this
    }

    fun historyEndTime(time: Long): Builder {
      this.historyEndTime = time
      return this
    }

    fun isUpErrorMessage(isUp: Boolean): Builder {
      this.isUpErrorMessage = isUp
      return this
    }

    /**
     * A blank userId gives "/name". A 32-character userId is used unchanged. Any other userId is
     * replaced by its MD5 string, falling back to "/name" if that is null or blank. For example,
     * "/data" with name "app" and userId "u1" gives "/data/app/" followed by the MD5 of "u1".
     */
    open fun initSaveCacheDir(cacheDirectory: String, userId: String): String {
      val userIdStr: String
      userIdStr = if (userId.isBlank()) {
        "/$name"
      } else {
        if (userId.length == 32) {
          "/$name/$userId"
        } else {
          val userIdMD5 = MD5Util.getMD5String(userId)
          if (userIdMD5 != null && !userIdMD5.isBlank()) {
            "/$name/$userIdMD5"
          } else {
            "/$name"
          }
        }
      }
      return "$cacheDirectory$userIdStr"
    }

    /**
     * The buffer receives the user-scoped directory, not the raw cacheDir.
     */
    open fun build(actionListener: LogBufferActionListener): FileBuffer {
      return FileBuffer(name, initSaveCacheDir(cacheDir, userId), maxLogCacheSize, maxLogMessageSize, logCacheExpiresTime, logCacheLength, historyStartTime, historyEndTime, isUpErrorMessage, actionListener)
    }
  }

  companion object {
    const val MAX_LOG_CACHE_SIZE = 30
    const val MAX_LOG_MESSAGE_SIZE = 15
    /**
     * Two days in milliseconds.
     */
    const val LOG_CACHE_EXPIRES_TIME = 1000 * 60 * 60 * 24 * 2L
    const val LOG_CACHE_LENGTH = 12040L
  }
}
