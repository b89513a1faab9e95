/*
 * Runs the download of one block of a task as a Runnable. run() records the current thread, then
 * executeChain builds two interceptor lists and walks them with shared cursors. Each Connect
 * interceptor calls processConnect to hand off to the next one, ending in a Connected response
 * whose input stream feeds a FetchDataInterceptor. The Fetch list is then walked the same way
 * through processFetch and returns the block's total length. The connection is created lazily
 * under the object lock and released on a shared background pool once run ends, and each
 * processing step first checks the cache's user-cancel flag.
 */
package com.evtanix.lib.downloader.core.download

import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.Downloader
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo
import com.evtanix.lib.downloader.core.breakpoint.IDownloadStore
import com.evtanix.lib.downloader.core.connection.IDownloadConnection
import com.evtanix.lib.downloader.core.dispatcher.CallbackDispatcher
import com.evtanix.lib.downloader.core.exception.InterruptException
import com.evtanix.lib.downloader.core.file.MultiPointOutputStream
import com.evtanix.lib.downloader.core.interceptor.BreakpointInterceptor
import com.evtanix.lib.downloader.core.interceptor.FetchDataInterceptor
import com.evtanix.lib.downloader.core.interceptor.IInterceptor
import com.evtanix.lib.downloader.core.interceptor.RetryInterceptor
import com.evtanix.lib.downloader.core.interceptor.connect.CallServerInterceptor
import com.evtanix.lib.downloader.core.interceptor.connect.HeaderInterceptor
import com.evtanix.lib.downloader.core.util.Log
import com.evtanix.lib.downloader.core.util.Util
import java.io.IOException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 下载任务链，负责一个分块的下载流程（先建立连接，再读取响应实体数据）
 */
