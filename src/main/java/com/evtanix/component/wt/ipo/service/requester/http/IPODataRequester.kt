/*
 * Shared suspending contract for loaders returning nullable StockModel lists.
 */
package com.evtanix.component.wt.ipo.service.requester.http

import com.evtanix.component.wt.ipo.service.data.StockModel

interface IPODataRequester {

    /**
     * 执行拉取 ipo 网络列表请求
     */
    suspend fun request(): List<StockModel>?
}
