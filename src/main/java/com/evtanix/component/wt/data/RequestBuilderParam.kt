package com.evtanix.component.wt.data

/**
 * 请求参数
 */
data class RequestBuilderParam(
    val frameId: Int,
    val pageId: Int,
    val requestType: Int = 65536
)
