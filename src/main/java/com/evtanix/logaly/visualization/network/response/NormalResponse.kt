package com.evtanix.logaly.visualization.network.response

import com.evtanix.logaly.core.network.BaseResponse

/**
 * 普通响应模型
 */
class NormalResponse : BaseResponse() {
    /**
     * The LinkedHashMap default starts empty and keeps the order in which headers are inserted.
     */
    var headers: Map<String, String> = LinkedHashMap()

    override fun printResponseLog() {
    }
}
