/*
 * Maps the service prefix crash/index to the path-table class whose entries all begin with that
 * prefix.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.router.interface_.IRouterService
import java.util.LinkedHashMap

class Router_crash_index_service : IRouterService {
    override fun cacheRouterPathByService(map: LinkedHashMap<String, Class<out IRouterPath>>) {
        map["crash/index"] = Router_crash_index_path::class.java
    }
}
