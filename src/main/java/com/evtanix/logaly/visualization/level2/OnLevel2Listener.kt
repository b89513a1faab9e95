/*
 * Callbacks for Level2Controller events. Every method has an empty default body, so implementers
 * override only the events they need.
 */
package com.evtanix.logaly.visualization.level2

interface OnLevel2Listener {
    fun level2ConnServer(exchange: String, serverName: String, isConn: Boolean){}
    fun level2ConnStatusChange(exchange: String, isConn: Boolean){}
    fun szyRequestComponent(component: SzyRequestComponent){}
    fun szyResponse(response: SzyResponse){}
    fun szyRequest(request: SzyRequest){}
    fun szyResponseComponent(component: SzyResponseComponent){}
}
