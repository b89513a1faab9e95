/*
 * Maps the prefix visualization/baseInfo to the path-table class holding that prefix's method
 * entries.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.router.interface_.IRouterService
import java.util.LinkedHashMap

class Router_visualization_baseInfo_service : IRouterService {
    override fun cacheRouterPathByService(map: LinkedHashMap<String, Class<out IRouterPath>>) {
        map["visualization/baseInfo"] =
            Router_visualization_baseInfo_path::class.java
    }
}
