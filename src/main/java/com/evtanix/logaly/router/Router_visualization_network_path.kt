/*
 * Registers the eight network visualization routes into a shared map from path to RouterMeta. Each
 * entry binds a full path key to NetworkController, the controller method to call, and that
 * method's single parameter. The parameter is given by the JSON key it is read from and the class
 * it must be parsed into. RoutingTableManager builds this class through its no-arg constructor
 * once the service entry for 'visualization/network' points here, then reads back the one path it
 * was asked for.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.annotations.model.MethodParam
import com.evtanix.logaly.annotations.model.RouterMeta
import com.evtanix.logaly.router.interface_.IRouterPath

class Router_visualization_network_path: IRouterPath {
    /**
     * Writes into the caller's map instead of returning a new one. Every call puts all eight
     * entries, so a repeat call replaces them. Each map key must equal the path inside its
     * RouterMeta, because lookups use RoutingInfo.path.
     */
    override fun cacheRouterMetaByPath(map: LinkedHashMap<String, RouterMeta>) {
        // The name 'request' is the key read from the routing JSON. The single type listed serves
        // as the parameter class used to find addCommunication(CommunicationRequest) by
        // reflection, and as the class the JSON value is parsed into. No further types follow, so
        // no generic arguments are passed.
        map["visualization/network/addCommunication"] = RouterMeta(
            "visualization/network/addCommunication", 
            com.evtanix.logaly.visualization.network.NetworkController::class.java,
            "addCommunication", arrayListOf(
                MethodParam("request",  
                    arrayListOf(
                        com.evtanix.logaly.visualization.network.request.CommunicationRequest::class.java, 
                    )
                ), 
                )
            )
        map["visualization/network/addHttp"] = RouterMeta(
            "visualization/network/addHttp", 
            com.evtanix.logaly.visualization.network.NetworkController::class.java,
            "addHttp", arrayListOf(
                MethodParam("request",  
                    arrayListOf(
                        com.evtanix.logaly.visualization.network.request.HttpRequest::class.java, 
                    )
                ), 
                )
            )
        map["visualization/network/addWeb"] = RouterMeta(
            "visualization/network/addWeb", 
            com.evtanix.logaly.visualization.network.NetworkController::class.java,
            "addWeb", arrayListOf(
                MethodParam("request",  
                    arrayListOf(
                        com.evtanix.logaly.visualization.network.request.WebRequest::class.java, 
                    )
                ), 
                )
            )
        map["visualization/network/addRpc"] = RouterMeta(
            "visualization/network/addRpc", 
            com.evtanix.logaly.visualization.network.NetworkController::class.java,
            "addRpc", arrayListOf(
                MethodParam("request",  
                    arrayListOf(
                        com.evtanix.logaly.visualization.network.request.RpcRequest::class.java, 
                    )
                ), 
                )
            )
        // Response routes read the JSON key 'response' instead of 'request'. A payload sent under
        // any other key reaches the method as a null argument.
        map["visualization/network/normalResponse"] = RouterMeta(
            "visualization/network/normalResponse", 
            com.evtanix.logaly.visualization.network.NetworkController::class.java,
            "normalResponse", arrayListOf(
                MethodParam("response",  
                    arrayListOf(
                        com.evtanix.logaly.visualization.network.response.NormalResponse::class.java, 
                    )
                ), 
                )
            )
        map["visualization/network/rpcResponse"] = RouterMeta(
            "visualization/network/rpcResponse", 
            com.evtanix.logaly.visualization.network.NetworkController::class.java,
            "rpcResponse", arrayListOf(
                MethodParam("response",  
                    arrayListOf(
                        com.evtanix.logaly.visualization.network.response.RpcResponse::class.java, 
                    )
                ), 
                )
            )
        // The path ends in 'timeOut' but the reflected method is requestTimeOut, so path and
        // method name are not always equal. Its String argument comes from the JSON key
        // 'uniqueId'.
        map["visualization/network/timeOut"] = RouterMeta(
            "visualization/network/timeOut", 
            com.evtanix.logaly.visualization.network.NetworkController::class.java,
            "requestTimeOut", arrayListOf(
                MethodParam("uniqueId",  
                    arrayListOf(
                        kotlin.String::class.java, 
                    )
                ), 
                )
            )
        // The argument must be sent under the key 'performData' to reach httpPerform as an
        // HttpPerformModel.
        map["visualization/network/httpPerform"] = RouterMeta(
            "visualization/network/httpPerform", 
            com.evtanix.logaly.visualization.network.NetworkController::class.java,
            "httpPerform", arrayListOf(
                MethodParam("performData",  
                    arrayListOf(
                        com.evtanix.logaly.visualization.network.model.HttpPerformModel::class.java, 
                    )
                ), 
                )
            )
    }
}
