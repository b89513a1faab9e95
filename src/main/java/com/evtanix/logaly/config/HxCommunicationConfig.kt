/*
 * Holds socket retry and timeout settings; addInterceptor registers on the shared
 * HxCommunicationManager, not on this instance.
 */
package com.evtanix.logaly.config

import com.evtanix.logaly.socket.HxCommunicationInterceptor
import com.evtanix.logaly.socket.HxCommunicationManager

data class HxCommunicationConfig(
    var isOpen: Boolean = true
) {
    var repeatTime: Float = 5000f
    var repeatCounts: Int = 3
    var socketTimeOut: Long = 30000
    fun addInterceptor(interceptor: HxCommunicationInterceptor) {
        HxCommunicationManager.addInterceptors(interceptor)
    }
}
