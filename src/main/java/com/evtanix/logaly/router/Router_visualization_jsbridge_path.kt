/*
 * Adds two entries for the visualization/jsbridge prefix to the path-keyed map. Both target
 * JsBridgeController and take one parameter named action of type JsBridgeAction. eventAction goes
 * to onEventAction and actionCallBack goes to onActionCallBack.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.annotations.model.MethodParam
import com.evtanix.logaly.annotations.model.RouterMeta
import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.visualization.jsbridge.JsBridgeAction
import com.evtanix.logaly.visualization.jsbridge.JsBridgeController
import java.lang.reflect.Type
import java.util.LinkedHashMap

class Router_visualization_jsbridge_path : IRouterPath {
    override fun cacheRouterMetaByPath(map: LinkedHashMap<String, RouterMeta>) {
        // The path's last segment eventAction differs from the method name onEventAction, so a
        // lookup must use the path exactly as written here.
        map["visualization/jsbridge/eventAction"] = RouterMeta(
            "visualization/jsbridge/eventAction",
            JsBridgeController::class.java,
            "onEventAction",
            arrayListOf(
                MethodParam("action", arrayListOf<Type>(JsBridgeAction::class.java))
            )
        )
        // This entry has the same parameter shape as eventAction; only the path and the target
        // method differ.
        map["visualization/jsbridge/actionCallBack"] = RouterMeta(
            "visualization/jsbridge/actionCallBack",
            JsBridgeController::class.java,
            "onActionCallBack",
            arrayListOf(
                MethodParam("action", arrayListOf<Type>(JsBridgeAction::class.java))
            )
        )
    }
}
