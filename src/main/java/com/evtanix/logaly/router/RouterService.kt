/*
 * Collects call parameters in a JSONObject through a chained Builder, then passes a path and those
 * parameters to RoutingTableManager as a RoutingInfo. Callers build the parameters, call
 * build(path), then use one of three call styles: no result, a returned CallResponse, or a
 * listener. The service keeps the Builder itself rather than a snapshot, so each call reads
 * builder.param at that moment and sees any later changes to it.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.router.interface_.IRouterResponseListener
import org.json.JSONObject

class RouterService(val path: String, val builder: Builder) {

    /**
     * 开始调用，不带回调
     */
    operator fun invoke() {
        // A null listener is passed, so nothing here receives the outcome of the call.
        RoutingTableManager.invokeMethod<Any?>(RoutingInfo(path = path, params = builder.param), null)
    }

    /**
     * 调用并获取返回值
     * 返回值为CallResponse
     */
    fun <T> invoke_2(): CallResponse<T> {
        // No listener is given, and T is fixed by the caller's expected CallResponse type.
        return RoutingTableManager.invokeMethod(RoutingInfo(path = path, params = builder.param))
    }

    /**
     * 开始异步调用，带回调
     */
    fun <T> asyncInvoke(listener: IRouterResponseListener<T>) {
        // Unlike invoke_2, the outcome goes to the listener instead of being returned.
        RoutingTableManager.invokeMethod(RoutingInfo(path = path, params = builder.param), listener)
    }

    /**
     * Each param call changes the same JSONObject in place and returns this. Building several
     * services from one Builder therefore makes them share that object.
     */
    class Builder(val param: JSONObject = JSONObject()) {
        fun paramInt(key: String, value: Int): Builder {
            param.put(key, value)
            return this
        }

        fun paramLong(key: String, value: Long): Builder {
            param.put(key, value)
            return this
        }

        fun paramBoolean(key: String, value: Boolean): Builder {
            param.put(key, value)
            return this
        }

        fun paramString(key: String, value: String): Builder {
            param.put(key, value)
            return this
        }

        /**
         * Following JSONObject.put, a null value removes the key instead of storing it.
         */
        fun param(key: String, value: Any?): Builder {
            param.put(key, value)
            return this
        }

        /**
         * The path is supplied only here, so one parameter set can be aimed at any route.
         */
        fun build(path: String): RouterService = RouterService(path = path, builder = this)
    }
}
