/*
 * Maps the prefix visualization/level2 to the path-table class holding its six connection and
 * request/response entries.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.router.interface_.IRouterService
import java.util.LinkedHashMap

class Router_visualization_level2_service : IRouterService {
    override fun cacheRouterPathByService(map: LinkedHashMap<String, Class<out IRouterPath>>) {
        map["visualization/level2"] =
            Router_visualization_level2_path::class.java
    }
}
