package com.evtanix.android.hangqing.base.data

import com.evtanix.android.hangqing.base.data.request.HXQRequestClient

/**
 * Backs HXQRequestManager; each request client is executed, cancelled or paused through it.
 */
interface IDataRepository {
    /**
     * 执行请求
     * @param requestClient 请求客户端
     */
    fun execute(requestClient: HXQRequestClient)

    /**
     * 取消请求
     * @param requestClient 请求客户端
     */
    fun cancel(requestClient: HXQRequestClient)

    /**
     * 暂停请求
     * @param requestClient 请求客户端
     */
    fun pause(requestClient: HXQRequestClient)
}
