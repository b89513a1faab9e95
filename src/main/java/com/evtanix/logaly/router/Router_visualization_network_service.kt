/*
 * Points the service key 'visualization/network' at the class that registers its paths, so the
 * router can load them on first use.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.router.interface_.IRouterService

class Router_visualization_network_service: IRouterService {
    override fun cacheRouterPathByService(map: LinkedHashMap<String, Class<out IRouterPath>>) {
        map["visualization/network"] = Router_visualization_network_path::class.java
    }
}
