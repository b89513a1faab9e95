/*
 * Maps the prefix visualization/log to the path-table class whose single entry is
 * visualization/log/add.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.router.interface_.IRouterService
import java.util.LinkedHashMap

class Router_visualization_log_service : IRouterService {
    override fun cacheRouterPathByService(map: LinkedHashMap<String, Class<out IRouterPath>>) {
        map["visualization/log"] = Router_visualization_log_path::class.java
    }
}
