/*
 * Base for repositories: executeRequest runs the suspending request block and returns its
 * NetResponse unchanged, adding no error handling.
 */
package com.obdatro.basics.mvvm.repository

import com.obdatro.basics.mvvm.net.NetResponse

open class BaseRepository {
    private val TAG: String = this.javaClass.name

    /**
     * 处理一个业务请求 不能对返回的值进行其他加工处理的（简单的，全部成功全部失败的）
     */
    suspend fun <T : Any> executeRequest(block: suspend () -> NetResponse<T>): NetResponse<T> {
        return block()
    }

}
