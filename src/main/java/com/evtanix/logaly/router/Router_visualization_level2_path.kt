/*
 * Adds six entries for the visualization/level2 prefix to the path-keyed map, all targeting
 * Level2Controller. Two entries deal with connection state and take plain String and Boolean
 * values. The other four pass a single request or response object. Several path segments differ
 * from their method names, for example connChange maps to connStatusChange and szyComponent maps
 * to szyRequestComponent. The path keys, not the method names, must be used when calling.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.annotations.model.MethodParam
import com.evtanix.logaly.annotations.model.RouterMeta
import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.visualization.level2.Level2Controller
import com.evtanix.logaly.visualization.level2.SzyRequest
import com.evtanix.logaly.visualization.level2.SzyRequestComponent
import com.evtanix.logaly.visualization.level2.SzyResponse
import com.evtanix.logaly.visualization.level2.SzyResponseComponent
import java.lang.reflect.Type
import java.util.LinkedHashMap

class Router_visualization_level2_path : IRouterPath {
    override fun cacheRouterMetaByPath(map: LinkedHashMap<String, RouterMeta>) {
        // Three parameters in order: exchange and serverName as String, then isConn. In Kotlin,
        // Boolean::class.java is the primitive boolean type rather than java.lang.Boolean.
        map["visualization/level2/connServer"] = RouterMeta(
            "visualization/level2/connServer",
            Level2Controller::class.java,
            "connServer",
            arrayListOf(
                MethodParam("exchange", arrayListOf<Type>(String::class.java)),
                MethodParam("serverName", arrayListOf<Type>(String::class.java)),
                MethodParam("isConn", arrayListOf<Type>(Boolean::class.java))
            )
        )
        // Same as connServer but without serverName. It calls connStatusChange, not a method named
        // connChange.
        map["visualization/level2/connChange"] = RouterMeta(
            "visualization/level2/connChange",
            Level2Controller::class.java,
            "connStatusChange",
            arrayListOf(
                MethodParam("exchange", arrayListOf<Type>(String::class.java)),
                MethodParam("isConn", arrayListOf<Type>(Boolean::class.java))
            )
        )
        // The path says szyComponent, but the target method is szyRequestComponent, which takes a
        // SzyRequestComponent.
        map["visualization/level2/szyComponent"] = RouterMeta(
            "visualization/level2/szyComponent",
            Level2Controller::class.java,
            "szyRequestComponent",
            arrayListOf(
                MethodParam("request", arrayListOf<Type>(SzyRequestComponent::class.java))
            )
        )
        // This is the response counterpart of szyComponent. It routes to szyResponseComponent with
        // one parameter, response.
        map["visualization/level2/szyComponentResponse"] = RouterMeta(
            "visualization/level2/szyComponentResponse",
            Level2Controller::class.java,
            "szyResponseComponent",
            arrayListOf(
                MethodParam("response", arrayListOf<Type>(SzyResponseComponent::class.java))
            )
        )
        // Passes a single SzyRequest, named request, to szyRequest.
        map["visualization/level2/szyRequest"] = RouterMeta(
            "visualization/level2/szyRequest",
            Level2Controller::class.java,
            "szyRequest",
            arrayListOf(
                MethodParam("request", arrayListOf<Type>(SzyRequest::class.java))
            )
        )
        // Passes a single SzyResponse, named response, to szyResponse. This is the last of the six
        // entries put in this map.
        map["visualization/level2/szyResponse"] = RouterMeta(
            "visualization/level2/szyResponse",
            Level2Controller::class.java,
            "szyResponse",
            arrayListOf(
                MethodParam("response", arrayListOf<Type>(SzyResponse::class.java))
            )
        )
    }
}
