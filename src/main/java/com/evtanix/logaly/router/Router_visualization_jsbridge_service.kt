/*
 * Maps the prefix visualization/jsbridge to the path-table class holding the eventAction and
 * actionCallBack entries.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.router.interface_.IRouterService
import java.util.LinkedHashMap

class Router_visualization_jsbridge_service : IRouterService {
    override fun cacheRouterPathByService(map: LinkedHashMap<String, Class<out IRouterPath>>) {
        map["visualization/jsbridge"] =
            Router_visualization_jsbridge_path::class.java
    }
}
