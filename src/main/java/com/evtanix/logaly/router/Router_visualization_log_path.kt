/*
 * Adds one entry to the path-keyed map. It routes visualization/log/add to LogController's addLog
 * method with a single parameter, log, of type LogModel.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.annotations.model.MethodParam
import com.evtanix.logaly.annotations.model.RouterMeta
import com.evtanix.logaly.log.LogModel
import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.visualization.logcat.LogController
import java.lang.reflect.Type
import java.util.LinkedHashMap

class Router_visualization_log_path : IRouterPath {
    override fun cacheRouterMetaByPath(map: LinkedHashMap<String, RouterMeta>) {
        // The key's final segment add maps to the method addLog, so callers must use the path, not
        // the method name.
        map["visualization/log/add"] = RouterMeta(
            "visualization/log/add",
            LogController::class.java,
            "addLog",
            arrayListOf(
                MethodParam("log", arrayListOf<Type>(LogModel::class.java))
            )
        )
    }
}
