package com.evtanix.lib.downloader.core.listener

import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.IDownloadListener
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo
import com.evtanix.lib.downloader.core.listener.assist.ListenerAssist
import com.evtanix.lib.downloader.core.listener.assist.ListenerAssistImpl
import com.evtanix.lib.downloader.core.listener.assist.ListenerModelHandler
import com.evtanix.lib.downloader.core.status.EndResult
import com.evtanix.lib.downloader.core.status.ResumeFailedCause

/**
 * 负责模型创建者在外部，且为抽象类的形式。
 *
 */
abstract class DownloadListener(val assist: ListenerAssistImpl<out ListenerAssistImpl.ListenerModel>) :
    IDownloadListener, ListenerAssistImpl.ListenerCallback, ListenerAssist {

    // 在构造方法中，为帮助者设置监听器回调
    init {
        // This runs inside the superclass constructor, before any subclass property initializer,
        // so subclass fields are still unset when the assist receives this callback.
        assist.setCallback(this)
    }

    // 默认使用 ListenerModelCreator 创建监听模型
    constructor() : this(ListenerAssistImpl(ListenerModelCreator()))

    /**
     * 下载切片开始
     * @param task                 下载任务
     * @param blockIndex           下载切片的位置.
     * @param contentLength        下载切片的流长度
     */
    override fun onBlockStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        // Only the block index reaches the assist; contentLength is dropped here.
        assist.blockStart(task, blockIndex)
    }

    /**
     * 下载切片结束
     * @param task                 下载任务
     * @param blockIndex           下载切片的位置.
     * @param contentLength        下载切片的流长度
     */
    override fun onBlockEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {}


    /**
     * @param task                 下载任务
     * @param responseCode         响应Code
     * @param responseHeaderFields Response Headers
     */
    override fun onResponseHeaders(
        task: DownloadTask,
        responseCode: Int,
        responseHeaderFields: Map<String, @JvmSuppressWildcards List<String>>
    ) {
    }

    /**
     * @param task                 下载任务
     * @param requestHeaderFields  Request Headers
     */
    override fun onRequestHeaders(task: DownloadTask, requestHeaderFields: Map<String, @JvmSuppressWildcards List<String>>) {}


    /**
     * @param task                下载任务
     * @param blockIndex          下载切片的位置.
     * @param increaseBytes       增量
     */
    override fun onBlockProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        // increaseBytes is a delta since the last report, not an absolute offset; the assist does
        // any accumulation.
        assist.blockProgress(task, blockIndex, increaseBytes)
    }

    /**
     * 恢复下载失败时调用，按非断点续传的方式交给帮助者处理。
     *
     * @param task         下载任务
     * @param info      断点信息。
     * @param cause        恢复下载失败的原因。
     */
    override fun onResumeFailed(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        // The assist is told this start is not from a breakpoint (false), unlike
        // onTaskStartWithInfo, which passes true. The failure cause is not forwarded.
        assist.taskStart(task, info, false)
    }


    /**
     * 交给帮助者设置。
     *
     * @param alwaysRecoverSilent 传给帮助者的标志。
     */
    override fun setAlwaysRecoverSilent(alwaysRecoverSilent: Boolean) {
        assist.setAlwaysRecoverSilent((alwaysRecoverSilent))
    }

    /**
     * 返回帮助者的标志。
     */
    override fun isAlwaysRecover(): Boolean {
        return assist.isAlwaysRecover()
    }

    /**
     * 交给帮助者设置。
     */
    override fun setAlwaysRecover(alwaysRecover: Boolean) {
        assist.setAlwaysRecover((alwaysRecover))
    }


    override fun onTaskStartWithInfo(task: DownloadTask, info: BreakpointInfo) {
        // true marks the start as resumed from saved breakpoint info.
        assist.taskStart(task, info, true)
    }

    /**
     * 交给帮助者处理任务结束。
     */
    override fun onTaskEnd(task: DownloadTask, result: EndResult, e: Exception?) {
        assist.taskEnd(task, result, e)
    }

    /////////////////////////////////////////////////////////        模型创建者        /////////////////////////////////////////////////////////////////
    /**
     * 模型创建者，按任务 id 创建监听模型。
     */
    class ListenerModelCreator : ListenerModelHandler.ModelCreator<ListenerAssistImpl.ListenerModel> {
        override fun create(id: Int): ListenerAssistImpl.ListenerModel {
            // One model per task id; the assist holds and looks up models by that id.
            return ListenerAssistImpl.ListenerModel(id)
        }
    }
}
