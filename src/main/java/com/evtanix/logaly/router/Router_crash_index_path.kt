/*
 * Adds the routing entry for crash/index/init to a shared map keyed by full path. It ties that
 * path to CrashController's init method and lists two parameters, context and config, in call
 * order with the type each one accepts.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.annotations.model.MethodParam
import com.evtanix.logaly.annotations.model.RouterMeta
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.crash.CrashConfig
import com.evtanix.logaly.crash.CrashController
import com.evtanix.logaly.router.interface_.IRouterPath
import java.lang.reflect.Type
import java.util.LinkedHashMap

class Router_crash_index_path : IRouterPath {
    override fun cacheRouterMetaByPath(map: LinkedHashMap<String, RouterMeta>) {
        // Writing by key replaces any entry already stored under this path. The key repeats the
        // meta's first argument.
        map["crash/index/init"] = RouterMeta(
            "crash/index/init",
            CrashController::class.java,
            "init",
            arrayListOf(
                MethodParam("context", arrayListOf<Type>(LogalyContext::class.java)),
                MethodParam("config", arrayListOf<Type>(CrashConfig::class.java))
            )
        )
    }
}
