/*
 * Adds three entries for the visualization/index prefix to the path-keyed map, each pointing at a
 * VisualController method. open takes a LogalyContext, an Android Context and a VisualConfig in
 * that order. close takes only a Context, and alarm takes an ExceptionModel.
 */
package com.evtanix.logaly.router

import android.content.Context
import com.evtanix.logaly.annotations.model.MethodParam
import com.evtanix.logaly.annotations.model.RouterMeta
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.log.ExceptionModel
import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.visualization.VisualConfig
import com.evtanix.logaly.visualization.VisualController
import java.lang.reflect.Type
import java.util.LinkedHashMap

class Router_visualization_index_path : IRouterPath {
    override fun cacheRouterMetaByPath(map: LinkedHashMap<String, RouterMeta>) {
        // The parameter list order (logalyContext, context, config) is the order in which the
        // values are described for open.
        map["visualization/index/open"] = RouterMeta(
            "visualization/index/open",
            VisualController::class.java,
            "open",
            arrayListOf(
                MethodParam("logalyContext", arrayListOf<Type>(LogalyContext::class.java)),
                MethodParam("context", arrayListOf<Type>(Context::class.java)),
                MethodParam("config", arrayListOf<Type>(VisualConfig::class.java))
            )
        )
        // close lists only context. It does not take the LogalyContext or config that open
        // requires.
        map["visualization/index/close"] = RouterMeta(
            "visualization/index/close",
            VisualController::class.java,
            "close",
            arrayListOf(
                MethodParam("context", arrayListOf<Type>(Context::class.java))
            )
        )
        // alarm takes a single parameter named exception, of type ExceptionModel.
        map["visualization/index/alarm"] = RouterMeta(
            "visualization/index/alarm",
            VisualController::class.java,
            "alarm",
            arrayListOf(
                MethodParam("exception", arrayListOf<Type>(ExceptionModel::class.java))
            )
        )
    }
}
