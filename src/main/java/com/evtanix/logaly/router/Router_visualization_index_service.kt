/*
 * Maps the prefix visualization/index to the path-table class whose entries are open, close and
 * alarm.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.router.interface_.IRouterService
import java.util.LinkedHashMap

class Router_visualization_index_service : IRouterService {
    override fun cacheRouterPathByService(map: LinkedHashMap<String, Class<out IRouterPath>>) {
        map["visualization/index"] =
            Router_visualization_index_path::class.java
    }
}
