/*
 * Base listener whose assist builds a ListenerSpeedModel for each task and has a
 * ListenerSpeedAssistExtend attached to it. The superclass constructor creates the assist and
 * registers this object as its callback. The init block then registers this object as the speed
 * callback on the extend and hands the extend to the assist. The model and speed callbacks get
 * empty bodies, so a subclass overrides only the ones it needs.
 */
package com.evtanix.lib.downloader.core.listener

import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.core.breakpoint.BlockInfo
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo
import com.evtanix.lib.downloader.core.listener.assist.ListenerAssistImpl
import com.evtanix.lib.downloader.core.listener.assist.ListenerModelHandler
import com.evtanix.lib.downloader.core.listener.assist.ListenerSpeedAssistExtend
import com.evtanix.lib.downloader.core.status.EndResult

/**
 * 下载任务是一种类型的监听，同时对外要遵循监听者的规范。
 *
 */
abstract class DownloadListenerWithSpeed(val assistExtend: ListenerSpeedAssistExtend) :
    DownloadListener(ListenerAssistImpl(ListenerWithSpeedModelCreator()))
    /// 实现另一个监听器的回调，监听自身，而又拥有自身的监听器 。
    , ListenerSpeedAssistExtend.ListenerSpeedCallback {

    /**
     * This runs after DownloadListener's init, so the assist already has this object as its
     * callback when the extend is attached.
     */
    init {
        assistExtend.setCallback(this)
        assist.setAssistExtend(assistExtend)
    }

    /**
     * 触发任务开始。
     */
    override fun onTaskStartModel(
        task: DownloadTask,
        info: BreakpointInfo,
        fromBreakpoint: Boolean,
        model: ListenerAssistImpl.ListenerModel
    ) {
    }


    // 默认创建新的测速帮助者
    constructor() : this(ListenerSpeedAssistExtend())

    /**
     * 切片准备
     */
    override fun onBlockPrepare(task: DownloadTask, blockIndex: Int, info: BlockInfo) {
    }

    /**
     * 切片进度
     */
    override fun onBlockProgressOffset(task: DownloadTask, blockIndex: Int, currentOffset: Long) {

    }

    /**
     * 任务结束
     */
    override fun onTaskEndModel(
        task: DownloadTask,
        result: EndResult,
        e: Exception?,
        model: ListenerAssistImpl.ListenerModel
    ) {
    }


    /**
     * 任务进度
     */
    override fun onFetchProgress(task: DownloadTask, currentOffset: Long) {

    }

    /////////////////////////////////////////////////////////        模型创建者        /////////////////////////////////////////////////////////////////


    class ListenerWithSpeedModelCreator : ListenerModelHandler.ModelCreator<ListenerSpeedAssistExtend.ListenerSpeedModel> {

        /**
         * Called with a task id to make a fresh model for that task. The superclass accepts it
         * because its assist parameter is typed out ListenerModel.
         */
        override fun create(id: Int): ListenerSpeedAssistExtend.ListenerSpeedModel {
            return ListenerSpeedAssistExtend.ListenerSpeedModel(id)
        }

    }

}
