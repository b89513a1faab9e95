/*
 * Keeps per-exchange server and connection state in connMap and relays connection, request and
 * response events to registered OnLevel2Listener objects. Each method updates state first, then
 * notifies listeners in registration order.
 */
package com.evtanix.logaly.visualization.level2

object Level2Controller {
    /**
     * Listeners stay in registration order, and addLevel2Listener rejects duplicates.
     */
    private val onLevel2Listeners = mutableListOf<OnLevel2Listener>()

    const val EXCHANGE_SH = "sh"
    const val EXCHANGE_SZ = "sz"

    /**
     * Keyed by exchange code, and the linked map keeps first-insertion order.
     */
    val connMap: MutableMap<String, Level2ConnModel> = linkedMapOf()

    fun addLevel2Listener(listener: OnLevel2Listener) {
        if (!onLevel2Listeners.contains(listener)){
            onLevel2Listeners.add(listener)
        }
    }

    fun removeLevel2Listener(listener: OnLevel2Listener) {
        onLevel2Listeners.remove(listener)
    }

    /**
     * An existing entry is changed in place, so objects read from connMap earlier see the change.
     */
    fun connServer(exchange: String, serverName: String, isConn: Boolean) {
        if (connMap.containsKey(exchange)){
            connMap[exchange]?.serverName = serverName
            connMap[exchange]?.isConn = isConn
        } else {
            connMap[exchange] = Level2ConnModel(exchange, serverName, isConn)
        }
        onLevel2Listeners.forEach{
            it.level2ConnServer(exchange, serverName, isConn)
        }
    }

    /**
     * An unknown exchange gets no entry, but listeners are still notified.
     */
    fun connStatusChange(exchange: String, isConn: Boolean) {
        if (connMap.containsKey(exchange)){
            connMap[exchange]?.isConn = isConn
        }
        onLevel2Listeners.forEach{
            it.level2ConnStatusChange(exchange, isConn)
        }
    }

    fun szyRequestComponent(request: SzyRequestComponent) {
        // Listeners receive the component with an empty requestList, because the previous list is
        // replaced first.
        request.resetRequestList()
        onLevel2Listeners.forEach{
            it.szyRequestComponent(request)
        }
    }

    fun szyResponse(response: SzyResponse) {
        onLevel2Listeners.forEach{
            it.szyResponse(response)
        }
    }

    fun szyRequest(request: SzyRequest) {
        onLevel2Listeners.forEach{
            it.szyRequest(request)
        }
    }

    fun szyResponseComponent(response: SzyResponseComponent) {
        onLevel2Listeners.forEach{
            it.szyResponseComponent(response)
        }
    }
}
