/*
 * Defines the callback that receives the result of a router call as a CallResponse.
 */
package com.evtanix.logaly.router.interface_

import com.evtanix.logaly.router.CallResponse

interface IRouterResponseListener<T> {
    /**
     * routerManager调用结果回调方法
     * @param CallResponse<T>
     */
    fun callResponse(response: CallResponse<T>)
}
