package com.evtanix.component.wt.data

import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 请求调用，用于协调代码
 */
interface RequestCaller {

    /**
     * 网络库
     */
    val connectionService: IConnectionService

    /**
     * 请求取消标志
     */
    val cancelFlag: AtomicBoolean

    /**
     * 请求结果通知响应
     */
    var continuation: CancellableContinuation<LoginResult>?

    /**
     * 取消请求
     */
    fun cancelContinuation()

    /**
     * 公共公告处理
     */
    fun handleAnnouncement(struct: StuffTextStruct)
}