class DownloadChain(
    val blockIndex: Int,
    val task: DownloadTask,
    val info: BreakpointInfo,
    val cache: DownloadCache,
    val store: IDownloadStore,
    private val callbackDispatcher: CallbackDispatcher = Downloader.get().callbackDispatcher()
) : Runnable {
    companion object {
        /**
         * With no core threads and a SynchronousQueue, each release job goes straight to an idle
         * or new thread, and idle threads end after 60 seconds.
         */
        private val executorService: ThreadPoolExecutor by lazy {
            ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60,
                TimeUnit.SECONDS,
                SynchronousQueue(),
                Util.threadFactory("Downloader Cancel Block", false)
            )
        }
    }

    /**
     * Cursor into fetchInterceptors; processFetch reads it and then advances it, so each
     * interceptor that calls back into the chain reaches the next one.
     */
    var fetchIndex = 0

    /**
     * Written through setContentLength and passed to onBlockStart once the connect stage returns.
     */
    var contentLength = 0L
        internal set

    // connection：用于与文件服务器建立底层连接
    @Volatile
    var connection: IDownloadConnection? = null
        /**
         * Reads take the same lock as getOrCreateConnection and releaseConnection, so a reader
         * does not see a connection midway through creation or release.
         */
        @Synchronized get
        private set

    /**
     * Set at the start of run so that cancel can interrupt the thread executing the chain; before
     * run it is null and cancel does nothing.
     */
    @Volatile
    private var runningThread: Thread? = null

    /**
     * Bytes added by addIncreaseBytes since the last dispatchIncreasedBytes; they are reported as
     * one onBlockProgress call and then reset.
     */
    private var pendingIncreaseBytes = 0L

    // 拦截器在 executeChain 内部动态添加
    private val connectInterceptors = ArrayList<IInterceptor.Connect>()
    private val fetchInterceptors = ArrayList<IInterceptor.Fetch>()
    /**
     * Cursor into connectInterceptors; resetConnectForRetry sets it to 1, so a retry skips the
     * RetryInterceptor at index 0 and resumes at BreakpointInterceptor.
     */
    private var connectIndex = 0
    /**
     * Set in the finally of run; afterwards cancel returns at once and a second run throws.
     */
    private val finished = AtomicBoolean(false)

    fun cancel(){
        if(finished.get()){
            return
        }
        runningThread?.interrupt()
    }
    // 创建并获取 IDownloadConnection
    @Synchronized
    @Throws(IOException::class)
    fun getOrCreateConnection():IDownloadConnection {
        // 如果任务已取消，则抛异常
        if (cache.isUserCanceled()) {
            // Checked before creating, so no new connection is opened for a user-canceled task.
            throw InterruptException.die
        }

        // connection 是懒加载的，使用时生成
        if (connection == null) {
            val url = task.getUrl()
            Log.debug("Chain create connection on url: $url")
            // Created once per chain; later calls return the same object until releaseConnection
            // clears it.
            connection = Downloader.get().connectionFactory().create(url)
        }
        return connection!!
    }

    @Throws(IOException::class)
    fun processFetchClamped():Long {
        //check to keep clamping fetchIndex in bounds
        if(fetchIndex == fetchInterceptors.size){
            // After the last fetch interceptor has run, fetchIndex equals the list size, so
            // stepping back reruns the last one instead of indexing past the end: with three fetch
            // interceptors, 3 becomes 2 and FetchDataInterceptor runs again.
            fetchIndex--
        }
        return processFetch()
    }
    @Throws(IOException::class)
    fun processConnect(): IDownloadConnection.Connected {
        if(cache.isUserCanceled()){
            throw InterruptException.die
        }
        Log.debug("Chain processConnect connectIndex: $connectIndex ${connectInterceptors[connectIndex].javaClass.simpleName}")
        // Post-increment: the interceptor at the current index runs while the cursor already
        // points at the next, so its nested processConnect call reaches the following one; index 0
        // runs RetryInterceptor with connectIndex already 1.
        return connectInterceptors[connectIndex++].interceptConnect(this)
    }
    @Throws(IOException::class)
    fun processFetch(): Long{
        if(cache.isUserCanceled()){
            throw InterruptException.die
        }
        Log.debug("Chain processFetch fetchIndex: $fetchIndex ${fetchInterceptors[fetchIndex].javaClass.simpleName}")
        return fetchInterceptors[fetchIndex++].interceptFetch(this)
    }
    @Synchronized
    fun releaseConnection(){
        connection?.release()
        // Clearing the field lets the next getOrCreateConnection open a fresh connection.
        connection = null
    }
    fun releaseConnectionInBackground(){
        // Release runs on the shared pool, so run returns without waiting for the connection to
        // close.
        executorService.execute {
            releaseConnection()
        }
    }
    override fun run() {
        if(finished.get()){
            throw IllegalAccessError("The chain has been finished!")
        }
        runningThread = Thread.currentThread()
        try {
            executeChain()
        }catch (e: IOException){

        }finally {
            // Marks the chain finished whether executeChain returned or threw, before the release
            // is queued.
            finished.set(true)
            releaseConnectionInBackground()
        }
    }
    fun dispatchIncreasedBytes(){
        // No callback is sent when nothing new was counted.
        if(pendingIncreaseBytes == 0L){
            return
        }
        callbackDispatcher.listener
            .onBlockProgress(task,blockIndex.toInt(),pendingIncreaseBytes)
        pendingIncreaseBytes = 0L
    }
    fun resetConnectForRetry(){
        connectIndex = 1
        Log.debug("Chain resetConnectForRetry connectIndex: $connectIndex")
        releaseConnection()
    }
    fun addIncreaseBytes(increaseBytes:Int){
        pendingIncreaseBytes += increaseBytes
    }

    fun getOutputStream(): MultiPointOutputStream? {
        return cache.outputStream
    }

    fun setContentLength(contentLength: Long) {
        this.contentLength = contentLength
    }

    fun isFinished(): Boolean {
        return finished.get()
    }

    // 依次执行 Connect 拦截器和 Fetch 拦截器，完成当前分块的下载
    private fun executeChain() {
        //获取下载回调分发器
        val dispatcher = Downloader.get().callbackDispatcher()
        // 第一个 Connect拦截器`RetryInterceptor`；第一个 Fetch 拦截器也是 RetryInterceptor
        val retryInterceptor = RetryInterceptor()
        // 第二个 Connect拦截器`BreakpointInterceptor`
        val breakpointInterceptor = BreakpointInterceptor()
        // 将前两个Connect拦截器添加到connect拦截器组中
        connectInterceptors.add(retryInterceptor)
        connectInterceptors.add(breakpointInterceptor)

        // 然后添加 `HeaderInterceptor` 和 `CallServerInterceptor`，它们都也是IInterceptor.Connect接口的实现类
        connectInterceptors.add(HeaderInterceptor())
        connectInterceptors.add(CallServerInterceptor())

        connectIndex = 0  //将标记位置0，进行下载开始
        //开始运行拦截器，创建连接
        Log.debug("Chain start connectIndex: $connectIndex")
        // 处理 Connect 拦截工作，返回 connected 响应
        val connected = processConnect()
        // A cancel during connecting stops here, before onBlockStart is sent.
        if (cache.isUserCanceled()) {
            throw InterruptException.die
        }
        //回调接口，连接成功
        dispatcher.listener.onBlockStart(task, blockIndex.toInt(), contentLength)
        // 第三个 Fetch 拦截器：去读取对应分块的响应实体数据并写入到对应的文件中
        val fetchDataInterceptor = FetchDataInterceptor(
            blockIndex = blockIndex.toInt(),
            inputStream = connected.getInputStream(),
            outputStream = getOutputStream()!!,
            task = task
        )

        // 将前两个 Fetch 拦截器添加到 Fetch 拦截器组中，并加上 `FetchDataInterceptor` 拦截器
        fetchInterceptors.add(retryInterceptor)
        // The same RetryInterceptor and BreakpointInterceptor instances serve both lists, so any
        // state they hold carries from the connect stage into the fetch stage.
        fetchInterceptors.add(breakpointInterceptor)
        fetchInterceptors.add(fetchDataInterceptor)

        fetchIndex = 0
        //读取响应的实体数据并写入到文件中
        Log.debug("Chain start fetchIndex: $fetchIndex")
        // The value returned from the fetch chain becomes the total reported by onBlockEnd.
        val totalLength = processFetch()
        //回调接口，分块读取结束
        dispatcher.listener.onBlockEnd(task, blockIndex.toInt(), totalLength)
    }

}
