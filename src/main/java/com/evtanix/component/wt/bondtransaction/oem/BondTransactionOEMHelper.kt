/*
 * Turns the callback-based connection into a Future. A reply handler is registered in
 * queueManagement3 to obtain a request id, and the request is sent carrying that id. Cancelling
 * the future removes the handler again. sendRequest and request forward all their arguments
 * unchanged to request3.
 */
package com.evtanix.component.wt.bondtransaction.oem

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.DirectExecutor
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.concurrent.Future

object BondTransactionOEMHelper {
    //发起请求，通过请求号监听返回数据，结果以Future返回
    fun <T> request3(
        frameId: Int,
        pageId: Int,
        requestParam: RequestParam? = null,
        isBackground: Boolean = false,
        response: ((StuffBaseStruct) -> Result<T>)?
    ): Future<Result<T>> = CallbackToFutureAdapter.getFuture<Result<T>> { completer ->
        //把需要处理的回包请求注册到缓存中，请求返回时拿出来处理
        val requestId = ConnectionHelper.queueManagement3.add { stuff ->
            response?.invoke(stuff!!)?.let {
                // The future completes with the Result produced by the caller's mapper, not with
                // the raw reply.
                completer.set(it)
            }
        }

        //正式开始请求
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(frameId)
            .setCodeH(pageId)
            .setUrl(requestParam?.serialize() ?: "")
            .setCodeC(requestId)
            .setFlagE(true)
            .setFlagB(isBackground)
            .request()

        //配置取消任务逻辑，取消时从缓存中移除当前的回调
        completer.addCancellationListener(
            {
                // DirectExecutor runs this removal on the thread that cancels, so the handler is
                // dropped during cancel() itself.
                ConnectionHelper.queueManagement3.remove(requestId)
            },
            DirectExecutor.INSTANCE
        )
    }

    /** Same as request3; the name most data sources use. */
    fun <T> sendRequest(
        frameId: Int,
        pageId: Int,
        requestParam: RequestParam? = null,
        isBackground: Boolean = false,
        response: ((StuffBaseStruct) -> Result<T>)?
    ): Future<Result<T>> = request3(frameId, pageId, requestParam, isBackground, response)

    /** Same as request3, under the short name the withdrawal source uses. */
    fun <T> request(
        frameId: Int,
        pageId: Int,
        requestParam: RequestParam? = null,
        isBackground: Boolean = false,
        response: ((StuffBaseStruct) -> Result<T>)?
    ): Future<Result<T>> = request3(frameId, pageId, requestParam, isBackground, response)
}
