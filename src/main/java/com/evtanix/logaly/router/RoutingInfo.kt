/*
 * Splits a route path into the service key used for cache lookups and the name of the service
 * class loaded by reflection, and carries the JSON arguments alongside.
 */
package com.evtanix.logaly.router

import org.json.JSONObject

/**
 * 路由命中信息
 * 路径至少包含三段，前两段用于确定路由服务
 */
data class RoutingInfo(val path: String, val params: JSONObject) {

    companion object {
        /**
         * 路由包名
         */
        private const val ROUTER_PACKAGE = "com.evtanix.logaly.router"

        /**
         * 路由前缀
         */
        private const val ROUTER_PREFIX = "Router_"

        /**
         * 路由服务后缀
         */
        private const val SERVICE_SUFFIX = "_service"
    }
    /**
     * 路由服务端信息
     */
    val serviceName: String
        get() {
            // For 'visualization/network/addHttp' this yields 'visualization/network'. Segments
            // after the second are ignored here, and fewer than three segments yield an empty
            // string.
            val subList = path.split("/")
            if (subList.size < 3) return ""
            return subList[0] + "/" + subList[1]
        }

    val serviceClass: String
        get() {
            val subList = path.split("/")
            if (subList.size < 3) return ""
            // The same path gives "com.evtanix.logaly.router.Router_visualization_network_service".
            return ROUTER_PACKAGE + "." + ROUTER_PREFIX + subList[0] + "_" + subList[1] + SERVICE_SUFFIX
        }
}
